/*
 * Supplies an AdapterView with notice rows built from a list of WorkStationTaskInfo. getView
 * inflates item_workstation_task only when there is no row to reuse, and keeps a ViewHolder in the
 * row's tag. On every call it rewrites each view from the item at that position: icon, title,
 * date, body, unread badge, type text and up to six info lines. Because rows are reused, each
 * visibility is either set on both branches or reset first, so no state carries over from an
 * earlier item.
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

/**
 * 工作站通知适配器
 */
public class WorkStationNoticeAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, and read on every call, so edits to the caller's list show up
     * once notifyDataSetChanged runs.
     */
    private List<WorkStationTaskInfo> list;
    private Context mContext;

    public WorkStationNoticeAdapter(Context mContext, List<WorkStationTaskInfo> list) {
        this.list = list;
        this.mContext = mContext;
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse: a new row is inflated and its holder
        // stored as the tag. Otherwise the tag stored here earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_workstation_task, null);
            ButterKnife.inject(this, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Model id "notice" gets the fixed notice icon, and any other id loads the avatar URL into
        // ivHead. Model id, content and is_read must be non-null, because equals is called on
        // them.
        if (list.get(position).getModel_id().equals("notice")) {
            holder.ivHead.setImageResource(R.drawable.ic_notice_tongzhi);
        } else {
            ImageLoaderUtils.getInstance().displayNetHeadImage(list.get(position).getAvatar(), holder.ivHead);
        }

        holder.tvState.setVisibility(View.GONE);
        // Empty content hides the body and its divider. Otherwise plain_content is used when it is
        // non-null and non-empty, with a fallback to the raw content; for example, content
        // "<p>Hi</p>" with plain_content "Hi" shows "Hi".
        if (list.get(position).getContent().equals("")) {
            holder.tvContent.setVisibility(View.GONE);
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            if (list.get(position).getPlain_content() != null && !list.get(position).getPlain_content().equals("")) {
                holder.tvContent.setText(list.get(position).getPlain_content());
            } else {
                holder.tvContent.setText(list.get(position).getContent());
            }
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        }
        holder.tvDate.setText(list.get(position).getCreate_time_text());
        holder.tvTitle.setText(list.get(position).getName());
        // Only is_read equal to "1" hides the unread badge; any other value, such as "0", shows
        // it.
        if (list.get(position).getIs_read().equals("1")) {//已读
            holder.ivBadge.setVisibility(View.GONE);
        } else {
            holder.ivBadge.setVisibility(View.VISIBLE);
        }

        holder.viewSpace.setVisibility(View.GONE);
        // The info container shows only when the item has at least one info entry, so getInfo must
        // not return null.
        if (list.get(position).getInfo().size() == 0) {
            holder.llList.setVisibility(View.GONE);
        } else {
            holder.llList.setVisibility(View.VISIBLE);
        }
        holder.tvCompany.setTextColor(Color.parseColor("#00afed"));
        holder.tvCompany.setText(list.get(position).getType_text());
        // All six lines are hidden first, so a reused row that showed more entries before loses
        // its extra lines.
        holder.tv1.setVisibility(View.GONE);
        holder.tv2.setVisibility(View.GONE);
        holder.tv3.setVisibility(View.GONE);
        holder.tv4.setVisibility(View.GONE);
        holder.tv5.setVisibility(View.GONE);
        holder.tv6.setVisibility(View.GONE);
        // Entry i fills tv(i+1) as "name:text", and entries past the sixth match no case and are
        // dropped. For example, three entries show tv1 to tv3 and leave tv4 to tv6 hidden.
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
        @InjectView(R.id.tv_company)
        TextView tvCompany;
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
