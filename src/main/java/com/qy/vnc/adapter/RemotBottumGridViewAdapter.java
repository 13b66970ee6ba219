/*
 * Shows the ChildsBeanX entries of a ServerGroupIno, one remot_dir_item cell each, labelled with
 * the entry's name. RemotBottumNextAdapter uses the same cell for the ChildsBean entries one level
 * down, so together the two adapters cover two nesting depths.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ServerGroupIno;

import java.util.List;

/**
 * 子目录: the sub-groups of the selected server group, one folder cell each.
 */
public class RemotBottumGridViewAdapter extends BaseAdapter {
    Context context;
    List<ServerGroupIno.ChildsBeanX> list;

    public RemotBottumGridViewAdapter(Context context, List<ServerGroupIno.ChildsBeanX> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are inflated once and reused, and the name is set on every call so a recycled cell
        // shows its new group.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.remot_dir_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        return convertView;
    }
}
