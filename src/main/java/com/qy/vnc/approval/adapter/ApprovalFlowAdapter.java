/*
 * Supplies rows for the approver steps of one approval, one per ApprovalInfo.ApproversBean. Each
 * row shows the approver's avatar, real name, status text, time and comment, and picks a state
 * icon and status colour from the status code. Row views are bound into a ViewHolder through
 * ButterKnife, whose injector maps each annotated field to its id. The holder is kept in the row's
 * tag so reused rows skip the binding.
 */
package com.qy.vnc.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

public class ApprovalFlowAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so getCount and getView see the caller's current list.
     */
    private List<ApprovalInfo.ApproversBean> list ;

    public ApprovalFlowAdapter(Context mContext,List<ApprovalInfo.ApproversBean> list) {
        this.mContext = mContext;
        this.list  = list;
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
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated once and its views are bound in the ViewHolder constructor before
        // the holder is stored as the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.approval_flow,null);
            ButterKnife.inject(convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // getCreator() must be non-null for every entry, as the avatar and name are read from it
        // without a check.
        ImageLoaderUtils.getInstance().displayNetHeadImage(list.get(position).getCreator().getAvatar(), viewHolder.imgUser);
        viewHolder.tvTime.setText(list.get(position).getCreate_time_text());
        viewHolder.tvDept.setText(list.get(position).getStatus_text());
        viewHolder.tvName.setText(list.get(position).getCreator().getRealname());
        viewHolder.tvContent.setText(list.get(position).getContent());
        // getStatus() must be non-null because equals is called on it. Codes 0 and 1 share one
        // icon and colour, 2 and 5 share another, and 3 has its own; any other code, 4 included,
        // leaves the icon and colour as the row already had them.
        if(list.get(position).getStatus().equals("0")){
            viewHolder.imgState.setImageResource(R.drawable.yishenpiicon);
            viewHolder.tvDept.setTextColor(Color.parseColor("#1DC499"));
        }else if(list.get(position).getStatus().equals("1")){
            viewHolder.imgState.setImageResource(R.drawable.yishenpiicon);
            viewHolder.tvDept.setTextColor(Color.parseColor("#1DC499"));
        }else if(list.get(position).getStatus().equals("2")){
            viewHolder.imgState.setImageResource(R.drawable.photodelete);
            viewHolder.tvDept.setTextColor(Color.parseColor("#D81E06"));
        }else if(list.get(position).getStatus().equals("3")){
            viewHolder.imgState.setImageResource(R.drawable.daishenpiicon);
            viewHolder.tvDept.setTextColor(Color.parseColor("#F7B55E"));
        }else if(list.get(position).getStatus().equals("5")){
            viewHolder.imgState.setImageResource(R.drawable.photodelete);
            viewHolder.tvDept.setTextColor(Color.parseColor("#D81E06"));
        }
        return convertView;
    }
    /**
     * Fields are package-visible and non-final so the injector can assign them; the constructor
     * fills all nine from the row view.
     */
    static class ViewHolder {
        @InjectView(R.id.img_state)
        ImageView imgState;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.img_user)
        RoundAngleImageView imgUser;
        @InjectView(R.id.line_meddle)
        TextView lineMeddle;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_dept)
        TextView tvDept;
        @InjectView(R.id.ll_name)
        LinearLayout llName;
        @InjectView(R.id.rv_list_content)
        RelativeLayout rvListContent;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
