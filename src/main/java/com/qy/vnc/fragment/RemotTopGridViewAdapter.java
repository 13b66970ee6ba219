/*
 * Supplies one grid cell per ServerGroupIdInfo, showing the server's name and an icon that
 * combines online state with Windows version. getCount, getItem and getItemId index straight into
 * the list given to the constructor. getView recycles cells through a holder kept in the view tag.
 * The list is held by reference, so the caller's later changes appear once the adapter is told its
 * data changed.
 */
package com.qy.vnc.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ServerGroupIdInfo;

import java.util.List;

/**
 * 远程主机GridView的Adapter
 *
 */
public class RemotTopGridViewAdapter extends BaseAdapter {
	/**
	 * Both fields are set once in the constructor; list must not be null because every accessor
	 * dereferences it.
	 */
	Context context;
	List<ServerGroupIdInfo> list;

	public RemotTopGridViewAdapter(Context context, List<ServerGroupIdInfo> list) {
		this.context = context;
		this.list = list;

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
		// The id is just the position, so it does not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RemotTopHolder holder;
		// Inflation and findViewById run only for a fresh cell; a recycled convertView already
		// carries its holder in the tag.
		if (convertView == null) {
			holder = new RemotTopHolder();
			convertView = View.inflate(context, R.layout.remot_top_item, null);
			holder.iv_line_state = (ImageView) convertView.findViewById(R.id.iv_line_state);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (RemotTopHolder) convertView.getTag();
		}

		holder.tv_name.setText(list.get(position).getName());

		String online = list.get(position).getOnline_status();
		String ver = list.get(position).getSystem_version();
		// Status "1" picks the _on icons and "0" the _off icons; any other status sets no icon.
		// Within each branch the first matching substring wins. For example, "Win7 Professional"
		// gives win7_on2x, and a version naming none of the listed systems falls to the unknow
		// icon.
		if ("1".equals(online)) {
			if (ver.contains("Win7")) {
				holder.iv_line_state.setImageResource(R.drawable.win7_on2x);
			} else if (ver.contains("Win8")) {
				holder.iv_line_state.setImageResource(R.drawable.win8_on2x);
			} else if (ver.contains("Win10")) {
				holder.iv_line_state.setImageResource(R.drawable.win10_on2x);
			} else if (ver.contains("Win2003")) {
				holder.iv_line_state.setImageResource(R.drawable.win2003_on2x);
			} else if (ver.contains("Win2008")) {
				holder.iv_line_state.setImageResource(R.drawable.win2008_on2x);
			} else if (ver.contains("Win2012")) {
				holder.iv_line_state.setImageResource(R.drawable.win2012_on2x);
			} else if (ver.contains("WinXP")) {
				holder.iv_line_state.setImageResource(R.drawable.winxp_on2x);
			} else {

				holder.iv_line_state.setImageResource(R.drawable.unknow_on2x);
			}
		} else if ("0".equals(online)) {
			if (ver.contains("Win7")) {
				holder.iv_line_state.setImageResource(R.drawable.win7_off2x);
			} else if (ver.contains("Win8")) {
				holder.iv_line_state.setImageResource(R.drawable.win8_off2x);
			} else if (ver.contains("Win10")) {
				holder.iv_line_state.setImageResource(R.drawable.win10_off2x);
			} else if (ver.contains("Win2003")) {
				holder.iv_line_state.setImageResource(R.drawable.win2003_off2x);
			} else if (ver.contains("Win2008")) {
				holder.iv_line_state.setImageResource(R.drawable.win2008_off2x);
			} else if (ver.contains("Win2012")) {
				holder.iv_line_state.setImageResource(R.drawable.win2012_off2x);
			} else if (ver.contains("WinXP")) {
				holder.iv_line_state.setImageResource(R.drawable.winxp_off2x);
			} else {

				holder.iv_line_state.setImageResource(R.drawable.unknow_off2x);
			}
		}

		return convertView;
	}

	/**
	 * Caches the two child views of one cell so getView can rebind them without searching the
	 * hierarchy again.
	 */
	class RemotTopHolder {
		public TextView tv_name;
		public ImageView iv_line_state;

	}

}
