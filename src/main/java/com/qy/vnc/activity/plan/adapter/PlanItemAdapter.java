/*
 * Menu adapter for plan-related modules: each cell shows one child entry's count and name.
 * setCurrent_page stores the index to highlight and redraws the list. getView then paints that
 * cell's two texts font_blue and every other cell black. Because the index starts at -1, no cell
 * is highlighted until a page is set.
 */
package com.qy.vnc.activity.plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.PlanInfo;

import java.util.List;

/**
 * 计划关联模块菜单: one cell per module (通知, 任务, 日志, 审批, 计划) with its item count; the
 * current page is the module whose items are listed below it.
 */
public class PlanItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<PlanInfo.ChildDatasBean> list;
    /**
     * -1 highlights nothing; any index outside 0 to size-1 has the same effect.
     */
    private int current_page = -1;

    public PlanItemAdapter(Context mContext, List<PlanInfo.ChildDatasBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
        notifyDataSetChanged();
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
            // Inflated with a null parent, so layout params on the item's root view are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plan_menu, null);
        }
        TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        PlanInfo.ChildDatasBean item = list.get(position);
        tvCount.setText(item.getCount());
        tvName.setText(item.getName());
        // The colour is set on every bind, not only for the match, because a recycled cell keeps
        // its old colour. For example, with current_page 2, cell 2 is blue and cells 0, 1 and 3
        // are black.
        int color = mContext.getResources().getColor(position == current_page ? R.color.font_blue : R.color.black);
        tvCount.setTextColor(color);
        tvName.setTextColor(color);
        return convertView;
    }
}
