/*
 * Lists CustomInfo records by name with a check image, and tracks the chosen records by matching
 * ids. setSelect changes select_list and then calls notifyDataSetChanged. getView then draws each
 * row's check from select_list. In single-choose mode a call replaces the whole selection with one
 * record; otherwise each call toggles the given record in or out. getSelectList returns the live
 * selection list, not a copy.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户Adapter
 */
public class ChooseCustomAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The constructor replaces this initial list with the caller's own list object.
	 */
	private List<CustomInfo> list = new ArrayList<CustomInfo>();
	/**
	 * The chosen records, matched by getId() and not by object identity. getSelectList returns
	 * this same object, so changes made by the caller affect what getView draws.
	 */
	private List<CustomInfo> select_list = new ArrayList<CustomInfo>();
	/**
	 * Fixed at construction; it decides whether setSelect replaces or toggles.
	 */
	private boolean isSingleChoose = false;

	public ChooseCustomAdapter(Context mContext, boolean isSingleChoose,
			List<CustomInfo> list) {
		super();
		this.list = list;
		this.mContext = mContext;
		this.isSingleChoose = isSingleChoose;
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
		// Views are looked up once per inflated row and kept in its tag. On each later bind only
		// the name and the check image are written.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_customer, null);
			holder.head = (RoundAngleImageView) convertView
					.findViewById(R.id.iv_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.company = (TextView) convertView
					.findViewById(R.id.tv_company);
			holder.tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
			holder.tag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
			holder.tag3 = (TextView) convertView.findViewById(R.id.tv_tag3);
			holder.headname = (TextView) convertView
					.findViewById(R.id.tv_head_name);
			holder.round = (RoundView) convertView.findViewById(R.id.rv_head_bg);

			holder.ivCheck = (ImageView) convertView
					.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CustomInfo customInfo = list.get(position);
		holder.ivCheck.setVisibility(View.VISIBLE);
		holder.name.setText(customInfo.getName());

		// Resetting to unselected first stops a recycled row from keeping another record's check.
		// The loop below switches it to ic_blue_check when any selected id equals this row's id,
		// so each row costs one pass over the selection.
		holder.ivCheck.setImageResource(R.drawable.checkbox_unselected);
		if (select_list.size() != 0) {
			for (int i = 0; i < select_list.size(); i++) {
				if (select_list.get(i).getId().equals(list.get(position).getId())) {
					holder.ivCheck.setImageResource(R.drawable.ic_blue_check);
					break;
				}
			}
		} else {
			holder.ivCheck.setImageResource(R.drawable.checkbox_unselected);
		}

		return convertView;
	}

	public List<CustomInfo> getSelectList() {
		return select_list;
	}

	public void setSelect(CustomInfo selectInfo) {
		// Single-choose mode: after this call the selection holds exactly the record just passed
		// in, even when it was already chosen.
		if (isSingleChoose == true) {
			select_list.clear();
			select_list.add(selectInfo);
		} else {
			if (select_list.size() == 0) {
				select_list.add(selectInfo);
			}else{
				
				// Joins the selected ids as ",a,b," and searches for ",id,". The commas stop one
				// id matching inside another: with ids 12 and 3 the string is ",12,3,", and id 1
				// does not match because ",1," is absent.
				String ids = ",";
				for(int i = 0; i< select_list.size();i++){
					ids = ids+ select_list.get(i).getId() + ",";
				}
				
				if(ids.contains("," + selectInfo.getId()+",")){
					// The id is present, so the first entry with that id is removed, which toggles
					// the record off.
					for(int i = 0; i< select_list.size();i++){
						if(select_list.get(i).getId().equals(selectInfo.getId())){
							select_list.remove(i);
							break;
						}
					}
				}else{
					// The id is new, so the record is appended and the row is drawn checked on the
					// next redraw.
					select_list.add(selectInfo);
				}

			}

		}

		notifyDataSetChanged();
	}

	class ViewHolder {
		RoundAngleImageView head;
		TextView tag1, tag2, tag3, headname;
		TextView name, company;
		ImageView ivCheck;
		RoundView round;

	}
}
