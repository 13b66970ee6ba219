/*
 * Shows one work report with its details, attachments, scores, comments and likes, and lets the
 * user comment, score, like, edit or delete it. The report is held in the info field: it comes
 * either from the "info" extra or from a request by the "id" extra, and initViews fills every view
 * from it and then requests the comment and like lists. Every server call goes through
 * SaitianWebUtils with a string tag and this activity as NewWebCallback, and onSuccess and
 * RegetData branch on that tag. Actions that change the report set an activity result with "type"
 * UPDATE_SINGLE, or UPDATE_ALL after a delete, so the calling screen can refresh.
 */
package com.qy.vnc.activity.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.OpenOtherActivity;
import com.qy.vnc.activity.OpenPdfActivity;
import com.qy.vnc.activity.PersonInfoActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.bean.DetailPersonInfo;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.log.adapter.LogCommentAdapter;
import com.qy.vnc.activity.log.adapter.LogScoreAdapter;
import com.qy.vnc.activity.log.bean.LogCommentInfo;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.activity.plan.adapter.AttachmentAdapter;
import com.qy.vnc.adapter.CommonHeadAdapter;
import com.qy.vnc.adapter.CommonImageAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.callback.EditCallBack;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 日志详情页
 */
public class LogDetailActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback
{
	@InjectView(R.id.tv_name)TextView tvName;
	@InjectView(R.id.tv_company)TextView tvCompany;
	@InjectView(R.id.tv_log_type)TextView tvLogType;
	@InjectView(R.id.tv_log_createtime)TextView tvLogCreatetime;
	@InjectView(R.id.tv_critic)TextView tvCritic;
	@InjectView(R.id.ll_critic)LinearLayout llCritic;
	@InjectView(R.id.tv_copy_people)TextView tvCopyPeople;
	@InjectView(R.id.ll_copy_people)LinearLayout llCopyPeople;
	@InjectView(R.id.tv_connect_task)TextView tvConnectTask;
	@InjectView(R.id.ll_task)LinearLayout llTask;
	@InjectView(R.id.tv_score)TextView tvScore;
	@InjectView(R.id.tv_connect_customer)TextView tvConnectCustomer;
	@InjectView(R.id.ll_custom)LinearLayout llCustom;
	@InjectView(R.id.tv_connect_server)TextView tvConnectServer;
	@InjectView(R.id.ll_server)LinearLayout llServer;
	@InjectView(R.id.tv_address)TextView tvAddress;
	@InjectView(R.id.iv_comment)ImageView ivComment;
	@InjectView(R.id.tv_commentCount)TextView tvCommentCount;
	@InjectView(R.id.rl_comment)RelativeLayout rlComment;
	@InjectView(R.id.iv_praise)ImageView ivPraise;
	@InjectView(R.id.tv_praisecount)TextView tvPraisecount;
	@InjectView(R.id.rl_praise)RelativeLayout rlPraise;
	@InjectView(R.id.lv_comment)ListViewForScrollView lvComment;
	@InjectView(R.id.gv_praise)GridView gvPraise;
	@InjectView(R.id.iv_iscomment)ImageView ivIscomment;
	@InjectView(R.id.ll_gocomment)LinearLayout llGocomment;
	@InjectView(R.id.iv_ispingfen)ImageView ivIspingfen;
	@InjectView(R.id.ll_pingfen)LinearLayout llPingfen;
	@InjectView(R.id.iv_isfavour)ImageView ivIsfavour;
	@InjectView(R.id.ll_gopraise)LinearLayout llGopraise;
	@InjectView(R.id.ll_bottom)LinearLayout llBottom;
	@InjectView(R.id.rv_head_bg)RoundView rvHeadBg;
	@InjectView(R.id.tv_head_name)TextView tvHeadName;
	@InjectView(R.id.rl_head)RelativeLayout rlHead;
	@InjectView(R.id.iv_head_log)RoundAngleImageView ivHeadLog;
	@InjectView(R.id.iv_pinfen)ImageView ivPinfen;
	@InjectView(R.id.tv_pinfen_count)TextView tvPinfenCount;
	@InjectView(R.id.rl_pinfen)RelativeLayout rlPinfen;
	@InjectView(R.id.lv_pinfen)ListViewForScrollView lvPinfen;
	@InjectView(R.id.view_bottom)View viewBottom;

	/**
	 * The report being shown, read by every handler. It is replaced after a refresh by id and
	 * after returning from the edit screen, and initViews must not run while it is null.
	 */
	private LogInfo info;
	@InjectView(R.id.lv_scores)ListViewForScrollView lvScores;

	/**
	 * Tags passed with each request and handed back to the callbacks. onSuccess and RegetData
	 * compare methodName against them, so each request kind needs its own distinct value.
	 */
	private final String WEB_GET_COMMENTS = "WEB_GET_COMMENTS";
	private final String WEB_GET_FAVOURS = "WEB_GET_FAVOURS";
	private final String WEB_GET_LOGINF_ID = "WEB_GET_LOGINF_ID";
	private final String WEB_PRAISE = "WEB_PRAISE";
	private final String WEB_UNPRAISE = "WEB_UNPRAISE";
	private final String WEB_GETPERSONINFO = "WEB_GETPERSONINFO";
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult to tell a returning
	 * comment screen from a returning edit screen.
	 */
	private final int INTENT_GO_COMMENT = 8195;
	private int INTENT_UPDATE_LOG = 1001;

	@InjectView(R.id.iv_pingfen)ImageView ivPingfen;
	@InjectView(R.id.tv_pingcount)TextView tvPingcount;
	@InjectView(R.id.rl_pingfen)RelativeLayout rlPingfen;
	@InjectView(R.id.tv_xian)View tvXian;
	@InjectView(R.id.textView14)TextView textView14;
	@InjectView(R.id.lv_attachments)ListViewForScrollView lvAttachments;
	AttachmentAdapter att_adapter;
	@InjectView(R.id.line_attachment)LinearLayout lineAttachment;
	@InjectView(R.id.gv_photo)GridViewForListView gvPhoto;
	@InjectView(R.id.tv_content)RichEditor tvContent;
	/**
	 * Id of the last tapped liker, kept so that RegetData can retry the person-info request with
	 * the same id.
	 */
	private String currentListId;

	private final String WEB_DELETE_LOG = "WEB_DELETE_LOG";

	/**
	 * When the intent carries a parsed report it is drawn at once. Otherwise only the id is known,
	 * so a loading dialog is shown and initViews runs later, from the WEB_GET_LOGINF_ID success
	 * branch.
	 */
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_logdetail);
		ButterKnife.inject(this);
		info = getIntent().getParcelableExtra("info");

		if (info != null)
		{
			initViews();
		}
		else
		{
			showLoadingDialog();
			getLogDetailInfo(getIntent().getStringExtra("id"));
		}
	}

	/**
	 * A single image gets two columns so it shows larger. Any other count gets three columns.
	 */
	private void initGv_photo(GridView mgv, boolean IsMore)
	{
		if (IsMore)
		{
			mgv.setNumColumns(2);
		}
		else
		{
			mgv.setNumColumns(3);
		}
	}

	/**
	 * Fills every view from info and is called again after each refresh, so it must stay
	 * repeatable. Each run builds new adapters and listeners, sends the comment and like requests
	 * again, rebuilds the title action and marks the report read once more.
	 */
	private void initViews()
	{
		// This is the same view as the injected ivHeadLog. It is stored in iv_head for the avatar
		// branch below.
		iv_head = (RoundAngleImageView) this.findViewById(R.id.iv_head_log);
		setTitleText("汇报详情");
		// With an avatar URL the network image is shown and the coloured initials badge is hidden.
		// Without one, the badge shows part of the name on the creator's colour, if a colour is
		// set.
		if (info.getCreator().getAvatar() != null && !info.getCreator().getAvatar().equals(""))
		{
			System.out.println("---头像--" + info.getCreator().getAvatar());
			iv_head.setVisibility(View.VISIBLE);
			rvHeadBg.setVisibility(View.GONE);
			tvHeadName.setVisibility(View.GONE);
			ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), iv_head);
		}
		else
		{
			iv_head.setVisibility(View.GONE);
			rvHeadBg.setVisibility(View.VISIBLE);
			tvHeadName.setVisibility(View.VISIBLE);
			// show at most the last two characters of the creator's name
			if (info.getCreator().getRealname() == null || info.getCreator().getRealname().length() <= 2)
			{
				tvHeadName.setText(info.getCreator().getRealname());
			}
			else
			{
				// For example, the four-character name "ABCD" has length 4, so substring(2) shows
				// "CD".
				tvHeadName.setText(info.getCreator().getRealname().substring(info.getCreator().getRealname().length() - 2));
			}
			if (info.getCreator().getBg_color() != null && !info.getCreator().getBg_color().equals(""))
			{
				rvHeadBg.setColor(info.getCreator().getBg_color());
			}
		}
		// The URLs are kept in image order and the list is final so the click listener can capture
		// it. The tapped grid position then indexes the same URL in the image pager.
		final ArrayList<String> list = new ArrayList<>();
		if (info.getImages() != null && info.getImages().size() > 0)
		{
			for (int i = 0; i < info.getImages().size(); i++)
			{
				list.add(info.getImages().get(i).getUrl());
			}
			// The column count depends only on how many images there are: one image gives 2
			// columns, and 2 or more give 3.
			if (list.size() == 1)
			{
				initGv_photo(gvPhoto, true);
			}
			else
			{
				initGv_photo(gvPhoto, false);
			}
			CommonImageAdapter ia = new CommonImageAdapter(LogDetailActivity.this, list);
			gvPhoto.setAdapter(ia);
			gvPhoto.setVisibility(View.VISIBLE);
			gvPhoto.setOnItemClickListener(
					new AdapterView.OnItemClickListener() {
						@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
							imageBrower(i, list);
						}
					});
		}
		else
		{
			gvPhoto.setVisibility(View.GONE);
		}

		tvName.setText(info.getName());
		tvCompany.setText(info.getCreator().getRealname());
		tvLogType.setText(info.getType_text());
		tvLogCreatetime.setText(info.getCreate_time_text());
		if (info.getReviews() != null && info.getReviews().size() > 0)
		{
			LogScoreAdapter scoreadapter = new LogScoreAdapter(this, info.getReviews());
			lvScores.setAdapter(scoreadapter);
			lvScores.setVisibility(View.VISIBLE);
		}
		else
		{
			lvScores.setVisibility(View.GONE);
		}
		// comma-separated reviewer ids, used to tell whether the current user has already scored
		String str_evaluate = ",";
		// The null check is repeated on every pass, so a null review list leaves the string as a
		// lone ",".
		for (int i = 0; info.getReviews() != null && i < info.getReviews().size(); i++)
		{
			str_evaluate += info.getReviews().get(i).getCreator().getId() + ",";
		}

		// The surrounding commas force a whole-id match. For example, user 12 matches ",12," in
		// ",5,12," but not in ",112,".
		if (str_evaluate.contains("," + UserUtils.getInstance().getUserID() + ","))
		{
			ivIspingfen.setImageResource(R.drawable.ic_evaluated);
		}
		else
		{
			ivIspingfen.setImageResource(R.drawable.pingfen);
		}

		// Tasks, customers, critics and copied users are joined with the full-width comma "，", so
		// tasks A and B show as "A，B". An empty or null list hides its row.
		if (info.getTasks() == null || info.getTasks().size() <= 0)
		{
			llTask.setVisibility(View.GONE);
			tvConnectTask.setText("");
		}
		else
		{
			String ss = "";
			for (int i = 0; i < info.getTasks().size(); i++)
			{
				ss += info.getTasks().get(i).getName();
				if (i < info.getTasks().size() - 1)
				{
					ss += "，";
				}
			}
			tvConnectTask.setText(ss);
		}

		if (info.getCustomers() == null || info.getCustomers().size() <= 0)
		{
			llCustom.setVisibility(View.GONE);
			tvConnectCustomer.setText("");
		}
		else
		{
			String ss = "";
			for (int i = 0; i < info.getCustomers().size(); i++)
			{
				ss += info.getCustomers().get(i).getName();
				if (i < info.getCustomers().size() - 1)
				{
					ss += "，";
				}
			}
			tvConnectCustomer.setText(ss);
		}

		if (info.getCritic_users() == null || info.getCritic_users().size() <= 0)
		{
			llCritic.setVisibility(View.GONE);
			tvCritic.setText("");
		}
		else
		{
			String ss = "";
			for (int i = 0; i < info.getCritic_users().size(); i++)
			{
				ss += info.getCritic_users().get(i).getRealname();
				if (i < info.getCritic_users().size() - 1)
				{
					ss += "，";
				}
			}
			tvCritic.setText(ss);
			tvCritic.setVisibility(View.VISIBLE);
		}

		if (info.getCc_users() == null || info.getCc_users().size() <= 0)
		{
			llCopyPeople.setVisibility(View.GONE);
			tvCopyPeople.setText("");
		}
		else
		{
			String ss = "";
			for (int i = 0; i < info.getCc_users().size(); i++)
			{
				ss += info.getCc_users().get(i).getRealname();
				if (i < info.getCc_users().size() - 1)
				{
					ss += "，";
				}
			}
			tvCopyPeople.setText(ss);
		}

		if (info.getAttachments() == null || info.getAttachments().size() == 0)
		{
			lineAttachment.setVisibility(View.GONE);
		}
		else
		{
			lineAttachment.setVisibility(View.VISIBLE);
			att_adapter = new AttachmentAdapter(this, info.getAttachments());
			lvAttachments.setAdapter(att_adapter);
			lvAttachments.setOnItemClickListener(
					new AdapterView.OnItemClickListener() {
						@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
							Intent intent = new Intent();

							// The file type decides the viewer. A type ending in lower-case "pdf"
							// opens OpenPdfActivity, and anything else opens OpenOtherActivity;
							// both get the attachment's name and URL.
							if (info.getAttachments().get(i).getType().endsWith("pdf"))
							{
								intent.setClass(LogDetailActivity.this, OpenPdfActivity.class);
							}
							else
							{
								intent.setClass(LogDetailActivity.this, OpenOtherActivity.class);
							}

							intent.putExtra("name", info.getAttachments().get(i).getName());
							intent.putExtra("url", info.getAttachments().get(i).getUrl());
							startActivity(intent);
						}
					});
		}
		// These counts come from the report itself. They are overwritten with the list sizes when
		// the comment and like lists arrive in onSuccess.
		tvCommentCount.setText(info.getComment_count());
		tvPraisecount.setText(info.getFavour_count());
		// "0" selects the outlined comment icons, and any other value selects the filled ones. The
		// same check on is_favour below also decides whether a tap on like adds or removes the
		// like.
		if (info.getIs_comment().equals("0"))
		{
			ivIscomment.setImageResource(R.drawable.unpinglun);
			ivComment.setImageResource(R.drawable.unpinglun);
		}
		else
		{
			ivIscomment.setImageResource(R.drawable.pinglun);
			ivComment.setImageResource(R.drawable.pinglun);
		}
		if (info.getIs_favour().equals("0"))
		{
			ivIsfavour.setImageResource(R.drawable.unzan);
			ivPraise.setImageResource(R.drawable.unzan);
		}
		else
		{
			ivIsfavour.setImageResource(R.drawable.zan);
			ivPraise.setImageResource(R.drawable.zan);
		}
		// The scoring button is shown only when can_review is exactly "1".
		if (info.getCan_review().equals("1"))
		{
			llPingfen.setVisibility(View.VISIBLE);
		}
		else
		{
			llPingfen.setVisibility(View.GONE);
		}

		// Server names are joined with an ASCII comma, unlike the other lists above, which use the
		// full-width comma.
		if (info.getServers() == null || info.getServers().size() <= 0)
		{
			llServer.setVisibility(View.GONE);
		}
		else
		{
			llServer.setVisibility(View.VISIBLE);
			String ss = "";
			for (int i = 0; i < info.getServers().size(); i++)
			{
				if (i != info.getServers().size() - 1)
				{
					ss += info.getServers().get(i).getName() + ",";
				}
				else
				{
					ss += info.getServers().get(i).getName();
				}
			}
			tvConnectServer.setText(ss);
		}
		if (info.getGps_address() != null && !info.getGps_address().equals(""))
		{
			tvAddress.setText(info.getGps_address());
		}
		else
		{
			tvAddress.setText("未获取到相关地址");
		}

		// The content is HTML and is drawn by the rich editor view, not as plain text.
		tvContent.setHtml(info.getContent());

		// All five clickable areas share onClick, which dispatches on the view id.
		rlComment.setOnClickListener(this);
		rlPraise.setOnClickListener(this);
		llGocomment.setOnClickListener(this);
		llGopraise.setOnClickListener(this);
		llPingfen.setOnClickListener(this);

		// onSuccess dismisses the dialog for any response, so it closes when the first of the two
		// list requests returns.
		showLoadingDialog();
		getCommentPople();
		getFavourPeople();

		initPermissions();
		informRead();
	}
	/**
	 * Opens the pager on the tapped image with the full URL list, so the user can swipe to the
	 * others.
	 */
	public void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(LogDetailActivity.this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	/**
	 * Marks this report as read under model "oa_diary". The "WEB_SET_ISREAD" tag matches no branch
	 * in onSuccess, so its reply only dismisses the loading dialog.
	 */
	private void informRead()
	{
		HashMap<String, String> re_params = new HashMap<>();
		re_params.put("model", "oa_diary");
		re_params.put("model_id", info.getId());
		SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD", re_params, this);
	}

	ArrayList<String>list_permissions;
	/**
	 * The list is filled with both "update" and "delete" each time, so the title action reads "更多"
	 * and opens showPermissionDialog. Its order also fixes the order of the choices in that
	 * dialog.
	 */
	private void initPermissions()
	{
		TextView tvTitleRight = getTvTitleRight();
		list_permissions=new ArrayList<>();
		list_permissions.add("update");
		list_permissions.add("delete");
		if (list_permissions != null && list_permissions.size() > 0)
		{
			tvTitleRight.setVisibility(View.VISIBLE);
			if (list_permissions.size() == 2)
			{
				tvTitleRight.setText("更多");
				tvTitleRight.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						showPermissionDialog();
					}
				});
			}
			else if (list_permissions.size() == 1)
			{
				if (list_permissions.get(0).equals("update"))
				{
					tvTitleRight.setText("编辑");
					tvTitleRight.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v)
						{
							Intent intent = new Intent();
							intent.putExtra("info", info);
							intent.setClass(LogDetailActivity.this, WriteLogActivity.class);
							startActivityForResult(intent, INTENT_UPDATE_LOG);
						}
					});
				}
				else if (list_permissions.get(0).equals("delete"))
				{
					tvTitleRight.setText("删除");
					DialogFactory.showCommonDialog(LogDetailActivity.this, "是否删除本条汇报？", new CommonCallback() {
						@Override public void setResult(int decide) {
							if (decide == 1)
							{
								deleteThisNotice();
							}
						}
					});

				}
			}

		}
	}

	/**
	 * The success branch for WEB_DELETE_LOG sets UPDATE_ALL and closes this screen.
	 */
	private void deleteThisNotice()
	{
		showLoadingDialog();
		SaitianWebUtils.getInstance().deleteLog(WEB_DELETE_LOG, info.getId(), this);
	}

	/**
	 * Ids are compared as strings, so numeric and text ids compare equal when they print the same.
	 * Returns the first match, for example 1 for reviewers 5, 12 when the user is 12, or -1 if the
	 * user has no review or the list is null.
	 */
	private int ownReviewIndex()
	{
		for (int i = 0; info.getReviews() != null && i < info.getReviews().size(); i++)
		{
			if (String.valueOf(UserUtils.getInstance().getUserID()).equals(String.valueOf(info.getReviews().get(i).getCreator().getId())))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Labels are added in list_permissions order, and the picked index is looked back up in
	 * list_permissions. This relies on every entry being "update" or "delete", so that the two
	 * lists line up.
	 */
	private void showPermissionDialog()
	{
		List<String> datas = new ArrayList<>();
		for (int i = 0; i < list_permissions.size(); i++)
		{
			if (list_permissions.get(i).equals("update"))
			{
				datas.add("编辑");
			}
			else if (list_permissions.get(i).equals("delete"))
			{
				datas.add("删除");
			}
		}
		DialogFactory.showListDialog(LogDetailActivity.this, datas, new CommonCallback() {
			@Override public void setResult(int i) {
				if (list_permissions.get(i).equals("update"))
				{
					Intent intent = new Intent();
					intent.putExtra("info", info);
					intent.setClass(LogDetailActivity.this, WriteLogActivity.class);
					startActivityForResult(intent, INTENT_UPDATE_LOG);
				}
				else if (list_permissions.get(i).equals("delete"))
				{
					DialogFactory.showCommonDialog(LogDetailActivity.this, "是否删除本条汇报？", new CommonCallback() {
						@Override public void setResult(int decide) {
							if (decide == 1)
							{
								deleteThisNotice();
							}
						}
					});

				}
			}
		});
	}

	private void getCommentPople()
	{
		SaitianWebUtils.getInstance().getLogCommentPeople(WEB_GET_COMMENTS, info.getId(), this);
	}

	private void getFavourPeople()
	{
		SaitianWebUtils.getInstance().getLogFavourPeople(WEB_GET_FAVOURS, info.getId(), this);
	}

	/**
	 * The reply replaces info and calls initViews, which rebuilds the whole screen.
	 */
	private void getLogDetailInfo(String id)
	{
		SaitianWebUtils.getInstance().getLogDetailById(WEB_GET_LOGINF_ID, id, this);
	}

	/**
	 * Comment, score and like actions set RESULT_OK with UPDATE_SINGLE as soon as they start,
	 * before the server has answered.
	 */
	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			// The two tabs toggle between the comment list and the liker grid and swap their
			// background highlight.
			case R.id.rl_comment:
				lvComment.setVisibility(View.VISIBLE);
				gvPraise.setVisibility(View.GONE);
				rlComment.setBackgroundResource(R.drawable.arrowbutton);
				rlPraise.setBackgroundResource(R.drawable.unarrowbutton);
				break;
			case R.id.rl_praise:
				gvPraise.setVisibility(View.VISIBLE);
				lvComment.setVisibility(View.GONE);
				rlPraise.setBackgroundResource(R.drawable.arrowbutton);
				rlComment.setBackgroundResource(R.drawable.unarrowbutton);
				break;
			// The comment screen reports back through onActivityResult with INTENT_GO_COMMENT.
			case R.id.ll_gocomment:
				Intent intent = new Intent();
				intent.putExtra("type", "log");
				intent.putExtra("id", info.getId());
				intent.setClass(LogDetailActivity.this, WritetComment.class);
				startActivityForResult(intent, INTENT_GO_COMMENT);
				Intent intent2 = new Intent();
				intent2.putExtra("type", "UPDATE_SINGLE");
				setResult(RESULT_OK, intent2);
				break;
			case R.id.ll_pingfen:
				// If the user already has a review, the dialog is prefilled with that score and
				// text, and submitting updates that review by its id. Otherwise the dialog starts
				// empty and submitting adds a new review. own is final so the callback can use it.
				final int own = ownReviewIndex();
				if (own >= 0)
				{
					DialogFactory.showReviewPeopleDialg(LogDetailActivity.this, info.getReviews().get(own).getScore(), info.getReviews()
							.get(own).getContent(), new EditCallBack() {
						@Override public void setResult(int decide, String content, String scroce)
						{
							if (decide == 1)
							{
								HashMap<String, String> params = new HashMap<>();
								params.put("content", content);
								params.put("score", scroce);
								SaitianWebUtils.getInstance().updateLogComment("updateCommentToLog", info.getId(), info.getReviews()
										.get(own).getId(), params, LogDetailActivity.this);
							}
						}
					});
				}
				else
				{
					DialogFactory.showReviewPeopleDialg(LogDetailActivity.this, null, null, new EditCallBack() {
						@Override public void setResult(int decide, String content, String scroce)
						{
							if (decide == 1)
							{
								HashMap<String, String> params = new HashMap<>();
								params.put("content", content);
								params.put("score", scroce);
								SaitianWebUtils.getInstance()
										.addcommentToLog("addCommentToLog", info.getId(), params, LogDetailActivity.this);
							}
						}
					});
				}
				Intent intent4 = new Intent();
				intent4.putExtra("type", "UPDATE_SINGLE");
				setResult(RESULT_OK, intent4);
				break;
			// The current is_favour flag picks between adding and removing the like. The success
			// branch flips the flag, so the next tap does the opposite.
			case R.id.ll_gopraise:
				showLoadingDialog();
				if (info.getIs_favour().equals("0"))
				{
					SaitianWebUtils.getInstance().addFavoutToLog(WEB_PRAISE, info.getId(), null, this);
				}
				else
				{
					SaitianWebUtils.getInstance().deleteFavoutToLog(WEB_UNPRAISE, info.getId(), null, this);
				}
				Intent intent3 = new Intent();
				intent3.putExtra("type", "UPDATE_SINGLE");
				setResult(RESULT_OK, intent3);
				break;
		}

	}

	/**
	 * Network failures for any tag only close the dialog and show a toast; retrying is handled
	 * through RegetData.
	 */
	@Override public void onNetError(String methodName)
	{
		dismissLoadingDialog();
		showNetErrorToast();
	}

	@Override public void onRequestError(String methodName, String errorMesage)
	{
		dismissLoadingDialog();
		showToast(errorMesage);
	}

	/**
	 * The loading dialog is closed first for every tag, including tags that no branch handles.
	 */
	@Override public void onSuccess(String methodName, String total_count,String custom, String dataResult)
	{

		dismissLoadingDialog();
		if (methodName.equals(WEB_GET_COMMENTS))
		{
			final List<LogCommentInfo> list = GsonUtils.jsonToArrayList(dataResult, LogCommentInfo.class);

			LogCommentAdapter adapter = new LogCommentAdapter(this, list);
			lvComment.setAdapter(adapter);
			// The tab count is replaced with the number of comments actually returned.
			tvCommentCount.setText("" + list.size());
		}
		else if (methodName.equals(WEB_GET_FAVOURS))
		{
			final List<PersonInfo> list = GsonUtils.jsonToArrayList(dataResult, PersonInfo.class);

			CommonHeadAdapter commonHeadAdapter = new CommonHeadAdapter(LogDetailActivity.this, list);
			gvPraise.setAdapter(commonHeadAdapter);
			tvPraisecount.setText("" + list.size());
			gvPraise.setOnItemClickListener(
					new AdapterView.OnItemClickListener() {
						@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The id is saved before the request so a retry in RegetData asks for
							// the same person.
							currentListId = list.get(position).getId();
							getDetailPersonInfo(list.get(position).getId());
						}
					});
		}
		else if (methodName.equals(WEB_PRAISE))
		{
			// The local flag and icons are updated without reloading the report, and only the
			// liker list is fetched again.
			info.setIs_favour("1");
			ivIsfavour.setImageResource(R.drawable.zan);
			ivPraise.setImageResource(R.drawable.zan);
			getFavourPeople();
		}
		else if (methodName.equals(WEB_UNPRAISE))
		{
			info.setIs_favour("0");
			ivIsfavour.setImageResource(R.drawable.unzan);
			ivPraise.setImageResource(R.drawable.unzan);
			getFavourPeople();
		}
		else if (methodName.equals(WEB_GETPERSONINFO))
		{
			DetailPersonInfo dp = GsonUtils.jsonToBean(dataResult, DetailPersonInfo.class);
			Intent intent = new Intent();
			intent.putExtra("info", dp);
			intent.setClass(LogDetailActivity.this, PersonInfoActivity.class);
			startActivity(intent);
		}
		else if (methodName.equals("addCommentToLog"))
		{
			showToast("评分成功");
			Intent intent3 = new Intent();
			intent3.putExtra("type", "UPDATE_SINGLE");
			setResult(RESULT_OK, intent3);
			ivIspingfen.setImageResource(R.drawable.ic_evaluated);
			// Reloading the report brings in the new review. ownReviewIndex then finds it, so the
			// next scoring tap edits it instead of adding another.
			getLogDetailInfo(info.getId());
		}
		else if (methodName.equals("updateCommentToLog"))
		{
			showToast("修改点评成功");
			Intent intent3 = new Intent();
			intent3.putExtra("type", "UPDATE_SINGLE");
			setResult(RESULT_OK, intent3);
			getLogDetailInfo(info.getId());
		}
		else if (methodName.equals(WEB_GET_LOGINF_ID))
		{
			// The parsed report replaces the current one, and initViews runs again with the same
			// effects as on first display.
			info = GsonUtils.jsonToBean(dataResult, LogInfo.class);
			Intent intent = new Intent();
			intent.putExtra("type", "UPDATE_SINGLE");
			setResult(RESULT_OK, intent);
			initViews();
		}
		else if(methodName.equals(WEB_DELETE_LOG)){
			Intent intent = new Intent();
			intent.putExtra("type", "UPDATE_ALL");
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Retries the request named by methodName. Only the comment list, liker list, like, unlike and
	 * person-info requests are resent; other tags do nothing here.
	 */
	@Override public void RegetData(String methodName)
	{
		if (methodName.equals(WEB_GET_COMMENTS))
		{
			getCommentPople();
		}
		else if (methodName.equals(WEB_GET_FAVOURS))
		{
			getFavourPeople();
		}
		else if (methodName.equals(WEB_PRAISE))
		{
			SaitianWebUtils.getInstance().addFavoutToLog(WEB_PRAISE, info.getId(), null, this);
		}
		else if (methodName.equals(WEB_UNPRAISE))
		{
			SaitianWebUtils.getInstance().deleteFavoutToLog(WEB_UNPRAISE, info.getId(), null, this);
		}
		else if (methodName.equals(WEB_GETPERSONINFO))
		{
			SaitianWebUtils.getInstance().getPersonDetailInfo(WEB_GETPERSONINFO, currentListId, this);
		}
	}

	private void getDetailPersonInfo(String listId)
	{
		SaitianWebUtils.getInstance().getPersonDetailInfo(WEB_GETPERSONINFO, listId, this);
	}

	/**
	 * A confirmed comment reloads the comment list and marks the comment icon as used. A confirmed
	 * edit takes the updated report from the "info" extra, redraws the screen and passes
	 * UPDATE_SINGLE on to the caller.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTENT_GO_COMMENT)
		{
			if (resultCode == RESULT_OK)
			{
				getCommentPople();
				ivIscomment.setImageResource(R.drawable.pinglun);
			}
		}
		else if (requestCode == INTENT_UPDATE_LOG)
		{
			if (resultCode == RESULT_OK)
			{
				// With RESULT_OK, data must be non-null and carry the edited report, because
				// initViews reads info straight away.
				info = data.getParcelableExtra("info");
				initViews();
				Intent intent = new Intent();
				intent.putExtra("type", "UPDATE_SINGLE");
				setResult(RESULT_OK, intent);
			}
		}
	}

	/**
	 * Avatar view assigned in initViews and used only there.
	 */
	private RoundAngleImageView iv_head;
}
