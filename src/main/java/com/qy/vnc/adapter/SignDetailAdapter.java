/*
 * Lists the sign-in records of one day, showing each record's time, gps address and remark. A null
 * list counts as empty, and the remark line is hidden for any record that has no remark.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SignDetailInfo;

import java.util.List;

/**
 * 一天的签到记录: time, place and remark of each sign.
 */
public class SignDetailAdapter extends BaseAdapter {
    private Context context;
    private List<SignDetailInfo.DataBean> list;

    public SignDetailAdapter(Context context, List<SignDetailInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data is set.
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sign_detail, null);
        }
        SignDetailInfo.DataBean info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.getCreate_time_text());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(info.getGps_address());
        TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
        tvRemark.setText(info.getRemark());
        // Hidden for a null or empty remark. Visibility is set on every call, so a recycled row
        // that showed a remark is hidden again when the new record has none.
        tvRemark.setVisibility(info.getRemark() == null || info.getRemark().equals("") ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
