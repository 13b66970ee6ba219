/*
 * Lets the user create a plan, or edit the PlanInfo passed in the "info" extra. A plan has a type,
 * category, name, rich HTML content, supervisor, leader, times, copied users and attachments, plus
 * linked tasks, notices, approvals and reports on create only. onCreate binds the views, initViews
 * creates the lists and listeners, and initData then fills them in edit mode. Picks made on other
 * screens return through onActivityResult, or through the static MyHandler for chosen tasks.
 * Submitting runs judgeData, which validates the form, uploads any local files and calls
 * commitInfo. Each server reply reaches onSuccess, onNetError or onRequestError, tagged with the
 * method string sent with the request.
 */
package com.qy.vnc.activity.plan;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseFuncListActivity;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.bean.ParsableInfo;
import com.qy.vnc.activity.bean.PlanInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.activity.log.WriteLogActivity;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.activity.notice.WriteNoticeActivity;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.activity.task.WriteTaskAtivity;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.approval.AppADDInterfaceActivity;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.CompareTime;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.SwitchButton;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Serves as the click listener for every tappable row and toolbar icon, as the NewWebCallback for
 * all of its requests, and as the layout-change listener on rlRoot that detects the soft keyboard.
 */
public class AddPlanActivity extends NewBaseActivity implements NewWebCallback,
		View.OnClickListener, View.OnLayoutChangeListener {
	/**
	 * The what value MyHandler treats as a list of TaskInfo to merge into the linked tasks; it is
	 * public, like myHandler, so code outside this class can post that message.
	 */
	public static final int MESSAGE_CHOOSE_TASK = 100;
	@InjectView(R.id.tv_type)
	TextView tvType;
	@InjectView(R.id.rl_plan_type)
	RelativeLayout rlPlanType;
	@InjectView(R.id.et_name)
	EditText etName;
	@InjectView(R.id.re_content)
	RichEditor reContent;
	@InjectView(R.id.tv_starttime)
	TextView tvStarttime;
	@InjectView(R.id.rl_starttime)
	RelativeLayout rlStarttime;
	@InjectView(R.id.tv_finishtime)
	TextView tvFinishtime;
	@InjectView(R.id.rl_finishtime)
	RelativeLayout rlFinishtime;
	@InjectView(R.id.tv_chao)
	TextView tvChao;
	@InjectView(R.id.gv_chaosong)
	GridViewForListView gvChaosong;
	@InjectView(R.id.scrollView)
	ScrollView scrollView;
	@InjectView(R.id.tv_checkman)
	TextView tvCheckman;
	@InjectView(R.id.rl_checkman)
	RelativeLayout rlCheckman;
	@InjectView(R.id.tv_responsible)
	TextView tvResponsible;
	@InjectView(R.id.rl_responsible)
	RelativeLayout rlResponsible;
	@InjectView(R.id.tv_title_task)
	TextView tvTitleTask;
	@InjectView(R.id.tv_guanlianrenwu)
	TextView tvGuanlianrenwu;
	@InjectView(R.id.lv_relative_mission)
	ListViewForScrollView lvRelativeMission;
	@InjectView(R.id.iv_bold)
	ImageView ivBold;
	@InjectView(R.id.iv_underline)
	ImageView ivUnderline;
	@InjectView(R.id.iv_image)
	ImageView ivImage;
	@InjectView(R.id.iv_rich_textcolor)
	ImageView ivRichTextcolor;
	@InjectView(R.id.iv_rich_italic)
	ImageView ivRichItalic;
	@InjectView(R.id.iv_rich_numbers)
	ImageView ivRichNumbers;
	@InjectView(R.id.iv_rich_color1)
	ImageView ivRichColor1;
	@InjectView(R.id.iv_rich_color2)
	ImageView ivRichColor2;
	@InjectView(R.id.iv_rich_color3)
	ImageView ivRichColor3;
	@InjectView(R.id.iv_rich_color4)
	ImageView ivRichColor4;
	@InjectView(R.id.iv_rich_color5)
	ImageView ivRichColor5;
	@InjectView(R.id.iv_rich_color6)
	ImageView ivRichColor6;
	@InjectView(R.id.iv_rich_color7)
	ImageView ivRichColor7;
	@InjectView(R.id.ll_richcolor)
	LinearLayout llRichcolor;
	@InjectView(R.id.iv_rich_size)
	ImageView ivRichSize;
	@InjectView(R.id.tv_h1)
	TextView tvH1;
	@InjectView(R.id.tv_h2)
	TextView tvH2;
	@InjectView(R.id.tv_h3)
	TextView tvH3;
	@InjectView(R.id.tv_h4)
	TextView tvH4;
	@InjectView(R.id.tv_h5)
	TextView tvH5;
	@InjectView(R.id.tv_h6)
	TextView tvH6;
	@InjectView(R.id.ll_size)
	LinearLayout llSize;
	@InjectView(R.id.lv_relative_notice)
	ListViewForScrollView lvRelativeNotice;
	@InjectView(R.id.rl_related_task)
	RelativeLayout rlRelatedTask;
	@InjectView(R.id.rl_related_notice)
	RelativeLayout rlRelatedNotice;
	@InjectView(R.id.rl_related_approval)
	RelativeLayout rlRelatedApproval;
	@InjectView(R.id.lv_relative_approval)
	ListViewForScrollView lvRelativeApproval;
	@InjectView(R.id.rl_related_log)
	RelativeLayout rlRelatedLog;
	@InjectView(R.id.lv_relative_log)
	ListViewForScrollView lvRelativeLog;
	@InjectView(R.id.lv_files)
	ListViewForScrollView lvFiles;
	@InjectView(R.id.rl_files)
	RelativeLayout rlFiles;
	@InjectView(R.id.tv_files)
	TextView tvFiles;
	@InjectView(R.id.ll_related)
	LinearLayout llRelated;
	@InjectView(R.id.rl_root)
	RelativeLayout rlRoot;
	@InjectView(R.id.ll_bottom)
	LinearLayout llBottom;
	@InjectView(R.id.ll_secret)
	LinearLayout llSecret;
	@InjectView(R.id.tv_category)
	TextView tvCategory;
	@InjectView(R.id.rl_plan_category)
	RelativeLayout rlPlanCategory;
	@InjectView(R.id.sb_secret)
	SwitchButton sbSecret;
	@InjectView(R.id.line_attachment)
	LinearLayout lineAttachment;
	/**
	 * Id "2" marks a personal plan throughout this class: it shows the secret switch, sends
	 * is_secret, and lets the supervisor and leader be the same person. Id "1" is the normal type
	 * set from the "normal" extra.
	 */
	private CommonCode planType;// 计划类型
	/**
	 * Sent as supervisor_id and leader_id by commitInfo; judgeData refuses to submit while either
	 * is null.
	 */
	private PersonInfo checkman, responsibleman;// 检视人，责任人

	/**
	 * Drives the copied-user grid. Its click handler treats a position equal to
	 * chaosongList.size() as the extra add cell and any lower position as a removal.
	 */
	private MyGridViewChaoSongAdapter chaoSongAdapter;// 抄送
	/**
	 * The four linked-record lists reuse PersonInfo, with id holding the record id and realname
	 * its title. Only the ids are sent, as child_datas, and only when creating a plan.
	 */
	private ArrayList<PersonInfo> taskList;// 任务列表
	private ArrayList<PersonInfo> noticeList;// 通知列表
	private ArrayList<PersonInfo> loglList;// 汇报列表
	private ArrayList<PersonInfo> approvalList;// 审批列表
	/**
	 * Attachment rows. The id is either a local file path or, for attachments already on the
	 * server, a URL; the code tells them apart by whether the id contains "http".
	 */
	private ArrayList<PersonInfo> filesAdapterList;
	private ArrayList<PersonInfo> chaosongList;// 抄送人
	/**
	 * Each adapter is created the first time its list gets an item and reused afterwards. Each
	 * delete callback removes the row from the same list that the adapter displays.
	 */
	private CommonAdapter taskAdapter, noticeAdapter, logAdapter,
			aprovalAdapter, fileAdapter;

	/**
	 * Rebuilt on every start or finish click, so its listener always writes to the field that was
	 * tapped.
	 */
	private TimePickerView pvTime;
	/**
	 * Null means a new plan. A non-null value switches onCreate to edit mode and commitInfo to
	 * updatePlan.
	 */
	private PlanInfo planInfo;

	/**
	 * Method tags echoed back to the NewWebCallback methods. onSuccess compares against them, so
	 * each request must use a distinct string.
	 */
	public final String WEB_ADDPLAN = "WEB_ADDPLAN";

	public final String WEB_UPDATE_PLAN = "UPDATE_ADDPLAN";

	private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
	private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
	private final String WEB_UPLOAD_FILES_IMAGES = "WEB_UPLOAD_FILES_IMAGES";

	/**
	 * Static so that outside code can reach it. Each onCreate replaces it, so it points at the
	 * handler of the latest instance.
	 */
	public static MyHandler myHandler;
	/**
	 * Server attachment records whose ids become the attachments array. judgeData, or the file
	 * upload reply, replaces it before every commitInfo call.
	 */
	private List<ImageInfo> fileUrlList;// 附件信息（包括图片）

	private List<String> listDialog;

	/**
	 * Request codes that tell onActivityResult which screen answered; they must stay distinct from
	 * one another.
	 */
	private final int INTENTN_CHECKMAN = 4097;
	private final int INTENTN_PLAN_STATE = 4098;
	private final int INTENTN_PLAN_TYPE = 4099;
	private final int INTENTN_RESPONSIBLEMAN = 4100;
	private final int INTENTN_CHAOSONG = 4101;
	private final int INTENTN_CREATE_TASK = 4102;
	private final int INTENTN_CHOOSE_TASK = 4103;
	private final int INTENTN_CHOOSE_PHOTO = 4104;
	private final int INTENTN_CREATE_APPROVAL = 4105;
	private final int INTENTN_CHOOSE_APPROVAL = 4608;
	private final int INTENTN_CREATE_LOG = 4352;
	private final int INTENTN_CHOOSE_LOG = 4353;
	private final int INTENTN_CREATE_NOTICE = 4354;
	private final int INTENTN_CHOOSE_NOTICE = 4355;
	private final int UPLOAD_FILES = 4356;
	private final int INTENT_CHOOSE_CATEGORY = 4357;

	/**
	 * Image paths from the selector; only the first one is uploaded and inserted into the editor.
	 */
	private ArrayList<String> photoList;

	/**
	 * Its id is sent as category, and judgeData requires it before submitting.
	 */
	private CommonCode planCategory;// 计划分类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ButterKnife.inject, which looks up every @InjectView
		// id in it.
		setContent(R.layout.activity_add_plan);
		ButterKnife.inject(this);
		myHandler = new MyHandler();
		planInfo = getIntent().getParcelableExtra("info");
		// initViews must run before initData, because initData adds rows to filesAdapterList,
		// which initViews creates.
		initViews();
		if (planInfo != null) {
			initData();
			setTitleText("修改计划");
			// In edit mode the linked-record section is hidden, matching commitInfo, which sends
			// child_datas only for a new plan.
			llRelated.setVisibility(View.GONE);
		} else {
			setTitleText("新增计划");
			llRelated.setVisibility(View.VISIBLE);
		}

	}

	// 如果选择类型为个人计划
	public void onPrivatePlanSelect() {
		// Shows the secret switch, and defaults the supervisor and leader to the current user only
		// when no one has been chosen yet. An earlier pick is kept and just shown again.
		llSecret.setVisibility(View.VISIBLE);// 显示是否保密
		if (checkman == null) {
			checkman = new PersonInfo();
			// The default uses the logged-in user's id and the realname stored by UserUtils.
			checkman.setId(UserUtils.getInstance().getUserID());
			checkman.setRealname(UserUtils.getInstance()
					.getUserInfoByKey("realname"));
		}
		tvCheckman.setText(checkman.getRealname());// 默认为本人
		if (responsibleman == null) {
			responsibleman = new PersonInfo();
			responsibleman.setId(UserUtils.getInstance().getUserID());
			responsibleman.setRealname(UserUtils.getInstance()
					.getUserInfoByKey("realname"));
		}
		tvResponsible.setText(responsibleman.getRealname());
	}

	/**
	 * Copies the PlanInfo into the form fields and lists. It builds CommonCode and PersonInfo
	 * values from the plan's id and text fields, so the rest of the class treats edited values and
	 * newly picked values alike.
	 */
	private void initData() {
		planCategory = new CommonCode();
		planCategory.setId(planInfo.getCategory());
		planCategory.setName(planInfo.getCategory_text());
		tvCategory.setText(planCategory.getName());
		planType = new CommonCode();
		planType.setId(planInfo.getType());
		planType.setName(planInfo.getType_text());
		tvType.setText(planType.getName());
		// For a personal plan the switch is shown, and it is checked only when is_secret is "1".
		// For any other type it stays hidden.
		if (planType.getId().equals("2")) {
			llSecret.setVisibility(View.VISIBLE);
			if (planInfo.getIs_secret().equals("1")) {
				sbSecret.setChecked(true);
			} else {
				sbSecret.setChecked(false);
			}
		} else {
			llSecret.setVisibility(View.GONE);
		}
		etName.setText(planInfo.getName());
		// Content is loaded as HTML, the same form that reContent.getHtml returns on submit.
		reContent.setHtml(planInfo.getContent());
		if (planInfo.getAttachments() != null
				&& planInfo.getAttachments().size() != 0) {
			// Each server attachment becomes a row whose id is its URL. judgeData therefore skips
			// it when uploading, and addServerAttachmentIds later maps it back to the attachment
			// id.
			for (int i = 0; i < planInfo.getAttachments().size(); i++) {
				PersonInfo info = new PersonInfo(planInfo.getAttachments()
						.get(i).getUrl(), planInfo.getAttachments().get(i)
						.getName());
				filesAdapterList.add(info);
			}
			// This value is overwritten in judgeData or in the upload reply before commitInfo
			// reads it.
			fileUrlList = planInfo.getAttachments();
			if (fileAdapter == null) {
				fileAdapter = new CommonAdapter(this, filesAdapterList,
						new TravelCallBack() {

							@Override
							public void deleteItem(int position) {
								filesAdapterList.remove(position);
								fileAdapter.notifyDataSetChanged();
							}
						});
				lvFiles.setAdapter(fileAdapter);
			} else {
				fileAdapter.notifyDataSetChanged();
			}

		}
		// The leader is optional in the stored plan. When it is absent, responsibleman stays null
		// and judgeData asks for one before submitting.
		checkman = new PersonInfo();
		checkman.setId(planInfo.getSupervisor().getId());
		checkman.setRealname(planInfo.getSupervisor().getRealname());
		tvCheckman.setText(checkman.getRealname());
		if (planInfo.getLeader() != null) {
			responsibleman = new PersonInfo();
			responsibleman.setId(planInfo.getLeader().getId());
			responsibleman.setRealname(planInfo.getLeader().getRealname());
			tvResponsible.setText(responsibleman.getRealname());
		}
		tvStarttime.setText(planInfo.getStart_time_text());
		tvFinishtime.setText(planInfo.getEnd_time_text());
		// Each child_datas entry is routed by its id: "notice", "oa_task", "oa_diary" and
		// "oa_approval" fill the notice, task, report and approval lists. Each of these lists
		// starts fresh for any entry that has data.
		if (planInfo.getChild_datas() != null
				&& planInfo.getChild_datas().size() > 0) {
			for (int i = 0; i < planInfo.getChild_datas().size(); i++) {
				PlanInfo.ChildDatasBean data = planInfo.getChild_datas()
						.get(i);// 取一条数据
				if (data.getId().equals("notice")) {
					if (data.getData().size() > 0) {
						noticeList = new ArrayList<>();
						for (int j = 0; j < data.getData().size(); j++) {
							PersonInfo info = new PersonInfo();
							info.setId(data.getData().get(j).getId());
							info.setRealname(data.getData().get(j).getName());
							noticeList.add(info);
							noticeAdapter = new CommonAdapter(this,
									noticeList, new TravelCallBack() {

										@Override
										public void deleteItem(int position) {
											noticeList.remove(position);
											noticeAdapter
													.notifyDataSetChanged();
										}
									});
							lvRelativeNotice.setAdapter(noticeAdapter);
						}
					}
				} else if (data.getId().equals("oa_task")) {
					if (data.getData().size() > 0) {
						taskList = new ArrayList<>();
						for (int j = 0; j < data.getData().size(); j++) {
							PersonInfo info = new PersonInfo();
							info.setId(data.getData().get(j).getId());
							info.setRealname(data.getData().get(j).getName());
							taskList.add(info);
							taskAdapter = new CommonAdapter(this, taskList,
									new TravelCallBack() {

										@Override
										public void deleteItem(int position) {
											taskList.remove(position);
											taskAdapter.notifyDataSetChanged();
										}
									});
							lvRelativeMission.setAdapter(taskAdapter);
						}
					}
				} else if (data.getId().equals("oa_diary")) {
					if (data.getData().size() > 0) {
						loglList = new ArrayList<>();
						for (int j = 0; j < data.getData().size(); j++) {
							PersonInfo info = new PersonInfo();
							info.setId(data.getData().get(j).getId());
							info.setRealname(data.getData().get(j).getName());
							loglList.add(info);
							logAdapter = new CommonAdapter(this, loglList,
									new TravelCallBack() {

										@Override
										public void deleteItem(int position) {
											loglList.remove(position);
											logAdapter.notifyDataSetChanged();
										}
									});
							lvRelativeLog.setAdapter(logAdapter);
						}
					}
				} else if (data.getId().equals("oa_approval")) {
					if (data.getData().size() > 0) {
						approvalList = new ArrayList<>();
						for (int j = 0; j < data.getData().size(); j++) {
							PersonInfo info = new PersonInfo();
							info.setId(data.getData().get(j).getId());
							info.setRealname(data.getData().get(j).getName());
							approvalList.add(info);
							aprovalAdapter = new CommonAdapter(this,
									approvalList, new TravelCallBack() {

										@Override
										public void deleteItem(int position) {
											approvalList.remove(position);
											aprovalAdapter
													.notifyDataSetChanged();
										}
									});
							lvRelativeApproval.setAdapter(aprovalAdapter);
						}
					}
				}
			}
		}
		// Copied users are rebuilt into a new list and adapter. The name is stored in username,
		// and the avatar is kept for the grid.
		if (planInfo.getCc_users().size() > 0) {
			chaosongList = new ArrayList<>();
			for (int i = 0; i < planInfo.getCc_users().size(); i++) {
				PersonInfo info = new PersonInfo();
				info.setId(planInfo.getCc_users().get(i).getId());
				info.setUsername(planInfo.getCc_users().get(i).getRealname());
				info.setAvatar(planInfo.getCc_users().get(i).getAvatar());
				chaosongList.add(info);
			}
			chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
			gvChaosong.setAdapter(chaoSongAdapter);
			gvChaosong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 所有部门
					if (position == chaosongList.size()) {// 最后一项表示添加，否则表示删除
						// In edit mode this listener replaces the one from initViews and also
						// requires a leader before it opens the picker.
						if (checkman == null || responsibleman == null) {
							showToast("请先选择检视人和负责人");
						} else {
							Intent intent = new Intent();
							intent.putExtra("sign", "0");
							intent.setClass(AddPlanActivity.this,
									AllDepartmentActivity.class);
							startActivityForResult(intent, INTENTN_CHAOSONG);
						}
					} else {
						chaosongList.remove(position);
						chaoSongAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	/**
	 * Sets up the state that must exist before any callback runs: the optional preset type, the
	 * toolbar focus handling, the empty lists and the copied-user grid. It then registers this
	 * activity as the click listener for every row and toolbar icon.
	 */
	private void initViews() {
		// "normal" presets type "1", and "private" presets type "2" and shows the secret switch.
		// Without the extra, the type must be picked from the list.
		if (getIntent().getStringExtra("type") != null) {
			planType = new CommonCode();
			if (getIntent().getStringExtra("type").equals("normal")) {
				planType.setId("1");
				planType.setName("普通计划");

			} else if (getIntent().getStringExtra("type").equals("private")) {
				planType.setId("2");
				planType.setName("个人计划");
				llSecret.setVisibility(View.VISIBLE);
			}
			tvType.setText(planType.getName());
		}

		// Watching rlRoot's size lets onLayoutChange show or hide the rich toolbar as the keyboard
		// opens and closes.
		rlRoot.addOnLayoutChangeListener(this);
		getTvTitleRight().setVisibility(View.VISIBLE);// 标题栏的提交按钮
		// 设置富文本菜单属性
		reContent.setInputEnabled(true);
		reContent.setInputEnabled(true);
		reContent.setOnClickListener(this);
		// isRich records which field last gained focus: focus on the editor shows the toolbar, and
		// focus on the name field hides it.
		reContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// 实现输入框的获取焦点事件
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					isRich = true;
					llBottom.setVisibility(View.VISIBLE);
				}
			}

		});
		etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					isRich = false;
					llBottom.setVisibility(View.GONE);
				}
			}
		});
		photoList = new ArrayList<>();

		// approvalList is not created here; the approval branches of onActivityResult create it on
		// first use.
		taskList = new ArrayList<>();
		loglList = new ArrayList<>();
		noticeList = new ArrayList<>();
		chaosongList = new ArrayList<>();
		filesAdapterList = new ArrayList<>();
		fileUrlList = new ArrayList<>();
		// Starts with an empty copied-user grid. initData replaces the list, adapter and listener
		// when a plan that has copied users is edited.
		chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
		gvChaosong.setAdapter(chaoSongAdapter);
		gvChaosong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 所有部门
				if (position == chaosongList.size()) {// 最后一项表示添加，否则表示删除
					if (checkman == null) {
						showToast("请先选择检视人和负责人");
					} else {
						Intent intent = new Intent();
						intent.putExtra("sign", "0");
						intent.setClass(AddPlanActivity.this,
								AllDepartmentActivity.class);
						startActivityForResult(intent, INTENTN_CHAOSONG);
					}
				} else {
					chaosongList.remove(position);
					chaoSongAdapter.notifyDataSetChanged();
				}
			}
		});

		rlFinishtime.setOnClickListener(this);
		rlPlanType.setOnClickListener(this);
		rlStarttime.setOnClickListener(this);
		rlCheckman.setOnClickListener(this);
		rlResponsible.setOnClickListener(this);
		rlRelatedTask.setOnClickListener(this);
		rlRelatedNotice.setOnClickListener(this);
		rlRelatedApproval.setOnClickListener(this);
		rlRelatedLog.setOnClickListener(this);
		lineAttachment.setOnClickListener(this);
		rlPlanCategory.setOnClickListener(this);// 计划分类
		// 富文本
		ivBold.setOnClickListener(this);
		ivImage.setOnClickListener(this);
		ivRichItalic.setOnClickListener(this);
		ivRichNumbers.setOnClickListener(this);
		ivRichTextcolor.setOnClickListener(this);
		ivUnderline.setOnClickListener(this);
		ivRichSize.setOnClickListener(this);
		ivRichColor1.setOnClickListener(this);
		ivRichColor2.setOnClickListener(this);
		ivRichColor3.setOnClickListener(this);
		ivRichColor4.setOnClickListener(this);
		ivRichColor5.setOnClickListener(this);
		ivRichColor6.setOnClickListener(this);
		ivRichColor7.setOnClickListener(this);
		tvH1.setOnClickListener(this);
		tvH2.setOnClickListener(this);
		tvH3.setOnClickListener(this);
		tvH4.setOnClickListener(this);
		tvH5.setOnClickListener(this);
		tvH6.setOnClickListener(this);
		rlPlanType.setOnClickListener(this);
		getTvTitleRight().setOnClickListener(this);// 提交
	}

	// 请求网络失败
	@Override
	public void onNetError(String method) {
		// 设置提交按钮可点击
		getTvTitleRight().setEnabled(true);
		// Re-enables the submit button that onClick disabled, so the user can retry.
		getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
		dismissLoadingDialog();
		showNetErrorToast();
	}

	// 请求服务器异常
	@Override
	public void onRequestError(String method, String errorMesage) {
		// After the button is restored, the server's own error text is shown as it is.
		dismissLoadingDialog();
		// 设置提交按钮可点击
		getTvTitleRight().setEnabled(true);
		getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
		ToastUtils.showToast(errorMesage);
	}

	// 请求服务器正确
	@Override
	public void onSuccess(String method, String page_count, String message,
			String result) {
		// 上传正文图片
		if (method.equals(WEB_UPLOAD_IMAGES)) {
			// Image upload reply: only the first returned URL is inserted, matching sendPhoto,
			// which uploads a single file.
			dismissLoadingDialog();
			List<ImageInfo> list_imageinfo = GsonUtils.jsonToArrayList(result, ImageInfo.class);
			reContent.insertImage(list_imageinfo.get(0).getUrl(), "image");
		}
		// 上传文件
		else if (method.equals(WEB_UPLOAD_FLIES)) {
			// File upload reply: the records of the just-uploaded files come first,
			// addServerAttachmentIds appends the ids of kept server attachments, and the plan is
			// then submitted with the loading dialog still shown.
			fileUrlList = GsonUtils.jsonToArrayList(result, ImageInfo.class);
			addServerAttachmentIds();
			commitInfo();
		} else if (method.equals(WEB_ADDPLAN)) {

			showToast("添加计划成功");
			// A new plan returns RESULT_OK with no data.
			setResult(RESULT_OK);
			finish();

		} else if (method.equals(WEB_UPDATE_PLAN)) {

			showToast("修改计划成功");
			// The updated plan parsed from the reply is returned under "info", so the caller can
			// show the new values.
			PlanInfo info = GsonUtils.jsonToBean(result, PlanInfo.class);
			Intent intent = new Intent();
			intent.putExtra("info", info);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void RegetData(String methodName) {
	}

	/**
	 * Dispatches on the request code. Every branch acts only on RESULT_OK, so a cancelled pick
	 * leaves the form unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTENT_CHOOSE_CATEGORY && resultCode == RESULT_OK) {// 计划类别
			planCategory = data.getParcelableExtra("info");
			tvCategory.setText(planCategory.getName());
		} else if (requestCode == INTENTN_PLAN_TYPE && resultCode == RESULT_OK) {
			// Choosing type "2" applies the personal defaults. Any other type hides the secret
			// switch, and commitInfo then leaves is_secret out.
			planType = data.getParcelableExtra("info");
			tvType.setText(planType.getName());
			if (planType.getId().equals("2")) {
				onPrivatePlanSelect();// 选择个人计划操作
			} else {// 普通计划
				llSecret.setVisibility(View.GONE);
			}
		} else if (requestCode == INTENTN_CHOOSE_LOG
				&& resultCode == RESULT_OK) {
			List<ParsableInfo> list = data
					.getParcelableArrayListExtra("list");
			if (loglList != null && loglList.size() > 0) {
				// Duplicates are filtered with a comma-joined id string. For example, existing ids
				// 5 and 12 give ",5,12,", so an incoming 12 matches ",12," and is skipped, while
				// an incoming 2 does not match and is added.
				String str = ",";
				for (int i = 0; i < loglList.size(); i++) {
					str = str + loglList.get(i).getId() + ",";
				}
				for (int i = 0; i < list.size(); i++) {
					if (!str.contains("," + list.get(i).getId() + ",")) {
						PersonInfo info = new PersonInfo(list.get(i).getId(),
								list.get(i).getName());
						loglList.add(info);
					}
				}
			} else {
				// With an empty list, every picked report is added without the duplicate check.
				if (loglList == null) loglList = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					PersonInfo info = new PersonInfo(list.get(i).getId(), list
							.get(i).getName());
					loglList.add(info);
				}
			}
			if (logAdapter == null) {
				logAdapter = new CommonAdapter(this, loglList,
						new TravelCallBack() {
							@Override
							public void deleteItem(int position) {
								loglList.remove(position);
								logAdapter.notifyDataSetChanged();
							}
						});
				lvRelativeLog.setAdapter(logAdapter);
			} else {
				logAdapter.notifyDataSetChanged();
			}

		} else if (requestCode == INTENTN_CHOOSE_APPROVAL
				&& resultCode == RESULT_OK) {
			List<ParsableInfo> list = data
					.getParcelableArrayListExtra("list");
			// Approvals chosen from the list are merged with the same comma-string duplicate check
			// as reports.
			if (approvalList != null && approvalList.size() > 0) {
				String str = ",";
				for (int i = 0; i < approvalList.size(); i++) {
					str = str + approvalList.get(i).getId() + ",";
				}
				for (int i = 0; i < list.size(); i++) {
					if (!str.contains("," + list.get(i).getId() + ",")) {
						PersonInfo info = new PersonInfo(list.get(i).getId(),
								list.get(i).getName());
						approvalList.add(info);
					}
				}
			} else {
				if (approvalList == null) approvalList = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					PersonInfo info = new PersonInfo(list.get(i).getId(), list
							.get(i).getName());
					approvalList.add(info);
				}
			}
			if (aprovalAdapter == null) {
				aprovalAdapter = new CommonAdapter(this, approvalList,
						new TravelCallBack() {

							@Override
							public void deleteItem(int position) {
								approvalList.remove(position);
								aprovalAdapter.notifyDataSetChanged();
							}
						});
				lvRelativeApproval.setAdapter(aprovalAdapter);
			} else {
				aprovalAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == INTENTN_CREATE_APPROVAL
				&& resultCode == RESULT_OK) {
			if (data != null) {
				if (approvalList == null) {
					approvalList = new ArrayList<>();
				}
				// A newly created approval is listed under its title_text.
				ApprovalInfo info = data.getParcelableExtra("info");
				PersonInfo code = new PersonInfo();
				code.setId(info.getId());
				code.setRealname(info.getTitle_text());
				approvalList.add(code);
				if (aprovalAdapter == null) {
					aprovalAdapter = new CommonAdapter(this, approvalList,
							new TravelCallBack() {

								@Override
								public void deleteItem(int position) {
									approvalList.remove(position);
									aprovalAdapter.notifyDataSetChanged();
								}
							});
					lvRelativeApproval.setAdapter(aprovalAdapter);
				} else {

					aprovalAdapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == INTENTN_CHOOSE_PHOTO
				&& resultCode == RESULT_OK) {
			if (data != null) {
				List<String> pathList = data
						.getStringArrayListExtra("select_result");
				for (String path : pathList) {
					Log.i("ImagePathList", path);
				}
				// photoList is replaced by the new selection, and its first path goes to
				// sendPhoto.
				photoList.clear();
				photoList.addAll(pathList);
				sendPhoto(photoList.get(0));
			}
		} else if (requestCode == INTENTN_CHECKMAN && resultCode == RESULT_OK) {
			// When a leader is already set, a normal plan rejects the same person as supervisor,
			// while a personal plan (type "2") allows it. With no leader yet, any choice is
			// accepted.
			if (responsibleman != null) {
				PersonInfo info = data.getParcelableExtra("info");
				if (planType != null && "2".equals(planType.getId())) {
					checkman = data.getParcelableExtra("info");
					tvCheckman.setText(checkman.getRealname());
				} else {
					if (info.getId().equals(responsibleman.getId())) {
						showToast("检视人不能是负责人");
					} else {
						checkman = data.getParcelableExtra("info");
						tvCheckman.setText(checkman.getRealname());
					}
				}
			} else {
				checkman = data.getParcelableExtra("info");
				tvCheckman.setText(checkman.getRealname());
			}

		} else if (requestCode == INTENTN_RESPONSIBLEMAN
				&& resultCode == RESULT_OK) {
			// Mirrors the supervisor rule: the same person may be both leader and supervisor only
			// on a personal plan.
			if (checkman != null) {
				PersonInfo info = data.getParcelableExtra("info");
				if (planType != null && "2".equals(planType.getId())) {
					responsibleman = data.getParcelableExtra("info");
					tvResponsible.setText(responsibleman.getRealname());
				} else {
					if (info.getId().equals(checkman.getId())) {
						showToast("负责人不能是检视人");
					} else {
						responsibleman = data.getParcelableExtra("info");
						tvResponsible.setText(responsibleman.getRealname());
					}
				}
			} else {
				responsibleman = data.getParcelableExtra("info");
				tvResponsible.setText(responsibleman.getRealname());
			}

		} else if (requestCode == INTENTN_CHAOSONG && resultCode == RESULT_OK) {

			PersonInfo info = data.getParcelableExtra("info");
			// A copied user may be neither the supervisor nor the leader, and is added only once.
			if (checkman != null && info.getId().equals(checkman.getId())) {
				showToast("抄送人不能是检视人");

			} else if (responsibleman != null
					&& info.getId().equals(responsibleman.getId())) {
				showToast("抄送人不能是负责人");
			} else {
				if (chaosongList.size() > 0) {
					String str = ",";
					for (int i = 0; i < chaosongList.size(); i++) {
						str = str + chaosongList.get(i).getId() + ",";
					}
					// Matched as ",id," like the others. For example, id "2" does not match
					// ",12,".
					if (str.contains("," + info.getId() + ",")) {

						showToast("抄送人已经在列表中");
					} else {
						chaosongList.add(info);
						chaoSongAdapter.notifyDataSetChanged();
					}
				} else {
					chaosongList.add(info);
					chaoSongAdapter.notifyDataSetChanged();
				}
			}

		} else if (requestCode == INTENTN_CREATE_TASK && resultCode == RESULT_OK) {
			// A task created on the follow-up screen is appended without a duplicate check.
			TaskInfo info = data.getParcelableExtra("info");
			PersonInfo info2 = new PersonInfo(info.getId(), info.getName());
			taskList.add(info2);
			if (taskAdapter == null) {
				taskAdapter = new CommonAdapter(this, taskList,
						new TravelCallBack() {

							@Override
							public void deleteItem(int position) {
								taskList.remove(position);
								taskAdapter.notifyDataSetChanged();
							}
						});
				lvRelativeMission.setAdapter(taskAdapter);
			} else {

				taskAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == INTENTN_CREATE_NOTICE
				&& resultCode == RESULT_OK) {
			NoticesInfo info = data.getParcelableExtra("info");
			PersonInfo info2 = new PersonInfo(info.getId(), info.getTitle());
			noticeList.add(info2);
			// A created notice is listed under its title and appended without a duplicate check.
			if (noticeAdapter == null) {
				noticeAdapter = new CommonAdapter(this, noticeList,
						new TravelCallBack() {

							@Override
							public void deleteItem(int position) {
								noticeList.remove(position);
								noticeAdapter.notifyDataSetChanged();
							}
						});
				lvRelativeNotice.setAdapter(noticeAdapter);
			}
			noticeAdapter.notifyDataSetChanged();

		} else if (requestCode == INTENTN_CREATE_LOG && resultCode == RESULT_OK) {
			// A created report is listed under its name without a duplicate check.
			LogInfo info = data.getParcelableExtra("info");
			PersonInfo info2 = new PersonInfo(info.getId(), info.getName());
			loglList.add(info2);
			if (logAdapter == null) {
				logAdapter = new CommonAdapter(this, loglList,
						new TravelCallBack() {

							@Override
							public void deleteItem(int position) {
								loglList.remove(position);
								logAdapter.notifyDataSetChanged();
							}
						});
				lvRelativeLog.setAdapter(logAdapter);
			}
			logAdapter.notifyDataSetChanged();

		} else if (requestCode == INTENTN_CHOOSE_NOTICE
				&& resultCode == RESULT_OK) {
			List<ParsableInfo> list = data
					.getParcelableArrayListExtra("list");

			// Chosen notices are merged with the same comma-string duplicate check as reports and
			// approvals.
			if (noticeList != null && noticeList.size() > 0) {
				String str = ",";
				for (int i = 0; i < noticeList.size(); i++) {
					str = str + noticeList.get(i).getId() + ",";
				}
				for (int i = 0; i < list.size(); i++) {
					if (!str.contains("," + list.get(i).getId() + ",")) {
						PersonInfo info = new PersonInfo(list.get(i).getId(),
								list.get(i).getName());
						noticeList.add(info);
					}
				}
			} else {
				if (noticeList == null) noticeList = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					PersonInfo info = new PersonInfo(list.get(i).getId(), list
							.get(i).getName());
					noticeList.add(info);
				}
			}
			if (noticeAdapter == null) {
				noticeAdapter = new CommonAdapter(this, noticeList,
						new TravelCallBack() {

							@Override
							public void deleteItem(int position) {
								noticeList.remove(position);
								noticeAdapter.notifyDataSetChanged();
							}
						});
				lvRelativeNotice.setAdapter(noticeAdapter);
			} else {

				noticeAdapter.notifyDataSetChanged();
			}

		} else if (requestCode == UPLOAD_FILES && resultCode == RESULT_OK) {
			try {
				// UploadFileUtils resolves the picked content URI to a path. The row's id is that
				// path and its name is the part after the last "/", so "/sdcard/docs/report.pdf"
				// shows as "report.pdf". If resolution throws, the exception is only logged and no
				// row is added.
				Uri uri = data.getData();
				Log.d("文件路径--", "" + uri);
				String url = UploadFileUtils.getPath(this, uri);
				String url2 = url.trim();
				PersonInfo info = new PersonInfo(url2, url2.substring(
						url2.lastIndexOf("/") + 1, url2.length()));
				filesAdapterList.add(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The adapter is created or refreshed even when the path lookup failed, so the list
			// then shows only the rows it already had.
			if (fileAdapter == null) {
				fileAdapter = new CommonAdapter(this, filesAdapterList,
						new TravelCallBack() {

							@Override
							public void deleteItem(int position) {
								filesAdapterList.remove(position);
								fileAdapter.notifyDataSetChanged();
							}
						});
				lvFiles.setAdapter(fileAdapter);
			} else {
				fileAdapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Uploads one content image under the "oa_plan" module, passing an 800 by 800 size to
	 * ImageFactory first. The loading dialog stays up until onSuccess inserts the returned URL or
	 * an error callback closes it.
	 */
	private void sendPhoto(String s) {
		showLoadingDialog();
		File file = ImageFactory.getInstance().getZoomImageFile(s, "image",
				800, 800);
		List<File> list = new ArrayList<>();
		list.add(file);
		SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list,
				"oa_plan", this);
	}

	/**
	 * Routes every registered tap by view id. The Intent built at the top is used only by the
	 * branches that fill it.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_related_task:
			// Option 0 picks existing tasks with startActivity rather than for a result, so
			// nothing returns through onActivityResult; in this class, chosen tasks are merged
			// only by MyHandler's MESSAGE_CHOOSE_TASK case.
			listDialog = new ArrayList<>();
			listDialog.add("选择已有任务");
			listDialog.add("创建新任务");
			DialogFactory.showListDialog(this, listDialog, new CommonCallback() {

				@Override
				public void setResult(int result) {
					Intent intent = new Intent();
					if (result == 0) {
						intent = new Intent(AddPlanActivity.this,
								ChooseTaskActivity.class);
						intent.putExtra("isSingleChoose", false);
						intent.putExtra("intent", "writeplan");
						startActivity(intent);

					} else {
						Intent createIntent = new Intent(AddPlanActivity.this,
								WriteTaskAtivity.class);
						createIntent.putExtra("status", "-1");
						startActivityForResult(createIntent, INTENTN_CREATE_TASK);
					}
				}

			});
			break;
		case R.id.rl_related_notice:
			// Option 0 opens the multi-select list for "oa_notice" and option 1 opens the notice
			// editor; both answer through onActivityResult.
			listDialog = new ArrayList<>();
			listDialog.add("选择已有通知");
			listDialog.add("创建新通知");
			DialogFactory.showListDialog(this, listDialog, new CommonCallback() {

				@Override
				public void setResult(int result) {
					Intent intent = new Intent();
					if (result == 0) {
						intent = new Intent(AddPlanActivity.this,
								ChooseFuncListActivity.class);
						intent.putExtra("isSingleChoose", false);
						intent.putExtra("type", "oa_notice");
						startActivityForResult(intent, INTENTN_CHOOSE_NOTICE);
					} else {
						intent = new Intent(AddPlanActivity.this,
								WriteNoticeActivity.class);
						intent.putExtra("status", "-1");
						startActivityForResult(intent, INTENTN_CREATE_NOTICE);
					}
				}
			});
			break;

		case R.id.rl_related_approval:
			listDialog = new ArrayList<>();
			listDialog.add("选择已有审批");
			listDialog.add("创建新审批");
			DialogFactory.showListDialog(this, listDialog, new CommonCallback() {

				@Override
				public void setResult(int result) {
					Intent intent = new Intent();
					if (result == 0) {
						intent = new Intent(AddPlanActivity.this,
								ChooseFuncListActivity.class);
						intent.putExtra("isSingleChoose", false);
						intent.putExtra("type", "oa_approval");
						startActivityForResult(intent, INTENTN_CHOOSE_APPROVAL);
					} else {
						intent = new Intent(AddPlanActivity.this,
								AppADDInterfaceActivity.class);
						intent.putExtra("status", "-1");
						startActivityForResult(intent, INTENTN_CREATE_APPROVAL);
					}
				}
			});
			break;
		case R.id.rl_related_log:
			listDialog = new ArrayList<>();
			listDialog.add("选择已有汇报");
			listDialog.add("创建新汇报");
			DialogFactory.showListDialog(this, listDialog, new CommonCallback() {

				@Override
				public void setResult(int result) {
					Intent intent = new Intent();
					if (result == 0) {
						intent = new Intent(AddPlanActivity.this,
								ChooseFuncListActivity.class);
						intent.putExtra("isSingleChoose", false);
						intent.putExtra("type", "oa_log");
						startActivityForResult(intent, INTENTN_CHOOSE_LOG);
					} else {
						intent = new Intent(AddPlanActivity.this,
								WriteLogActivity.class);
						intent.putExtra("status", "-1");
						startActivityForResult(intent, INTENTN_CREATE_LOG);

					}
				}
			});

			break;
		case R.id.rl_plan_type:
			// The type is fixed once a plan exists, so in edit mode a toast is shown instead of
			// the picker.
			if (planInfo == null) {
				intent.setClass(this, CommonListActivity.class);
				intent.putExtra("type", CommonListActivity.type_oa_plan_type);
				startActivityForResult(intent, INTENTN_PLAN_TYPE);
			} else {
				showToast("计划类型不能修改");
			}

			break;
		case R.id.rl_plan_category:
			// Unlike the type, the category can also be changed in edit mode.
			intent.setClass(this, CommonListActivity.class);
			intent.putExtra("type", CommonListActivity.type_oa_plan_category);
			startActivityForResult(intent, INTENT_CHOOSE_CATEGORY);
			break;
		case R.id.re_content:
			reContent.focusEditor();
			break;
		case R.id.rl_checkman:
			// The supervisor and leader pickers open the same department screen with sign "0";
			// their answers are told apart only by request code.
			Intent i = new Intent(this, AllDepartmentActivity.class);
			i.putExtra("sign", "0");
			startActivityForResult(i, INTENTN_CHECKMAN);
			break;
		case R.id.rl_responsible:
			Intent i2 = new Intent(this, AllDepartmentActivity.class);
			i2.putExtra("sign", "0");
			startActivityForResult(i2, INTENTN_RESPONSIBLEMAN);
			break;
		case R.id.rl_starttime:
			// The picker is rebuilt for the start field, and the keyboard is hidden before it
			// opens.
			getTime(tvStarttime);
			hideKeyBoard();
			pvTime.show();
			break;
		case R.id.rl_finishtime:
			// The finish picker compares against the start text, so a start time is required
			// first.
			if (tvStarttime.getText().toString().trim().equals("")) {
				showToast("请先填写开始时间");
			} else {
				getFinishTime(tvFinishtime);
				hideKeyBoard();
				pvTime.show();
			}
			break;
		case R.id.line_attachment:
			// Opens the system content picker for any openable file; the result arrives under
			// UPLOAD_FILES.
			intent = new Intent(
					Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(intent, UPLOAD_FILES);
			break;
		case R.id.tv_title_right:
			// The button stays disabled until judgeData fails, a network callback reports an
			// error, or success closes the screen, which blocks a second submission while one is
			// in progress.
			getTvTitleRight().setEnabled(false);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_prompt));

			judgeData();
			break;
		case R.id.iv_image:
			reContent.focusEditor();
			choosePhoto();
			break;
		case R.id.tv_h1:
			llSize.setVisibility(View.GONE);
			// Picking a heading closes the size panel and applies that level, 1 to 6, through the
			// editor.
			reContent.setHeading(1);
			break;
		case R.id.tv_h2:
			llSize.setVisibility(View.GONE);
			reContent.setHeading(2);
			break;
		case R.id.tv_h3:
			llSize.setVisibility(View.GONE);
			reContent.setHeading(3);
			break;
		case R.id.tv_h4:
			llSize.setVisibility(View.GONE);
			reContent.setHeading(4);
			break;
		case R.id.tv_h5:
			llSize.setVisibility(View.GONE);
			reContent.setHeading(5);
			break;
		case R.id.tv_h6:
			llSize.setVisibility(View.GONE);
			reContent.setHeading(6);
			break;
		case R.id.iv_rich_color1:
			// Each swatch sets the editor's text colour, tints the colour icon with the same
			// value, and closes the palette.
			reContent.setTextColor(Color.parseColor("#333333"));
			llRichcolor.setVisibility(View.GONE);
			ivRichTextcolor.setImageDrawable(getTintDrawable(
					R.drawable.ic_rich_textcolor,
					Color.parseColor("#333333")));
			break;
		case R.id.iv_rich_color2:
			reContent.setTextColor(Color.parseColor("#808080"));
			ivRichTextcolor.setImageDrawable(getTintDrawable(
					R.drawable.ic_rich_textcolor,
					Color.parseColor("#808080")));
			llRichcolor.setVisibility(View.GONE);
			break;
		case R.id.iv_rich_color3:
			reContent.setTextColor(Color.parseColor("#00b0f0"));
			ivRichTextcolor.setImageDrawable(getTintDrawable(
					R.drawable.ic_rich_textcolor,
					Color.parseColor("#00b0f0")));
			llRichcolor.setVisibility(View.GONE);
			break;
		case R.id.iv_rich_color4:
			reContent.setTextColor(Color.parseColor("#92d050"));
			ivRichTextcolor.setImageDrawable(getTintDrawable(
					R.drawable.ic_rich_textcolor,
					Color.parseColor("#92d050")));
			llRichcolor.setVisibility(View.GONE);
			break;
		case R.id.iv_rich_color5:
			reContent.setTextColor(Color.parseColor("#ffc000"));
			ivRichTextcolor.setImageDrawable(getTintDrawable(
					R.drawable.ic_rich_textcolor,
					Color.parseColor("#ffc000")));
			llRichcolor.setVisibility(View.GONE);
			break;
		case R.id.iv_rich_color6:
			reContent.setTextColor(Color.parseColor("#c00000"));
			ivRichTextcolor.setImageDrawable(getTintDrawable(
					R.drawable.ic_rich_textcolor,
					Color.parseColor("#c00000")));
			llRichcolor.setVisibility(View.GONE);
			break;
		case R.id.iv_rich_color7:
			reContent.setTextColor(Color.parseColor("#1737c6"));
			ivRichTextcolor.setImageDrawable(getTintDrawable(
					R.drawable.ic_rich_textcolor,
					Color.parseColor("#1737c6")));
			llRichcolor.setVisibility(View.GONE);
			break;
		case R.id.iv_bold:
			// isBold only tracks which icon to show; setBold is called on every click, whatever
			// the flag says. The same pattern holds for underline, italic and numbers.
			if (isBold) {
				isBold = false;
				ivBold.setImageResource(R.drawable.ic_rich_bold);
			} else {
				ivBold.setImageResource(R.drawable.ic_rich_bold_select);
				isBold = true;
			}
			reContent.setBold();
			break;
		case R.id.iv_underline:
			if (isUnderline) {
				isUnderline = false;
				ivUnderline.setImageResource(R.drawable.ic_rich_underline);
			} else {
				isUnderline = true;
				ivUnderline.setImageResource(R.drawable.ic_rich_underline_select);
			}
			reContent.setUnderline();
			break;
		case R.id.iv_rich_textcolor:
			// The colour and size panels are exclusive: opening one closes the other, and tapping
			// the same icon again toggles its panel.
			llSize.setVisibility(View.GONE);
			if (llRichcolor.getVisibility() == View.VISIBLE) {
				llRichcolor.setVisibility(View.GONE);
			} else {
				llRichcolor.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.iv_rich_italic:
			if (isItalic) {
				isItalic = false;
				ivRichItalic.setImageResource(R.drawable.ic_rich_italic);
			} else {
				isItalic = true;
				ivRichItalic.setImageResource(R.drawable.ic_rich_italic_select);
			}
			reContent.setItalic();
			break;
		case R.id.iv_rich_size:
			llRichcolor.setVisibility(View.GONE);
			if (llSize.getVisibility() == View.VISIBLE) {
				llSize.setVisibility(View.GONE);
			} else {
				llSize.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.iv_rich_numbers:
			if (isNumber) {
				isNumber = false;
				ivRichNumbers.setImageResource(R.drawable.ic_rich_number);
			} else {
				isNumber = true;
				ivRichNumbers.setImageResource(R.drawable.ic_rich_number_select);
			}
			reContent.setNumbers();
			break;
		}
	}

	/**
	 * Checks the fields in a fixed order and reports only the first one missing, restoring the
	 * submit button each time. When all checks pass, it shows the loading dialog and either
	 * commits directly or uploads the local attachment files first.
	 */
	private void judgeData() {
		if (planType == null) {
			showToast("请选择计划类型");
			getTvTitleRight().setEnabled(true);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_blue));
			dismissLoadingDialog();
		} else if (planCategory == null) {
			showToast("请选择计划分类");
			getTvTitleRight().setEnabled(true);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_blue));
			dismissLoadingDialog();
		} else if (etName.getText().toString().trim().equals("")) {
			showToast("请输入计划名称");
			getTvTitleRight().setEnabled(true);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_blue));
			dismissLoadingDialog();
		} else if (reContent.getHtml() == null
				|| reContent.getHtml().equals("")) {
			// Content is required to be non-null, non-empty HTML.
			showToast("请输入计划内容");
			getTvTitleRight().setEnabled(true);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_blue));
			dismissLoadingDialog();
		} else if (checkman == null) {
			showToast("请选择检视人");
			getTvTitleRight().setEnabled(true);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_blue));
			dismissLoadingDialog();
		} else if (responsibleman == null) {
			showToast("请选择负责人");
			getTvTitleRight().setEnabled(true);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_blue));
			dismissLoadingDialog();
		} else if (tvStarttime.getText().equals("")) {// 开始时间为空
			showToast("请选择开始时间");
			getTvTitleRight().setEnabled(true);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_blue));
			dismissLoadingDialog();
		} else if (tvFinishtime.getText().equals("")) {// 结束时间为空
			showToast("请选择预计完成时间");
			getTvTitleRight().setEnabled(true);
			getTvTitleRight().setTextColor(
					getResources().getColor(R.color.font_blue));
			dismissLoadingDialog();
		} else {

			// From here on, the submit button is restored only by a network error callback, or the
			// screen is closed on success.
			showLoadingDialog();
			if (filesAdapterList.size() == 0) {
				// With no attachment rows, no attachments field is sent.
				fileUrlList = new ArrayList<>();
				commitInfo();
			} else {
				List<File> list = new ArrayList<>();
				for (int i = 0; i < filesAdapterList.size(); i++) {
					System.out.println("----filesList"
							+ filesAdapterList.get(i).getId());
					// Ids containing "http" are attachments already on the server; the rest are
					// local paths to upload.
					if (!filesAdapterList.get(i).getId().contains("http")) {
						File file = new File(filesAdapterList.get(i).getId());
						list.add(file);
					}
				}
				if (list.size() > 0) {// 有未上传的文件
					// The upload reply in onSuccess continues with addServerAttachmentIds and then
					// commitInfo.
					SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES,
							list, "oa_plan", this);
				} else {

					// Every row is already on the server, so only their stored ids are collected.
					fileUrlList = new ArrayList<>();
					addServerAttachmentIds();
					commitInfo();
				}
			}

		}
	}

	/**
	 * Builds the form map from the current fields and sends it to addPlan or updatePlan. It relies
	 * on judgeData's checks having passed, since it reads the supervisor, leader, type and
	 * category without null checks.
	 */
	private void commitInfo() {
		HashMap<String, String> map = new HashMap<>();
		map.put("name", etName.getText().toString());
		map.put("supervisor_id", checkman.getId());
		map.put("leader_id", responsibleman.getId());
		map.put("type", planType.getId());
		// Times are sent as the label text, which getXTime formats as "yyyy-MM-dd HH:mm".
		map.put("start_time", tvStarttime.getText().toString());
		map.put("end_time", tvFinishtime.getText().toString());
		map.put("content", reContent.getHtml());
		map.put("category", planCategory.getId());
		if (planType.getId().equals("2")) {// 个人计划
			map.put("is_secret", sbSecret.isChecked() ? "1" : "0");
		}
		// Attachments and copied users are sent as JSON arrays of id strings, such as ["7","9"]
		// for ids 7 and 9, and only when non-empty.
		JsonArray ja_image = new JsonArray();
		if (fileUrlList.size() > 0) {
			for (int i = 0; i < fileUrlList.size(); i++) {
				ja_image.add(fileUrlList.get(i).getId());
			}
			map.put("attachments", ja_image.toString());
		}

		if (chaosongList != null && chaosongList.size() > 0) {
			JsonArray ja = new JsonArray();
			for (int i = 0; i < chaosongList.size(); i++) {
				ja.add(chaosongList.get(i).getId());
			}
			map.put("cc_ids", ja.toString());
		}

		// Linked records are sent only for a new plan, under the same keys that initData reads.
		// With nothing linked, child_datas is the empty object {}.
		if (planInfo == null) {// 创建计划，有关联类型

			JsonObject jo_related = new JsonObject();
			if (taskList != null && taskList.size() > 0) {
				JsonArray ja = new JsonArray();
				for (int i = 0; i < taskList.size(); i++) {
					ja.add(taskList.get(i).getId());
				}
				jo_related.add("oa_task", ja);
			}
			if (noticeList != null && noticeList.size() > 0) {
				JsonArray ja = new JsonArray();
				for (int i = 0; i < noticeList.size(); i++) {
					ja.add(noticeList.get(i).getId());
				}
				jo_related.add("notice", ja);
			}
			if (approvalList != null && approvalList.size() > 0) {
				JsonArray ja = new JsonArray();
				for (int i = 0; i < approvalList.size(); i++) {
					ja.add(approvalList.get(i).getId());
				}
				jo_related.add("oa_approval", ja);
			}
			if (loglList != null && loglList.size() > 0) {
				JsonArray ja = new JsonArray();
				for (int i = 0; i < loglList.size(); i++) {
					ja.add(loglList.get(i).getId());
				}
				jo_related.add("oa_diary", ja);
			}
			map.put("child_datas", jo_related.toString());
			SaitianWebUtils.getInstance().addPlan(WEB_ADDPLAN, map, this);
		} else {

			// An update sends the same map without child_datas, addressed by the plan's id.
			SaitianWebUtils.getInstance().updatePlan(WEB_UPDATE_PLAN,
					planInfo.getId(), map, this);
		}

	}

	/**
	 * For each kept row whose id contains "http", finds the attachment in planInfo with that URL
	 * and adds its id to fileUrlList, so server attachments the user removed are left out of the
	 * attachments sent. Such rows come only from initData, which runs only when planInfo is set.
	 */
	private void addServerAttachmentIds() {
		for (int i = 0; i < filesAdapterList.size(); i++) {
			if (filesAdapterList.get(i).getId().contains("http")) {
				for (int j = 0; j < planInfo.getAttachments().size(); j++) {
					if (planInfo.getAttachments().get(j).getUrl()
							.equals(filesAdapterList.get(i).getId())) {
						ImageInfo info = new ImageInfo();
						info.setId(planInfo.getAttachments().get(j).getId());
						fileUrlList.add(info);
					}
				}
			}
		}
	}

	/**
	 * Opens the app's image selector; the result comes back under INTENTN_CHOOSE_PHOTO.
	 */
	private void choosePhoto() {
		gotoImageSelector(INTENTN_CHOOSE_PHOTO);
	}

	/**
	 * 预计完成时间
	 * 
	 * @param finishTime
	 */
	public void getFinishTime(final TextView finishTime) {
		// Rebuilds the shared picker for the finish field, opening at the current time. A pick is
		// parsed back at minute precision and compared with the start label, and a finish at or
		// before the start is rejected. If the start text fails to parse, both values stay 0, so
		// the pick is rejected too.
		pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date, List<String> times) {
				long shiftTime = 0, nowTime = 0;
				SimpleDateFormat nowformat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");

				String time = nowformat.format(date);
				try {
					Date shifttime = nowformat.parse(tvStarttime.getText()
							.toString().trim());
					Date nowtime = nowformat.parse(time);
					shiftTime = shifttime.getTime();
					nowTime = nowtime.getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (nowTime <= shiftTime) {
					showToast("预计完成时间不能小于开始时间");
				} else {
					finishTime.setText(getXTime(date));
				}

			}
		});
	}

	private void hideKeyBoard() {
		// Hides the soft keyboard using the decor view's window token, so it works whichever view
		// holds focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	/**
	 * 开始时间选择
	 * 
	 * @param time
	 */
	public void getTime(final TextView time) {
		// Rebuilds the shared picker for the start field. The picked time is formatted with
		// getXTime and kept only if CompareTime.compareNowTime accepts it; otherwise a toast asks
		// for a time not before now.
		pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date, List<String> times) {
				String nowTime = getXTime(date);
				if (!CompareTime.compareNowTime(nowTime)) {
					showToast("相应时间不能小于当前时间");
				} else {
					time.setText(nowTime);
				}
			}
		});
	}

	public String getXTime(Date date) {
		// Formats to minute precision in the default locale and time zone. getFinishTime parses
		// the same pattern back, so the two patterns must stay identical.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String time = format.format(date);
		return time;
	}

	/**
	 * Created in onCreate on the main thread, so its messages run on that thread and may touch the
	 * views and lists directly.
	 */
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_CHOOSE_TASK:
				// The message object is cast unchecked to a TaskInfo list. New ids are merged with
				// the comma-string duplicate check, and a fresh adapter is bound each time.
				List<TaskInfo> list_task = (List<TaskInfo>) msg.obj;
				String str = ",";
				if (taskList.size() > 0) {
					for (int i = 0; i < taskList.size(); i++) {
						str = str + taskList.get(i).getId() + ",";
					}
					for (int i = 0; i < list_task.size(); i++) {
						if (!str.contains("," + list_task.get(i).getId() + ",")) {
							taskList.add(new PersonInfo(list_task.get(i)
									.getId(), list_task.get(i).getName()));
						}
					}
					taskAdapter = new CommonAdapter(AddPlanActivity.this,
							taskList, new TravelCallBack() {

								@Override
								public void deleteItem(int position) {
									taskList.remove(position);
									taskAdapter.notifyDataSetChanged();
								}
							});
					lvRelativeMission.setAdapter(taskAdapter);
				} else {
					for (int i = 0; i < list_task.size(); i++) {
						taskList.add(new PersonInfo(list_task.get(i).getId(),
								list_task.get(i).getName()));
					}
					// With no existing tasks, every chosen task is added without checking.
					taskAdapter = new CommonAdapter(AddPlanActivity.this,
							taskList, new TravelCallBack() {

								@Override
								public void deleteItem(int position) {
									taskList.remove(position);
									taskAdapter.notifyDataSetChanged();
								}
							});
					lvRelativeMission.setAdapter(taskAdapter);
				}
				break;
			case INTENTN_CHOOSE_NOTICE:
				if (noticeList.size() > 1) {
				}
				break;

			default:
				break;
			}
		}
	}

	// 富文本菜单属性
	private boolean isBold = false, isUnderline = false, isItalic = false,
			isNumber = false;
	/**
	 * Set by the focus listeners; when the keyboard opens, onLayoutChange shows the toolbar only
	 * while the editor is the focused field.
	 */
	private boolean isRich = false;

	/**
	 * 根据根布局高度变化判断软键盘弹起或收起，显示或隐藏富文本菜单
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

		// Zero bottoms are skipped, so the first layout pass is ignored. A drop of more than 300
		// pixels counts as the keyboard opening: a bottom going from 1800 to 1100 shrinks by 700,
		// so the toolbar appears if the editor has focus.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > 300)) {

			if (isRich)
				llBottom.setVisibility(View.VISIBLE);

		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 300)) {
			// A growth of more than 300 pixels counts as the keyboard closing, and hides the
			// toolbar whichever field had focus.
			llBottom.setVisibility(View.GONE);
		}
	}
}
