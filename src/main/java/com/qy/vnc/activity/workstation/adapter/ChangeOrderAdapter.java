/*
 * Lists work orders as rows with a name and a checkbox image that shows and toggles each order's
 * status, where "1" means selected. The adapter edits the caller's list in place. A click flips a
 * status, and exchange swaps or removes entries. Each change calls notifyDataSetChanged so the
 * list view redraws.
 */
package com.qy.vnc.activity.workstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.workstation.bean.WorkstationOrderInfo;

import java.util.Collections;
import java.util.List;

public class ChangeOrderAdapter extends BaseAdapter {
    private List<WorkstationOrderInfo> list;
    private Context mContext;

    public ChangeOrderAdapter(Context context, List<WorkstationOrderInfo> list) {
        this.list = list;
        mContext = context;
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
        // The id is just the position, so it changes when exchange moves or removes items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. The holder is stored as the tag
        // so that reused rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_changeworkorder, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(list.get(position).getName());
        if (list.get(position).getStatus().equals("1")) {
            viewHolder.ivCheck.setImageResource(R.drawable.checkbox_selected);
        } else {
            viewHolder.ivCheck.setImageResource(R.drawable.checkbox_unselected);
        }
        // The listener is set again on every call, so a recycled row toggles the item at its
        // current position. Any status other than "1" becomes "1", and "1" becomes "0".
        viewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getStatus().equals("1")) {
                    list.get(position).setStatus("0");
                } else {
                    list.get(position).setStatus("1");
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * A -1 index means none. Two real indexes swap, so exchange(0, 2) swaps the first and third
     * items. One -1 removes the item at the other index. Two -1s change nothing and return false.
     */
    public boolean exchange(int first, int second) {
        boolean flag = false;
        if (first != -1 && second != -1) // 交换位子
        {
            Collections.swap(list, first, second);
            flag = true;
        }
        if (!flag)                      // 删除当前条目
        {
            if (first == -1 && second != -1) {
                list.remove(second);
                flag = true;
            } else if (first != -1 && second == -1) {
                list.remove(first);
                flag = true;
            }
        }
        if (flag) {
            notifyDataSetChanged();
        }
        return flag;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.iv_check)
        ImageView ivCheck;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
