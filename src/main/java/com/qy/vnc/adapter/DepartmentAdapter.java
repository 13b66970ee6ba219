/*
 * Lists DepartmentBean objects, one row each, showing the bean's getName in item_department.
 * getItem returns the bean itself, so a click handler can read the chosen department; the id is
 * simply the position.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.DepartmentBean;

import java.util.List;

/**
 * 部门选择列表的适配器: one row per department, showing its name.
 */
public class DepartmentAdapter extends BaseAdapter {
    private Context context;
    private List<DepartmentBean> list;

    public DepartmentAdapter(Context context, List<DepartmentBean> list) {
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
        if (convertView == null) {
            // Inflated with no parent, so the root layout attributes of item_department are not
            // applied. Recycled rows just get their text reset.
            convertView = View.inflate(context, R.layout.item_department, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_department)).setText(list.get(position).getName());
        return convertView;
    }
}
