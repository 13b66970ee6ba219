/*
 * Single-choice list of evaluation levels. Each row shows a name and a check icon, and only the
 * row whose index equals the stored position gets the blue check. setChoosePostion replaces that
 * index and redraws, so at most one row is checked at a time.
 */
package com.qy.vnc.activity.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.task.been.EvalutateInfo;

import java.util.List;

/**
 * 评价等级单选列表; getPosition() is -1 until a row is chosen.
 */
public class EvaluateTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<EvalutateInfo> list;
    /**
     * Shares its name with getView's parameter; getView compares position with this.position to
     * tell the row index from the chosen one.
     */
    private int position = -1;

    public EvaluateTypeAdapter(Context context, List<EvalutateInfo> list) {
        this.mContext = context;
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
            convertView = View.inflate(mContext, R.layout.item_choose_task, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        ((ImageView) convertView.findViewById(R.id.iv_check)).setImageResource(
                position == this.position ? R.drawable.ic_blue_check : R.drawable.checkbox_unselected);
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Passing -1 clears the check; an out-of-range value checks no row, yet getPosition still
     * returns it.
     */
    public void setChoosePostion(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
