/*
 * Shows a list of WorkStationTaskInfo records in an AdapterView as task cards, one card per row.
 * getView inflates item_workstation_task only when it gets no row to recycle. It binds the row's
 * views into a ViewHolder and stores that holder in the row's tag, and recycled rows reuse it.
 * Each call then fills the avatar, title, status text and colour, content, date and unread badge
 * from the record at that position. It also shows up to six "name:text" info lines. The adapter
 * keeps the caller's list itself rather than a copy, so its count and items follow that list.
 */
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
import com.qy.vnc.fragment.bean.WorkStationTaskInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

public class WorkStationTaskAdapter extends BaseAdapter {
    /**
     * Same List object the constructor received. If it is null, getCount throws
     * NullPointerException.
     */
    private List<WorkStationTaskInfo> list;
    private Context mContext;

    public WorkStationTaskAdapter(Context context, List<WorkStationTaskInfo> data) {
        this.list = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when items are inserted or removed. An item
     * moved from position 3 to 2 goes from id 3 to id 2.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse, so one is inflated and its
        // holder stored in the tag. A non-null view was made by an earlier pass through this
        // branch, so its tag holds a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_workstation_task, null);
            ButterKnife.inject(this, convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderUtils.getInstance().displayNetHeadImage(list.get(position).getAvatar(), viewHolder.ivHead);
        viewHolder.tvTitle.setText(list.get(position).getName());
        viewHolder.tvState.setText(list.get(position).getStatus_text());
        // Color.parseColor takes forms such as "#FF0000" or a colour name. An unparseable
        // status_color makes getView throw IllegalArgumentException.
        viewHolder.tvState.setTextColor(Color.parseColor(list.get(position).getStatus_color()));
        viewHolder.tvContent.setText(list.get(position).getPlain_content());
        viewHolder.tvDate.setText(list.get(position).getCreate_time_text());
        // The badge is hidden only for the exact string "1". Any other value, such as "0", shows
        // it, and a null is_read throws NullPointerException.
        if (list.get(position).getIs_read().equals("1")) {
            viewHolder.ivBadge.setVisibility(View.GONE);
        } else {
            viewHolder.ivBadge.setVisibility(View.VISIBLE);
        }
        // Hide info rows left visible by a recycled view
        viewHolder.tv1.setVisibility(View.GONE);
        viewHolder.tv2.setVisibility(View.GONE);
        viewHolder.tv3.setVisibility(View.GONE);
        viewHolder.tv4.setVisibility(View.GONE);
        viewHolder.tv5.setVisibility(View.GONE);
        viewHolder.tv6.setVisibility(View.GONE);
        // Info entry i fills row tv(i+1) as name:text. With two entries, tv1 and tv2 show and tv3
        // to tv6 stay hidden. An empty list leaves all six rows hidden, and entries past index 5
        // match no case and are dropped.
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
        return convertView;
    }

    /**
     * Holds one row's views so that recycled rows skip the lookups. The constructor fills every
     * annotated field through ButterKnife, which fails if the layout lacks any of these ids.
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
