/*
 * Feeds a list widget with approval entries, one row per ApprovalInfo in dataList. getView reuses
 * rows through the ViewHolder kept in each row's tag. It then fills in the title, status text and
 * creation time, shows or hides an unread badge, and colours the status by its code. The creator
 * appears either as a loaded avatar image or as a coloured circle holding up to two characters of
 * the real name. The list is held by reference, so getCount and getView always read its current
 * contents.
 */
package com.qy.vnc.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

import java.util.List;

public class ApprovalAdapter extends BaseAdapter {

    Context context;
    List<ApprovalInfo> dataList;

    public ApprovalAdapter(Context context, List<ApprovalInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is not stable once entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse. The layout is inflated and each
        // child view looked up once, then the holder is stored in the tag so later calls skip
        // findViewById.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.approve_mian_item, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.rvHeadBg = (RoundView)convertView.findViewById(R.id.rv_head_bg);
            holder.ivHead = (RoundAngleImageView)convertView.findViewById(R.id.iv_head);
            holder.tvHeadName = (TextView)convertView.findViewById(R.id.tv_head_name);
            holder.ivBadge = (ImageView)convertView.findViewById(R.id.iv_badge);
            convertView.setTag(holder);
        }
        else  {
            holder = (ViewHolder) convertView.getTag();
        }

        ApprovalInfo approvalInfo = dataList.get(position);
        System.out.println("is_read__："+approvalInfo.getIs_read());
        // An is_read of "0" shows the badge and any other non-null value hides it; a null value
        // leaves the badge as the row already had it.
        if (approvalInfo.getIs_read()!=null){
            if (approvalInfo.getIs_read().equals("0")){
                holder.ivBadge.setVisibility(View.VISIBLE);
            }else {
                holder.ivBadge.setVisibility(View.GONE);
            }
        }
        holder.tv_name.setText(approvalInfo.getTitle_text());
        holder.tv_dept.setText(approvalInfo.getStatus_text());
        // Status codes 0 to 4 each pick a fixed text colour, with 0 and 3 sharing one; any other
        // code leaves the colour unchanged.
        if("0".equals(dataList.get(position).getStatus())){
            holder.tv_dept.setTextColor(Color.parseColor("#F7B55E"));
        }else if("1".equals(dataList.get(position).getStatus())){
            holder.tv_dept.setTextColor(Color.parseColor("#1DC499"));
        }else if("2".equals(dataList.get(position).getStatus())){
            holder.tv_dept.setTextColor(Color.parseColor("#D82913"));
        }else if("3".equals(dataList.get(position).getStatus())){
            holder.tv_dept.setTextColor(Color.parseColor("#F7B55E"));
        }else if("4".equals(dataList.get(position).getStatus())){
            holder.tv_dept.setTextColor(Color.parseColor("#D81E06"));
        }
        holder.tv_status.setText(approvalInfo.getCreate_time_text());
        // getCreator() must be non-null for every entry. A non-empty avatar URL shows the image
        // and hides the initials circle, otherwise the reverse; both branches set all three
        // visibilities because a reused row may still be in the other state.
        if(approvalInfo.getCreator().getAvatar() != null && !approvalInfo.getCreator().getAvatar().equals("")){
            holder.ivHead.setVisibility(View.VISIBLE);
            holder.rvHeadBg.setVisibility(View.GONE);
            holder.tvHeadName.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().displayNetHeadImage(approvalInfo.getCreator().getAvatar(), holder.ivHead);
        }else{
            holder.ivHead.setVisibility(View.GONE);
            holder.rvHeadBg.setVisibility(View.VISIBLE);
            holder.tvHeadName.setVisibility(View.VISIBLE);

            // Initials are the last two characters of the real name, e.g. "abcd" gives "cd", while
            // names of two characters or fewer are shown whole; a missing name shows a fixed
            // placeholder text instead.
            if(approvalInfo.getCreator().getRealname()!= null){
                if(approvalInfo.getCreator().getRealname().length() <= 2){
                    holder.tvHeadName.setText(approvalInfo.getCreator().getRealname());
                } else {
                    holder.tvHeadName.setText(approvalInfo.getCreator().getRealname().substring(approvalInfo.getCreator().getRealname().length() - 2));
                }
                // The circle colour changes only when bg_color is non-empty; otherwise it keeps
                // the colour it already has.
                if(approvalInfo.getCreator().getBg_color() != null && !approvalInfo.getCreator().getBg_color().equals("")){
                    holder.rvHeadBg.setColor(approvalInfo.getCreator().getBg_color());
                }
            }else{
                holder.tvHeadName.setText("未知");
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so a reused row can be filled without repeated lookups.
     */
    class ViewHolder {
        RoundView rvHeadBg;
        RoundAngleImageView ivHead;
        TextView tvHeadName;
        TextView tv_name;
        TextView tv_dept;
        TextView tv_status;
        ImageView ivBadge;
    }
}
