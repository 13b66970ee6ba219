/*
 * Shows home feed entries, each row holding an avatar loaded with Picasso, the user name, a title,
 * a time label and a mode label whose text color depends on the mode name. Rows are recycled
 * through a holder stored in the view tag.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.modle.HomeInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页adapter
 * 
 */
public class HomeListAdapter extends BaseAdapter {

	private Context context;
	private List<HomeInfo.DATABean.DLISTBean> mDlist;
	/**
	 * Row 0 reports the head type and every other row the normal type, although both inflate the
	 * same layout.
	 */
	private static final int VIEW_HEAD = 0;
	private static final int VIEW_NORMAL = 1;

	public HomeListAdapter(Context context, List<HomeInfo.DATABean.DLISTBean> mDlist) {
		this.context = context;
		this.mDlist = mDlist;
	}
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? VIEW_HEAD : VIEW_NORMAL;
	}

	/**
	 * BaseAdapter reports one view type by default, so this returns 2, covering the values 0 and 1
	 * from getItemViewType; a recycled view is only passed back to rows of the same type.
	 */
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 1;
	}

	@Override
	public int getCount() {
		return mDlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mDlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeListHolder holder;

		if (convertView==null){
			holder = new HomeListHolder();
					convertView = View.inflate(context, R.layout.message_list_item,
							null);
					holder.imageView = (ImageView) convertView
							.findViewById(R.id.imageView);
					holder.name = (TextView) convertView.findViewById(R.id.tv_name);
					holder.message = (TextView) convertView
							.findViewById(R.id.tv_message);
					holder.type = (TextView) convertView
							.findViewById(R.id.tv_type);
					holder.time = (TextView) convertView
							.findViewById(R.id.tv_time);
					convertView.setTag(holder);
		}else{
			holder = (HomeListHolder) convertView.getTag();
		}
		// Picasso loads asynchronously, resizes the image to 50 by 50 and then applies the
		// transform; a new request into the same ImageView replaces any earlier one, so a recycled
		// row does not show the old avatar once its new load finishes.
		Picasso.with(context).load(mDlist.get(position).USERPHOTO).resize(50,50).transform(new SetTransformImage().transform).into(holder.imageView);
		holder.name.setText(mDlist.get(position).USERNAME);
		holder.message.setText(mDlist.get(position).TITLE);
		holder.time.setText(mDlist.get(position).TIMENAME);

		String type = mDlist.get(position).MODENAME;
		holder.type.setText(type);
		// Only four mode names set a color; the constant-first equals also tolerates a null mode
		// name.
		if("通知".equals(type)){
			holder.type.setTextColor(Color.parseColor("#FFDA7E"));
		}else if("日程".equals(type)){
			holder.type.setTextColor(Color.parseColor("#FF7E3F"));
		}else if("销售管理".equals(type)){
			holder.type.setTextColor(Color.parseColor("#6C9945"));
		}else if("任务".equals(type)){
			holder.type.setTextColor(Color.parseColor("#36B1EE"));
		}
		return convertView;
	}

	class HomeListHolder {
		ImageView imageView;
		TextView name;
		TextView message;
		TextView type;
		TextView time;
	}
}
