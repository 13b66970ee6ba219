/*
 * Lists filter values by name from CurrencyCode items. Each row's click reports the row position
 * and that item's id through TaskCallBack.getTaskType.
 */
package com.qy.vnc.activity.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.task.callBack.TaskCallBack;
import com.qy.vnc.modle.CurrencyCode;

import java.util.List;

/**
 * 筛选下拉列表: one row per filter value; a tap hands the row position and the value's id to the
 * caller, which sets the filter label from its own list at that position.
 */
public class TaskClassAdapter extends BaseAdapter {
    private Context context;
    private List<CurrencyCode> list;
    private TaskCallBack callBack;

    public TaskClassAdapter(Context context, List<CurrencyCode> list, TaskCallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_dialog, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_contentForDialog)).setText(list.get(position).getName());
        // A new listener is set on every bind, replacing the one a recycled row carried, so a tap
        // always reports the row's current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the list at click time, so it reflects the list's content
                // then, not at bind time.
                callBack.getTaskType(position, list.get(position).getId());
            }
        });
        return convertView;
    }
}
