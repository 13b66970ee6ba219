/*
 * Shows a list of strings, one per row, in the listitem_dialog layout. The context and list are
 * protected, so a subclass can swap the row layout and keep the count, item and id logic as they
 * are.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;

import java.util.List;

/**
 * 文字列表: one line of text per entry; clicks are handled by the list's item listener.
 */
public class CommonTextAdapter extends BaseAdapter {
    protected Context context;
    protected List<String> list;

    public CommonTextAdapter(Context context, List<String> list) {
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
        // A row is inflated once and then reused. Its text is set on every call, so a recycled row
        // always shows its new entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_dialog, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_contentForDialog)).setText(list.get(position));
        return convertView;
    }
}
