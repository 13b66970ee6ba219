package com.qy.vnc.activity.workstation.adapter;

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
import com.qy.vnc.activity.workstation.bean.WorkstationTabItemInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

/**
 * Adapter over a caller-owned list of workstation task items; every row shows avatar, title,
 * status, content, date, unread badge and up to six info lines.
 */
public class WorkStationTabItemAdapter extends BaseAdapter {
    private List<WorkstationTabItemInfo> list;
    private Context mContext;

    public WorkStationTabItemAdapter(Context context, List<WorkstationTabItemInfo> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_workstation_task, null);
            // The adapter itself has no injected fields; the holder on the next line does the
            // binding for this row.
            ButterKnife.inject(this, convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderUtils.getInstance().displayNetHeadImage(list.get(position).getAvatar(), viewHolder.ivHead);
        viewHolder.tvTitle.setText(list.get(position).getName());
        viewHolder.tvState.setText(list.get(position).getStatus_text());
        // Plain content is preferred; raw content is shown only when plain content is null or
        // empty.
        if (list.get(position).getPlain_content() == null || list.get(position).getPlain_content().equals("")) {
            viewHolder.tvContent.setText(list.get(position).getContent());
        } else {
            viewHolder.tvContent.setText(list.get(position).getPlain_content());
        }
        // Color.parseColor throws on a string it cannot parse; a null color leaves whatever color
        // the recycled view last had.
        if (list.get(position).getStatus_color() != null) {
            viewHolder.tvState.setTextColor(Color.parseColor(list.get(position).getStatus_color()));
        }
        viewHolder.tvDate.setText(list.get(position).getCreate_time_text());
        // Only "1" counts as read; a null flag is treated like read and hides the badge.
        if (list.get(position).getIs_read() != null) {
            if (list.get(position).getIs_read().equals("1")) {
                viewHolder.ivBadge.setVisibility(View.GONE);
            } else {
                viewHolder.ivBadge.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.ivBadge.setVisibility(View.GONE);
        }

        // Only the first six info entries are shown, as "name:text"; entries beyond index 5 are
        // dropped. Rows are never hidden again here, so a recycled view with fewer entries keeps
        // the older lines visible and filled.
        if (list.get(position).getInfo() != null && list.get(position).getInfo().size() > 0) {
            for (int i = 0; i < list.get(position).getInfo().size(); i++) {
                switch (i) {
                    case 0:
                        viewHolder.tv1.setVisibility(View.VISIBLE);
                        viewHolder.tv1.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                        break;
                    case 1:
                        viewHolder.tv2.setVisibility(View.VISIBLE);
                        viewHolder.tv2.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                        break;
                    case 2:
                        viewHolder.tv3.setVisibility(View.VISIBLE);
                        viewHolder.tv3.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                        break;
                    case 3:
                        viewHolder.tv4.setVisibility(View.VISIBLE);
                        viewHolder.tv4.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                        break;
                    case 4:
                        viewHolder.tv5.setVisibility(View.VISIBLE);
                        viewHolder.tv5.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                        break;
                    case 5:
                        viewHolder.tv6.setVisibility(View.VISIBLE);
                        viewHolder.tv6.setText(list.get(position).getInfo().get(i).getName() + ":" + list.get(position).getInfo().get(i).getText());
                        break;
                }
            }
        }
        return convertView;
    }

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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
