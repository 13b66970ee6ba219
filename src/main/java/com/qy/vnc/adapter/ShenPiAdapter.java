/*
 * Lays out a grid of chosen people, each with avatar and name, followed by one extra cell showing
 * an add icon. The count is the person count plus one; the position equal to the list size is the
 * add cell, and every other position maps straight to a person. Both branches set the visibility
 * of the avatar, side image, name and time views, so a recycled cell does not keep the other
 * kind's look.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.ArrayList;

public class ShenPiAdapter extends BaseAdapter {

	ArrayList<PersonInfo> list;
	Context context;
	public ShenPiAdapter(Context context, ArrayList<PersonInfo> list1) {

		list = list1;
		this.context = context;

	}

	@Override
	public int getCount() {
		// One cell more than the people: two people give three cells, the last one being the add
		// cell.
		return list.size()+1;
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
		ViewHolderSP viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolderSP();
			convertView = LayoutInflater.from(context).inflate(R.layout.shenpi_gvitem, null);
			viewHolder.rl_shenpi=(RelativeLayout)convertView.findViewById(R.id.rl_shenpi);
			viewHolder.tv_USERNAME = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_INPUTTIMENAME = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.img_user = (RoundAngleImageView) convertView.findViewById(R.id.img_icon);

			viewHolder.img_csLeft = (ImageView) convertView.findViewById(R.id.img_csLeft);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderSP) convertView.getTag();
		}

		if (position == list.size()) {
			viewHolder.img_user.setVisibility(View.VISIBLE);
			viewHolder.img_user.setImageResource(R.drawable.addpel);
			viewHolder.img_csLeft.setVisibility(View.GONE);
			viewHolder.tv_INPUTTIMENAME.setVisibility(View.GONE);
			// The name is made invisible rather than gone, so it still takes its space in the add
			// cell.
			viewHolder.tv_USERNAME.setVisibility(View.INVISIBLE);
		}

		else {

			viewHolder.img_csLeft.setVisibility(View.VISIBLE);

			viewHolder.tv_USERNAME.setVisibility(View.VISIBLE);
			viewHolder.tv_USERNAME.setText(list.get(position).getRealname());
			viewHolder.tv_USERNAME.setTextSize(13);
			viewHolder.img_user.setVisibility(View.VISIBLE);
			viewHolder.tv_INPUTTIMENAME.setVisibility(View.GONE);

			// An empty avatar string shows the built-in placeholder; any other value is handed to
			// ImageLoaderUtils to display.
			if (list.get(position).getAvatar().equals("")) {
				viewHolder.img_user.setImageResource(R.drawable.nullphoto);
			} else {
				ImageLoaderUtils.getInstance().displayNetHeadImage(list.get(position).getAvatar(), viewHolder.img_user);
			}

		}
		return convertView;

	}

	private class ViewHolderSP {

		TextView tv_USERNAME, tv_INPUTTIMENAME;//用户名,其他信息

		RelativeLayout rl_shenpi;
		RoundAngleImageView img_user;
		ImageView img_csLeft;

	}


}
