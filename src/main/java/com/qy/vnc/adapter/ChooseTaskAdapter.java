/*
 * Shows TaskInfo names in item_choose_task rows with a check image, and tracks which tasks are
 * chosen by id. setSelect updates select_list and calls notifyDataSetChanged. getView then marks a
 * row checked when any selected task shares its id. In single-choose mode a call leaves exactly
 * that task selected. Otherwise each call toggles the task in or out.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.task.been.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseTaskAdapter extends BaseAdapter {
	private Context context;
	private List<TaskInfo> list;
	private boolean isSingleChoose;

	/**
	 * Created empty in the constructor and never reassigned, so the list returned by
	 * getSelect_list stays the live selection.
	 */
	private List<TaskInfo> select_list;

	public List<TaskInfo> getSelect_list() {
		return select_list;
	}

	public void setSelect(TaskInfo selectinfo) {
		// Single-choose mode clears the selection and adds the task again even if it was already
		// chosen, so selecting twice does not deselect it.
		if (isSingleChoose == true) {
			select_list.clear();
			select_list.add(selectinfo);
		} else {
			if (select_list.size() == 0) {
				select_list.add(selectinfo);
			}else{
				
				// Builds ",a,b," from the selected ids and checks for ",id,". The delimiters keep
				// id 2 from matching inside ",12,".
				String ids = ",";
				for(int i = 0; i< select_list.size();i++){
					ids = ids+ select_list.get(i).getId() + ",";
				}
				
				if(ids.contains("," + selectinfo.getId()+",")){
					// Removes only the first task with a matching id; break stops the loop before
					// indexes shift.
					for(int i = 0; i< select_list.size();i++){
						if(select_list.get(i).getId().equals(selectinfo.getId())){
							select_list.remove(i);
							break;
						}
					}
				}else{
					select_list.add(selectinfo);
				}
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * The task list is kept by reference. The selection always starts empty, so nothing shows
	 * checked until setSelect is called.
	 */
	public ChooseTaskAdapter(Context context, List<TaskInfo> list,
			boolean isSingleChoose) {
		super();
		this.context = context;
		this.list = list;
		select_list = new ArrayList<TaskInfo>();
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_choose_task, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The name and check are rewritten on every bind, because a recycled row still holds the
		// values of the task it showed before.
		holder.name.setText(list.get(position).getName());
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

	class ViewHolder {
		ImageView ivCheck;
		TextView name;
	}
}
