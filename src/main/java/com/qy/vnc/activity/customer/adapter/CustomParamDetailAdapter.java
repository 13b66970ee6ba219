/*
 * Lists a customer's extension fields as read-only rows of label and value. Each row is inflated
 * once, reused, and refilled on every getView from the field at its position.
 */
package com.qy.vnc.activity.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ExtraParamInfo;
import com.qy.vnc.approval.callback.ReimbursementCallBack;

import java.util.List;

/**
 * 客户详情的扩展字段: label and value per field, read only (the detail screen edits nothing, so
 * the callback it passes is not called).
 */
public class CustomParamDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExtraParamInfo> list;

    public CustomParamDetailAdapter(Context mContext, List<ExtraParamInfo> list, ReimbursementCallBack callBack) {
        this.mContext = mContext;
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
            // A recycled row is used as it is. Both text views are set on every call, so no value
            // from an earlier position stays behind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_param_detail, null);
        }
        ExtraParamInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(info.getContent());
        return convertView;
    }
}
