/*
 * Shows one text row per server group name, with the first row highlighted in red text on a set
 * background and every other row in the text view's own styling.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ServerGroupIno;

import java.util.List;

public class RemotListAdapter extends BaseAdapter {
	Context context;
	List<ServerGroupIno> mDataSets;
	public RemotListAdapter(Context context, List<ServerGroupIno> mDataSets) {
		super();
		this.mDataSets = mDataSets;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list asks getView for no position.
		return mDataSets!=null? mDataSets.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mDataSets!=null? mDataSets.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemoteHolder holder;
		if (convertView == null) {
			holder = new RemoteHolder();
			convertView = View.inflate(context, R.layout.remot_list_item, null);
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			// The text view's own colors and background are saved at inflation, before any
			// highlight is applied, so they can be put back when this view is reused for a row
			// other than the first.
			holder.defaultColors = holder.tv_item.getTextColors();
			holder.defaultBackground = holder.tv_item.getBackground();
			convertView.setTag(holder);
		} else {
			holder = (RemoteHolder) convertView.getTag();
		}
		holder.tv_item.setText(mDataSets.get(position).getName());
		// Only row 0 gets red text and a background. Other rows get the original values back,
		// so a recycled view does not carry the highlight into them.
		if(position==0) {
			holder.tv_item.setTextColor(Color.parseColor("#ff0000"));
			holder.tv_item.setBackgroundResource(R.color.common_bg);
		} else {
			holder.tv_item.setTextColor(holder.defaultColors);
			holder.tv_item.setBackgroundDrawable(holder.defaultBackground);
		}
		return convertView;
	}

	/**
	 * Keeps the row's text view together with its unhighlighted colors and background.
	 */
	class RemoteHolder{
		TextView  tv_item;
		ColorStateList defaultColors;
		Drawable defaultBackground;
	}
}
