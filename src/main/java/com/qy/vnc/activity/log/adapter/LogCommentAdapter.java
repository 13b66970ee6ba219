/*
 * Supplies list rows for log comments, each showing the commenter's avatar or a coloured name
 * badge, plus the name, time and text. Tapping a row's title area asks the server for the
 * commenter's details with this adapter as callback. onSuccess parses the JSON result and opens
 * PersonInfoActivity, and the error callbacks show toasts. RegetData repeats the request with the
 * id stored by the last tap, so it relies on a tap having happened first.
 */
package com.qy.vnc.activity.log.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.PersonInfoActivity;
import com.qy.vnc.activity.bean.DetailPersonInfo;
import com.qy.vnc.activity.log.bean.LogCommentInfo;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.List;

public class LogCommentAdapter extends BaseAdapter implements
		NewWebCallback {
	private Context mContext;

	/**
	 * Kept by reference, so getCount and getView read the caller's current contents on each call.
	 */
	private List<LogCommentInfo> list;

	/**
	 * Creator id of the last tapped row, which RegetData sends again; it stays null until a tap.
	 */
	private String current_id;

	public LogCommentAdapter(Context context, List<LogCommentInfo> data) {
		super();
		this.mContext = context;
		this.list = data;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
		// happen only for new rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_logcomment, null);
			ButterKnife.inject(convertView);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LogCommentInfo info = list.get(position);
		// A non-empty avatar URL shows the image and hides the badge; otherwise the badge is
		// shown. Both branches set every visibility because a recycled row keeps the state of the
		// item it showed before.
		if (info.getCreator().getAvatar() != null && !info.getCreator().getAvatar().equals("")) {
			viewHolder.ivHead.setVisibility(View.VISIBLE);
			viewHolder.rvHeadBg.setVisibility(View.GONE);
			viewHolder.tvHeadName.setVisibility(View.GONE);
			ImageLoaderUtils.getInstance().displayNetHeadImage(
					info.getCreator().getAvatar(), viewHolder.ivHead);
		} else {
			viewHolder.ivHead.setVisibility(View.GONE);
			viewHolder.rvHeadBg.setVisibility(View.VISIBLE);
			viewHolder.tvHeadName.setVisibility(View.VISIBLE);

			// Names longer than two characters show only their last two characters; for example, a
			// four-character name shows its final two. A null name is shown as is.
			if (info.getCreator().getRealname() == null || info.getCreator().getRealname().length() <= 2) {
				viewHolder.tvHeadName.setText(info.getCreator().getRealname());
			} else {
				viewHolder.tvHeadName.setText(info.getCreator().getRealname()
						.substring(info.getCreator().getRealname().length() - 2));
			}
			// A null or empty colour leaves the badge with its current colour.
			if (info.getCreator().getBg_color() != null
					&& !info.getCreator().getBg_color().equals("")) {
				viewHolder.rvHeadBg.setColor(info.getCreator().getBg_color());
			}
		}
		viewHolder.tvName.setText(info.getCreator().getRealname());
		viewHolder.tvTime.setText(info.getCreate_time_text());
		viewHolder.etContent.setText(info.getContent());
		viewHolder.rlTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is read at tap time using the position captured when the row was bound,
				// and saved for RegetData.
				current_id = list.get(position).getCreator().getId();
				getDetailPersonInfo(list.get(position).getCreator().getId());
			}
		});
		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.rv_head_bg)
		RoundView rvHeadBg;
		@InjectView(R.id.tv_head_name)
		TextView tvHeadName;
		@InjectView(R.id.iv_head)
		RoundAngleImageView ivHead;
		@InjectView(R.id.rl_head)
		RelativeLayout rlHead;
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.tv_time)
		TextView tvTime;
		@InjectView(R.id.et_content)
		TextView etContent;
		@InjectView(R.id.rl_title)
		RelativeLayout rlTitle;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Request tag passed with the web call and matched in onSuccess to choose the handler.
	 */
	private final String WEB_GETPERSONINFO = "WEB_GETPERSONINFO";

	private void getDetailPersonInfo(String userId) {
		SaitianWebUtils.getInstance().getPersonDetailInfo(WEB_GETPERSONINFO,
				userId, LogCommentAdapter.this);
	}

	@Override
	public void onNetError(String methodName) {
		ToastUtils.showToast("网络错误，请检查网络");
	}

	@Override
	public void onRequestError(String methodName, String errorMesage) {
		ToastUtils.showToast(errorMesage);
	}

	@Override
	public void onSuccess(String methodName, String page_count, String message,
			String result) {
		// Only results tagged WEB_GETPERSONINFO open the detail screen; other tags are ignored.
		if (methodName.equals(WEB_GETPERSONINFO)) {
			DetailPersonInfo info = GsonUtils.jsonToBean(result,
					DetailPersonInfo.class);
			Intent intent = new Intent();
			intent.putExtra("info", info);
			intent.setClass(mContext, PersonInfoActivity.class);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void RegetData(String methodName) {
		SaitianWebUtils.getInstance().getPersonDetailInfo(WEB_GETPERSONINFO,
				current_id, LogCommentAdapter.this);
	}
}
