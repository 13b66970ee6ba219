/*
 * Grid of one module's filter conditions, each cell showing a count text above a name. getCount
 * treats a null list as empty, so nothing is drawn until a list is supplied.
 */
package com.qy.vnc.activity.workstation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.workstation.bean.WorkstationWorkAbout;

import java.util.List;

/**
 * 工作事项: one cell per filter condition of a module, its count above its name.
 */
public class WorkstationIssuesAdapter extends BaseAdapter {
    private Context context;
    private List<WorkstationWorkAbout.DataBean.FiltrationsBean> list;

    public WorkstationIssuesAdapter(Context context, List<WorkstationWorkAbout.DataBean.FiltrationsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The null guard is only here; getItem and getView index the list directly and rely on
        // getCount keeping them in range.
        return list == null ? 0 : list.size();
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
        // Reused cells just get both texts overwritten; the layout has no per-row state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_count, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(list.get(position).getNumber());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        return convertView;
    }
}
