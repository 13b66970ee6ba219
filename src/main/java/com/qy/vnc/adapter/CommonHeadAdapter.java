/*
 * Shows each PersonInfo as a head image plus its real name in item_common_head rows. When avatar
 * is non-empty, the network image is loaded into ivHead and the coloured circle is hidden.
 * Otherwise a RoundView circle shows the last two characters of realname, tinted from bg_color
 * when one is given. Each inflated row keeps its ViewHolder in its tag for reuse.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

import java.util.List;

public class CommonHeadAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Kept by reference from the caller; getCount and getItem read it directly.
	 */
	private List<PersonInfo> list;

	public CommonHeadAdapter(Context mContext, List<PersonInfo> list) {
		super();
		this.list = list;
		this.mContext = mContext;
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

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_common_head, null);
			ButterKnife.inject(convertView);
			// The holder's constructor fills its annotated fields through ButterKnife.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PersonInfo info = list.get(position);

			// A null or empty avatar string both count as no image and lead to the text circle.
			if (info.getAvatar() != null && !info.getAvatar().equals("")) {

				// All three visibilities are set on both paths, because a recycled row may come
				// from a person shown the other way.
				holder.ivHead.setVisibility(View.VISIBLE);
				holder.rvHeadBg.setVisibility(View.GONE);
				holder.tvHeadName.setVisibility(View.GONE);
				ImageLoaderUtils.getInstance().displayNetHeadImage(info.getAvatar(),
						holder.ivHead);
			} else {
				holder.ivHead.setVisibility(View.GONE);
				holder.rvHeadBg.setVisibility(View.VISIBLE);
				holder.tvHeadName.setVisibility(View.VISIBLE);

				// realname must be non-null. Names of two characters or fewer are shown whole;
				// longer ones keep only the last two. For example, a 5-character name gives
				// substring(3), its 4th and 5th characters.
				if (info.getRealname().length() <= 2) {
					holder.tvHeadName.setText(info.getRealname());
				} else {
					holder.tvHeadName.setText(info.getRealname().substring(
							info.getRealname().length() - 2));

				}
				// With no bg_color the RoundView keeps the color it already had, which for a
				// recycled row is the previous person's.
				if (info.getBg_color() != null && !info.getBg_color().equals("")) {
					holder.rvHeadBg.setColor(info.getBg_color());
				}

			}

		// The full real name is shown on every row, whatever the head shows.
		holder.tvName.setText(info.getRealname());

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

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}
}
