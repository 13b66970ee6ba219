/*
 * Binds invitation entries to rows that show the creator's avatar, the name, status, creation date
 * and content, plus up to two action buttons. Holders are bound with ButterKnife and kept in the
 * view tag for reuse. Button taps go to the TextCallback with the chosen button's id and the
 * invitation id, and the adapter itself never changes the list.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.InvitationInfo;
import com.qy.vnc.callback.TextCallback;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

/**
 * 描述:经销商邀约Adapter
 */
public class InvitationAdapter extends BaseAdapter {

	private List<InvitationInfo> list;

	private Context mContext;

	/**
	 * Receives button taps as setResult(0, buttonId, invitationId).
	 */
	private TextCallback listener;

	public InvitationAdapter(Context context, List<InvitationInfo> list, TextCallback listener) {
		this.list = list;
		this.mContext = context;
		this.listener = listener;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_invitation, null);
			ButterKnife.inject(this, convertView);
			// The holder constructor binds its annotated fields to the inflated row, so it can
			// only be created after inflation.
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// getCreator must not return null for any entry, since its avatar is read without a check.
		ImageLoaderUtils.getInstance().displayNetHeadImage(list.get(position).getCreator().getAvatar(), viewHolder.ivHead);
		viewHolder.tvTitle.setText(list.get(position).getName());
		viewHolder.tvStatus.setText(list.get(position).getStatus_text());
		viewHolder.tvDate.setText(list.get(position).getCreate_time_text());
		viewHolder.tvContent.setText(list.get(position).getContent());
		// The row's button bar shows only when the server sends buttons. Button two reads index 1,
		// and only when the list holds a second button.
		if (list.get(position).getButtons() != null && list.get(position).getButtons().size() > 0) {
			viewHolder.llButton.setVisibility(View.VISIBLE);
			// The listener looks up the entry's buttons when tapped, not when bound, so it reads
			// the entry's list at tap time.
			viewHolder.buttonOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.setResult(0, list.get(position).getButtons().get(0).getId(), list.get(position).getId());
				}
			});
			viewHolder.buttonTwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (list.get(position).getButtons().size() > 1) {
						listener.setResult(0, list.get(position).getButtons().get(1).getId(), list.get(position).getId());
					}
				}
			});
		}else{
			viewHolder.llButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Fields are package-private because ButterKnife cannot bind private fields.
	 */
	static class ViewHolder {
		@InjectView(R.id.iv_head)
		RoundAngleImageView ivHead;
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.tv_status)
		TextView tvStatus;
		@InjectView(R.id.tv_date)
		TextView tvDate;
		@InjectView(R.id.tv_content)
		TextView tvContent;
		@InjectView(R.id.button_one)
		Button buttonOne;
		@InjectView(R.id.button_two)
		Button buttonTwo;
		@InjectView(R.id.ll_button)
		LinearLayout llButton;
		@InjectView(R.id.ll_buttons)
		LinearLayout llButtons;
		@InjectView(R.id.textView1)
		TextView textView1;
		@InjectView(R.id.lv_all)
		LinearLayout lvAll;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
