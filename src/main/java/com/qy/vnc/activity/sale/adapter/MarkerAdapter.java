/*
 * List adapter that shows one card per SaleInfo record, with the creator's avatar and name,
 * creation time, type, start time, department, responsible person and sales amount. Rows reuse
 * their views through a ViewHolder kept in each view's tag.
 */
package com.qy.vnc.activity.sale.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SaleInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

public class MarkerAdapter extends BaseAdapter {

    Context context;
    /**
     * May be null: getCount then reports zero rows, while getItem and getView index it directly.
     */
    List<SaleInfo> list;

    public MarkerAdapter(Context context, List<SaleInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // Inflates and looks up the child views only for a new row; a recycled row takes its
        // cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_marker_item, null);
            holder.img_user= (RoundAngleImageView) convertView.findViewById(R.id.img_user);
            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_marker_time= (TextView) convertView.findViewById(R.id.tv_marker_time);
            holder.tv_status= (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_task_time= (TextView) convertView.findViewById(R.id.tv_task_time);
            holder.tv_dept= (TextView) convertView.findViewById(R.id.tv_dept);
            holder.tv_res_peo= (TextView) convertView.findViewById(R.id.tv_res_peo);
            holder.tv_marker_aim= (TextView) convertView.findViewById(R.id.tv_marker_aim);
            holder.tv_badge= (TextView) convertView.findViewById(R.id.tv_badge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置图像的加载
        ImageLoaderUtils.getInstance().displayNetHeadImage(list.get(position).getCreator().getAvatar(), holder.img_user);

        // Each record must have non-null creator and leader objects, since both are read for every
        // row.
        holder.tv_name.setText(list.get(position).getCreator().getRealname());
        //设置创建时间
        holder.tv_marker_time.setText(list.get(position).getCreate_time_text());
        //设置类型
        holder.tv_status.setText(list.get(position).getType_text());
        //设置任务开始时间
        holder.tv_task_time.setText(list.get(position).getStart_time_text());
        //设置部门
        holder.tv_dept.setText(list.get(position).getDepartment_name());
        //设置负责人
        holder.tv_res_peo.setText(list.get(position).getLeader().getRealname());
        //销售目标
        holder.tv_marker_aim.setText(list.get(position).getSales_amount());



        return convertView;
    }

    /**
     * Holds the child views looked up once per inflated row.
     */
    public class ViewHolder {

        public ImageView img_user;
        public TextView tv_name,tv_marker_time,tv_status,tv_task_time,tv_dept,tv_res_peo,tv_marker_aim,tv_badge;
    }

}
