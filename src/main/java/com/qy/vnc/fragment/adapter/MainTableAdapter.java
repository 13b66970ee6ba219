/*
 * Turns a list of server state entries into rows of the item_count layout, each showing the
 * entry's name and its number followed by the unit 台. The adapter keeps the caller's list
 * reference rather than a copy, so a caller that changes that list must call notifyDataSetChanged
 * itself.
 */
package com.qy.vnc.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.workstation.bean.WorkstationServerInfo;

import java.util.List;

/**
 * 服务器状态表: one row per state (online, offline) with its number of servers.
 */
public class MainTableAdapter extends BaseAdapter {
    private Context context;
    private List<WorkstationServerInfo.StateBean> list;

    public MainTableAdapter(Context context, List<WorkstationServerInfo.StateBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data exists,
        // and ListView then asks for no item.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow the list order rather than the
        // entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both text views are set again below, so no value from
        // its previous position remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_count, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(list.get(position).getNumber() + "台");
        return convertView;
    }
}
