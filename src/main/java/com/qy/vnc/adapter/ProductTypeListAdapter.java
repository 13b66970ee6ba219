/*
 * Lists VisitPersonInfo entries as plain text rows, showing each entry's CODENAME in the dialog
 * row layout. getItem hands back the whole entry, so a click listener can read its other fields;
 * the id is just the position.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.approval.bean.VisitPersonInfo;

import java.util.ArrayList;

/**
 * 产品类型列表: one code name per row; the screen's item listener returns the chosen code.
 */
public class ProductTypeListAdapter extends BaseAdapter {

    Context context;
    ArrayList<VisitPersonInfo> list;

    public ProductTypeListAdapter(Context context, ArrayList<VisitPersonInfo> list) {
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
            // A row is inflated once and reused, and its label is reset on each call so a recycled
            // row shows the right code name.
            convertView = View.inflate(context, R.layout.listitem_dialog, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_contentForDialog)).setText(list.get(position).getCODENAME());
        return convertView;
    }
}
