/*
 * Lists messages with a type icon and text color chosen from the item's model, an unread marker,
 * the title, content, type label and send time. The unread marker is hidden when the item's read
 * flag is "1" or when its id has been recorded through setReadMessage, so a row can show as read
 * without changing the item itself.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.approval.bean.MessageInfo;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private List<MessageInfo> list;

	private Context mContext;

	/**
	 * Comma-delimited set of ids marked read; the leading comma means every recorded id ends up
	 * enclosed by commas.
	 */
	private String readMessage = ",";

	public MessageListAdapter(Context context, List<MessageInfo> list) {
		this.list = list;
		this.mContext = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_message, null);
			viewHolder.pic = (ImageView) convertView.findViewById(R.id.iv_img);
			viewHolder.unread = (RoundAngleImageView) convertView.findViewById(R.id.iv_unread);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.content = (TextView) convertView.findViewById(R.id.et_content);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_info_time);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_info_type);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MessageInfo item = list.get(position);
		
		// getModel must not return null; four model values each choose a color and an icon.
		if(item.getModel().equals("oa_sales_planning")){
			viewHolder.type.setTextColor(Color.parseColor("#E13F11"));
			viewHolder.pic.setImageResource(R.drawable.ic_message_xiaoshoujihua);
		}else if(item.getModel().equals("oa_task")){
			viewHolder.type.setTextColor(Color.parseColor("#148250"));
			viewHolder.pic.setImageResource(R.drawable.ic_message_renwu);
		}else if(item.getModel().equals("oa_approval")){
			viewHolder.type.setTextColor(Color.parseColor("#2A75C0"));
			viewHolder.pic.setImageResource(R.drawable.ic_message_shenpi);
		}else if(item.getModel().equals("notice")){
			viewHolder.type.setTextColor(Color.parseColor("#EC8308"));
			viewHolder.pic.setImageResource(R.drawable.ic_message_tongzhi);
		}
		
		// The surrounding commas prevent partial matches: after setReadMessage("12") the string is
		// ",12,", and a check for id 2 looks for ",2,", which is not there.
		if(readMessage.contains(","+item.getId()+",")){
			viewHolder.unread.setVisibility(View.GONE);
		}else{
			// Only the exact string "1" counts as read, and getIs_read must not return null.
			if(item.getIs_read().equals("1")){
				viewHolder.unread.setVisibility(View.GONE);
			}else{
				viewHolder.unread.setVisibility(View.VISIBLE);
			}
		}
		
		viewHolder.title.setText(item.getTitle());
		viewHolder.content.setText(item.getContent());
		viewHolder.type.setText(item.getModel_text());
		viewHolder.time.setText(item.getSend_time_text());
		
		return convertView;
	}

	class ViewHolder {
		ImageView pic;
		RoundAngleImageView unread;
		TextView title;
		TextView content;
		TextView time;
		TextView type;
	}

	
	/**
	 * Appends the id without checking for duplicates, so a repeated id only makes the string
	 * longer; visible rows change only after the adapter is notified of a data change.
	 */
	public void setReadMessage(String id) {
		this.readMessage += id+",";
	}

}
