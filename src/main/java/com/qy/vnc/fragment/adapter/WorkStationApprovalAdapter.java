package com.qy.vnc.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.fragment.bean.WorkStationApprovalInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

/**
 * 审批/任务适配器
 */
public class WorkStationApprovalAdapter extends BaseAdapter {

    /**
     * Rows shown in the list; getView reads from it by position, so it must not change size
     * without the adapter being notified.
     */
    private List<WorkStationApprovalInfo> list;
    private Context mContext;

    /**
     * The list is kept as passed in, so changes the caller makes to it show up on the next
     * refresh.
     */
    public WorkStationApprovalAdapter(Context mContext, List<WorkStationApprovalInfo> list) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * One row per approval entry. A null list throws here.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Row position is used as the id, so ids are not stable when entries are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or rebinds a row from R.layout.item_workstation_task. Every row is fully rebound
     * because a recycled view still holds the values of the row it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once. After that the holder is reused through the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_workstation_task, null);
            ButterKnife.inject(this, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, which avoids
            // repeating the view lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar is always loaded from the network here, unlike the notice adapter, which has
        // a local icon case.
        ImageLoaderUtils.getInstance().displayNetHeadImage(list.get(position).getAvatar(), holder.ivHead);
        holder.tvTitle.setText(list.get(position).getName());
        holder.tvState.setText(list.get(position).getStatus_text());
        // The status must be non-null or equals throws. "0" and "3" share the same amber, "2" and
        // "5" use two close reds, and "1" is green. Other values set no color, so the text keeps
        // the color it already had.
        if (list.get(position).getStatus().equals("0")) {
            holder.tvState.setTextColor(Color.parseColor("#F7B55E"));
        } else if (list.get(position).getStatus().equals("1")) {
            holder.tvState.setTextColor(Color.parseColor("#1DC499"));
        } else if (list.get(position).getStatus().equals("2")) {
            holder.tvState.setTextColor(Color.parseColor("#D82913"));
        } else if (list.get(position).getStatus().equals("3")) {
            holder.tvState.setTextColor(Color.parseColor("#F7B55E"));
        } else if (list.get(position).getStatus().equals("5")) {
            holder.tvState.setTextColor(Color.parseColor("#D81E06"));
        }
        holder.tvContent.setText(list.get(position).getContent());
        holder.tvDate.setText(list.get(position).getCreate_time_text());
        // Only "1" counts as read and hides the unread badge. Any other non-null value shows it,
        // and null throws.
        if (list.get(position).getIs_read().equals("1")) {//已读
            holder.ivBadge.setVisibility(View.GONE);
        } else {
            holder.ivBadge.setVisibility(View.VISIBLE);
        }
        // Shows up to six "name:text" lines in tv1 to tv6 in list order. For example, three info
        // entries fill tv1, tv2 and tv3. Entries from the seventh onward match no case and are not
        // shown.
        holder.tv1.setVisibility(View.GONE);
        holder.tv2.setVisibility(View.GONE);
        holder.tv3.setVisibility(View.GONE);
        holder.tv4.setVisibility(View.GONE);
        holder.tv5.setVisibility(View.GONE);
        holder.tv6.setVisibility(View.GONE);
        for (int i = 0; i < list.get(position).getInfo().size(); i++) {

            switch (i) {
                case 0:
                    holder.tv1.setVisibility(View.VISIBLE);
                    holder.tv1.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                    break;
                case 1:
                    holder.tv2.setVisibility(View.VISIBLE);
                    holder.tv2.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                    break;
                case 2:
                    holder.tv3.setVisibility(View.VISIBLE);
                    holder.tv3.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                    break;
                case 3:
                    holder.tv4.setVisibility(View.VISIBLE);
                    holder.tv4.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                    break;
                case 4:
                    holder.tv5.setVisibility(View.VISIBLE);
                    holder.tv5.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                    break;
                case 5:
                    holder.tv6.setVisibility(View.VISIBLE);
                    holder.tv6.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                    break;
            }
        }

        return convertView;
    }

    /**
     * Holds the row's child views so they are looked up only once per inflated row. Every id below
     * must exist in the layout, or the lookup fails.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_head)
        RoundAngleImageView ivHead;
        @InjectView(R.id.iv_badge)
        ImageView ivBadge;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_state)
        TextView tvState;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.view_bottom)
        View viewBottom;
        @InjectView(R.id.tv1)
        TextView tv1;
        @InjectView(R.id.tv2)
        TextView tv2;
        @InjectView(R.id.tv3)
        TextView tv3;
        @InjectView(R.id.tv4)
        TextView tv4;
        @InjectView(R.id.tv5)
        TextView tv5;
        @InjectView(R.id.tv6)
        TextView tv6;
        @InjectView(R.id.ll_list)
        LinearLayout llList;
        @InjectView(R.id.view_space)
        View viewSpace;

        /**
         * Fills the annotated fields from the row view through the generated injector.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
