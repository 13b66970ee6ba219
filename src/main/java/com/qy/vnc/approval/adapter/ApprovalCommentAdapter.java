/*
 * Supplies rows for a list of approval comments, one per ApprpavalCommetInfo. Each row shows the
 * commenter's real name, the comment text and its time. It also shows either a loaded avatar or a
 * coloured circle holding the last two characters of the name. Rows are reused through a
 * ViewHolder kept in the view's tag, so each child view is looked up only when a row is first
 * inflated.
 */
package com.qy.vnc.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.approval.bean.ApprpavalCommetInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

import java.util.List;

public class ApprovalCommentAdapter extends BaseAdapter {

    Context context;
    List<ApprpavalCommetInfo> dataList;

    public ApprovalCommentAdapter(Context context, List<ApprpavalCommetInfo> dataList) {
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
        // The position serves as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a row to reuse, the layout is inflated and its views are cached in a new holder
        // stored as the tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.approval_commet, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);

            holder.rvHeadBg = (RoundView)convertView.findViewById(R.id.rv_head_bg);
            holder.ivHead = (RoundAngleImageView)convertView.findViewById(R.id.iv_head);
            holder.tvHeadName = (TextView)convertView.findViewById(R.id.tv_head_name);
            convertView.setTag(holder);
        }
        else  {
            holder = (ViewHolder) convertView.getTag();
        }

        ApprpavalCommetInfo approvalInfo = dataList.get(position);
        // getCreator() must be non-null for every comment, since it is dereferenced here and below
        // with no check.
        holder.tv_name.setText(approvalInfo.getCreator().getRealname());
        holder.tv_dept.setText(approvalInfo.getContent());
        holder.tv_status.setText(dataList.get(position).getCreate_time_text());

        // A non-empty avatar URL shows the image and hides the circle and initials, otherwise the
        // reverse; all three visibilities are set each time because a reused row may hold the
        // opposite state.
        if(approvalInfo.getCreator().getAvatar() != null && !approvalInfo.getCreator().getAvatar().equals("")){
            holder.ivHead.setVisibility(View.VISIBLE);
            holder.rvHeadBg.setVisibility(View.GONE);
            holder.tvHeadName.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().displayNetHeadImage(approvalInfo.getCreator().getAvatar(), holder.ivHead);
        }else {
            holder.ivHead.setVisibility(View.GONE);
            holder.rvHeadBg.setVisibility(View.VISIBLE);
            holder.tvHeadName.setVisibility(View.VISIBLE);
            // A null name is passed straight to setText, which shows empty text; longer names are
            // cut to their last two characters, e.g. "abcd" gives "cd".
            if(approvalInfo.getCreator().getRealname() == null || approvalInfo.getCreator().getRealname().length() <= 2){
                holder.tvHeadName.setText(approvalInfo.getCreator().getRealname());
            } else {
                holder.tvHeadName.setText(approvalInfo.getCreator().getRealname().substring(approvalInfo.getCreator().getRealname().length() - 2)); // 取俩头像
            }

            // Without a non-empty bg_color the circle keeps the colour it already has.
            if(approvalInfo.getCreator().getBg_color()!= null && !approvalInfo.getCreator().getBg_color().equals("")){
                holder.rvHeadBg.setColor(approvalInfo.getCreator().getBg_color());
            }
        }
        return convertView;
    }

    class ViewHolder {
        RoundView rvHeadBg;
        RoundAngleImageView ivHead;
        TextView tvHeadName;
        TextView tv_name;
        TextView tv_dept;
        TextView tv_status;
    }
}
