/*
 * Lists breadcrumb titles one per row, and marks the last title, the current level, in red on the
 * common background with its arrow hidden. Rows are recycled through a holder that keeps the text
 * view's inflated colours and background, so rows that are not last can be put back to them.
 */
package com.qy.vnc.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;

import java.util.List;

public class RemotListAdapter1 extends BaseAdapter{

	List<String> mTitle;
	Context context;
	
	public RemotListAdapter1(Context context,List<String> mTitle){
		this.mTitle = mTitle;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mTitle.size();
	}

	@Override
	public Object getItem(int position) {
		return mTitle.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemoteHolder holder;
		// Defaults are captured right after inflation, before any row has been restyled.
		if(convertView == null){
			holder = new RemoteHolder();
			convertView = View.inflate(context, R.layout.remot_list_item, null);
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			holder.imgUp = (ImageView) convertView.findViewById(R.id.img_up);
			holder.defaultColors = holder.tv_item.getTextColors();
			holder.defaultBg = holder.tv_item.getBackground();
			convertView.setTag(holder);
		}else{
			holder =  (RemoteHolder) convertView.getTag();
		}
		holder.tv_item.setText(mTitle.get(position));
		// Recycled rows may have been the last row before, so visibility is reset each time. Text
		// colour and background are restored to the inflated defaults for rows that are not last.
		holder.imgUp.setVisibility(View.VISIBLE);
		if(position==mTitle.size()-1){
			holder.tv_item.setTextColor(Color.parseColor("#ff0000"));
			holder.tv_item.setBackgroundResource(R.color.common_bg);
			holder.imgUp.setVisibility(View.GONE);	
		}else{
			holder.tv_item.setTextColor(holder.defaultColors);
			holder.tv_item.setBackgroundDrawable(holder.defaultBg);
		}
		return convertView;
	}

	class RemoteHolder{
		TextView tv_item;
		ImageView imgUp;
		ColorStateList defaultColors;
		Drawable defaultBg;
	}
	
}
