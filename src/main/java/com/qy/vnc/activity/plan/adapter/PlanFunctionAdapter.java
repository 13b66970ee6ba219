/*
 * Lists the child items of a plan. Each row shows a name, a person line, a date or supervisor
 * line, progress and a status label. getView rebinds a reused ViewHolder row, and for each line it
 * shows the first field present in a fixed fallback order, hiding the line when none is present.
 * setCanDelete shows a delete icon on each row that reports the tapped position to the
 * TravelCallBack. setType with "oa_approval" recolors the status label by approval state, and both
 * setters redraw all rows.
 */
package com.qy.vnc.activity.plan.adapter;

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
import com.qy.vnc.activity.bean.PlanInfo;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;

import java.util.List;

/**
 *计划适配器
 */

public class PlanFunctionAdapter extends BaseAdapter {


    private Context mContext;
    private List<PlanInfo.ChildDatasBean.DataBean> list;
    /**
     * While false, rows hide the delete icon and install no click handler.
     */
    private boolean canDelete =false;
    /**
     * Only "oa_approval" changes how rows are drawn; the default empty string leaves status colors
     * to the item data.
     */
    private String type ="";
    /**
     * Receives deleteItem(position) when a delete icon is tapped; this adapter does not remove the
     * item itself.
     */
    private TravelCallBack callBack;

    public PlanFunctionAdapter(Context mContext, List<PlanInfo.ChildDatasBean.DataBean> mList, TravelCallBack callBack) {
        this.mContext = mContext;
        this.list = mList;
        this.callBack = callBack;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder 简化代码
        ViewHolder viewHolder = null;
        // A null convertView means a new row: item_plnafunction is inflated and its holder stored
        // in the tag. Otherwise the fields below overwrite the reused row.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plnafunction, null);
            ButterKnife.inject(convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(list.get(position).getName());
        //创建人 或 负责人
        if (list.get(position).getCreator()!=null&&list.get(position).getCreator().getRealname()!=null){
            // Creator takes precedence over leader, and a person whose real name is null counts as
            // absent. With neither present, the line is hidden.
            viewHolder.tvPersonable.setText("创建人："+list.get(position).getCreator().getRealname());
            viewHolder.tvPersonable.setVisibility(View.VISIBLE);
        }else if (list.get(position).getLeader()!=null&&list.get(position).getLeader().getRealname()!=null){
            viewHolder.tvPersonable.setText("负责人："+list.get(position).getLeader().getRealname());
            viewHolder.tvPersonable.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvPersonable.setVisibility(View.GONE);
        }

        //检视人
        if (list.get(position).getSupervisor()!=null&&list.get(position).getSupervisor().getRealname()!=null){
            // The fallback order is supervisor, then show-begin date, then creation date, and the
            // first non-null one is shown. An item with both a supervisor and dates shows only the
            // supervisor.
            viewHolder.tvDate.setText("检视人："+list.get(position).getSupervisor().getRealname());
            viewHolder.tvDate.setVisibility(View.VISIBLE);
        }else if (list.get(position).getShow_begin_text()!=null){
            viewHolder.tvDate.setText("显示日期："+list.get(position).getShow_begin_text());
            viewHolder.tvDate.setVisibility(View.VISIBLE);
        }else if (list.get(position).getCreate_time_text()!=null){
            viewHolder.tvDate.setText("创建日期：" + list.get(position).getCreate_time_text());
            viewHolder.tvDate.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvDate.setVisibility(View.GONE);
        }

        if (canDelete){
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            // The listener captures this row's position, so it is set again on every bind. A
            // reused row that hides the icon keeps its old listener.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.deleteItem(position);
                }
            });
        }else{
            viewHolder.ivDelete.setVisibility(View.GONE);
        }


        //状体
        if (list.get(position).getStatus_text()!=null&&!list.get(position).getStatus_text().equals("")){
            // Status text is preferred over type text, and an empty string counts the same as
            // null. The label is hidden when both are missing.
            viewHolder.tvStatus.setText(list.get(position).getStatus_text());
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
        }else if (list.get(position).getType_text()!=null&&!list.get(position).getType_text().equals("")){
            viewHolder.tvStatus.setText(list.get(position).getType_text());
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvStatus.setVisibility(View.GONE);
        }
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for text it cannot parse. With no color given, the label keeps whatever color the reused
        // row last had.
        if (list.get(position).getStatus_color()!=null&&!list.get(position).getStatus_color().equals("")){
            viewHolder.tvStatus.setTextColor(Color.parseColor(list.get(position).getStatus_color()));
        }
        //进度
        if (list.get(position).getProgress()!=null&&!list.get(position).getProgress().equals("")){
            // Progress is shown as given with a percent sign, so "60" becomes "完成度：60%"; null or
            // empty progress hides the line.
            viewHolder.tvFinishPercent.setText("完成度："+list.get(position).getProgress()+"%");
            viewHolder.tvFinishPercent.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvFinishPercent.setVisibility(View.GONE);
        }


        //审批状态
        if (type.equals("oa_approval")){
            // Runs after the status_color step, so these colors take precedence for approval
            // lists. Statuses "0" to "4" each map to a color, and any other value keeps the
            // earlier one.
            if ("0".equals(list.get(position).getStatus())) {
                //等待审批
                viewHolder.tvStatus.setTextColor(Color.parseColor("#F7B55E"));
            } else if("1".equals(list.get(position).getStatus())) {
                //通过
                viewHolder.tvStatus.setTextColor(Color.parseColor("#1DC499"));
            } else if("2".equals(list.get(position).getStatus())) {
                viewHolder.tvStatus.setTextColor(Color.parseColor("#D82913"));
            } else if("3".equals(list.get(position).getStatus())) {
                viewHolder.tvStatus.setTextColor(Color.parseColor("#F7B55E"));
            } else if("4".equals(list.get(position).getStatus())) {
                viewHolder.tvStatus.setTextColor(Color.parseColor("#D81E06"));
            }
        }



        return convertView;
    }

    /**
     * Redraws all rows so that each one picks up the new icon visibility and click handler.
     */
    public void setCanDelete(boolean canDelete){
        this.canDelete=canDelete;
        notifyDataSetChanged();
    }

    /**
     * Redraws so that the approval coloring is applied to every visible row.
     */
    public void setType(String type){
        this.type=type;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_personable)
        TextView tvPersonable;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.ll_right)
        LinearLayout llRight;
        @InjectView(R.id.iv_delete)
        ImageView ivDelete;
        @InjectView(R.id.tv_finish_percent)
        TextView tvFinishPercent;
        @InjectView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
