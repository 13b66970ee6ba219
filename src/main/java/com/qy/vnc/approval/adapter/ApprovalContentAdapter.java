/*
 * Shows one group of approval rows, each a label and its value from a DataListBean. A ViewHolder
 * caches the two text views on first inflation, so recycled rows only need their texts reset.
 */
package com.qy.vnc.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.modle.ApprovalInfo;

import java.util.List;

/**
 * 审批内容: the rows of one data_list group, a label and its value each.
 */
public class ApprovalContentAdapter extends BaseAdapter {

    Context context;
    List<ApprovalInfo.DataListBean> list;

    public ApprovalContentAdapter(Context context, List<ApprovalInfo.DataListBean> list) {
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
        ViewHolder holder;
        // New row: the views are looked up once and kept in the holder through the tag. Recycled
        // rows read the holder back instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_approval_content, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, so a recycled row never keeps the previous row's label
        // or value.
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_value.setText(list.get(position).getValue());
        return convertView;
    }

    /**
     * ViewHolder is a non-static inner class, used only as a tag to cache the two text views.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_value;
    }
}
