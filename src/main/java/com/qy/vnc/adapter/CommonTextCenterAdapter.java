/*
 * Reuses CommonTextAdapter's list, count, item and id logic and only swaps the row layout for
 * item_text_center, whose text view is tv_name.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qy.vnc.R;

import java.util.List;

/**
 * 居中的文字列表, as used by the bottom list dialog.
 */
public class CommonTextCenterAdapter extends CommonTextAdapter {

    public CommonTextCenterAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same inflate-once pattern as the parent class. A recycled row has its text reset on the
        // next line.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_center, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position));
        return convertView;
    }
}
