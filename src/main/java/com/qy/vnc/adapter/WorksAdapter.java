package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.bean.UnReadMessageCount;
import com.qy.vnc.callback.LogAdapterListener;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid adapter for the work menu: one cell per LogMenusInfo plus one trailing placeholder cell,
 * with unread-count badges on some entries and an edit mode toggled from outside.
 */
public class WorksAdapter extends BaseAdapter {
	Context context;
	List<LogMenusInfo> dataList;
    UnReadMessageCount infos;
    private boolean isEditState = false;
    LogAdapterListener callback;

	public WorksAdapter(Context context, List<LogMenusInfo> dataList,
                        UnReadMessageCount info, LogAdapterListener listener) {
		this.context = context;
		this.dataList = dataList;
        this.infos=info;
        this.callback=listener;
	}

	@Override
	public int getCount() {
		// One extra slot for the trailing placeholder cell; e.g. 4 menu entries give a count of 5,
		// and position 4 is the placeholder.
		return dataList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Only valid for positions below dataList.size(); the placeholder position has no backing
		// item and would throw here.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		final GvHolder gvHolder;
		if (convertView == null) {
			gvHolder = new GvHolder();
			convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_res_grid, null);
			// 新建一个显示图片用的视图
            gvHolder.img1 = (ImageView) convertView.findViewById(R.id.iv_icon);
            gvHolder.tv_tech = (TextView) convertView.findViewById(R.id.tv_approve);
            gvHolder.tv_badge_sp = (TextView) convertView.findViewById(R.id.tv_badge_sp);
			convertView.setTag(gvHolder);

		} else {
			gvHolder = (GvHolder) convertView.getTag();
		}
		// Placeholder cell. Its label is not reset, so a recycled view can keep the previous
		// entry's text.
		if(position==dataList.size()){
			gvHolder.img1.setImageResource(R.drawable.nullimage);
			gvHolder.tv_badge_sp.setVisibility(View.GONE);
		}else{
            final LogMenusInfo info=dataList.get(position);
            gvHolder.tv_tech.setText(info.getName());
        // The badge is reset on every bind because views are recycled; without this a badge from
        // an earlier position could show on this one.
        if(isEditState){
            gvHolder.tv_badge_sp.setText("");
            gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.ic_add);
            gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
            gvHolder.tv_badge_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else{
            gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
            gvHolder.tv_badge_sp.setVisibility(View.GONE);
        }
        // Ids are matched as exact strings; an id not listed here keeps whatever icon the recycled
        // view last held.
        if (info.getId().equals("notice")){//通知
            // Counts show only outside edit mode and when unread data was given; a count of 0 or
            // less hides the badge.
            if(!isEditState&&infos!=null){
                if(infos.getNotice()>0){
                    gvHolder.tv_badge_sp.setText(""+infos.getNotice());
                    gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
                    gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
                }else{
                    gvHolder.tv_badge_sp.setVisibility(View.GONE);
                }
            }
            Picasso.with(context).load(R.drawable.tongzhi).into(gvHolder.img1);
        }else if (info.getId().equals("oa_sign")){//签到
            Picasso.with(context).load(R.drawable.ic_bangong_qiandao).into(gvHolder.img1);
        }else if (info.getId().equals("oa_attendance")){//考勤
            Picasso.with(context).load(R.drawable.ic_bangong_kaoqin).into(gvHolder.img1);
        }else if (info.getId().equals("oa_diary")){//日志
            Picasso.with(context).load(R.drawable.ic_bangong_rizhi).into(gvHolder.img1);
        }else if (info.getId().equals("oa_approval")){//审批
            if(!isEditState&&infos!=null){
                if(infos.getOa_approval()>0){
                    gvHolder.tv_badge_sp.setText(""+infos.getOa_approval());
                    gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
                    gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
                }else{
                    gvHolder.tv_badge_sp.setVisibility(View.GONE);
                }
            }
            Picasso.with(context).load(R.drawable.shenpi).into(gvHolder.img1);
        }else if (info.getId().equals("oa_task")){//任务
            if(!isEditState&&infos!=null){
                if(infos.getOa_task()>0){
                    gvHolder.tv_badge_sp.setText(""+infos.getOa_task());
                    gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
                    gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
                }else{
                    gvHolder.tv_badge_sp.setVisibility(View.GONE);
                }
            }
            Picasso.with(context).load(R.drawable.ic_bangong_renwu).into(gvHolder.img1);
        }else if (info.getId().equals("oa_sales_planning")){//销售计划
            if(!isEditState&&infos!=null){
                if(infos.getOa_sales_planning()>0){
                    gvHolder.tv_badge_sp.setText(""+infos.getOa_sales_planning());
                    gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
                    gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
                }else{
                    gvHolder.tv_badge_sp.setVisibility(View.GONE);
                }
            }
            Picasso.with(context).load(R.drawable.xiaoshouguanli).into(gvHolder.img1);
        }else if (info.getId().equals("oa_customer")){//客户拜访
            Picasso.with(context).load(R.drawable.ic_bangong_kehu).into(gvHolder.img1);
        }else if (info.getId().equals("oa_plan_personal")){//个人计划
            Picasso.with(context).load(R.drawable.ic_private_plan).into(gvHolder.img1);
        }else if (info.getId().equals("oa_plan_normal")){//公共计划
            Picasso.with(context).load(R.drawable.ic_common_plan).into(gvHolder.img1);
        }
		}

		return convertView;
	}
    public boolean isEditState(){
        return isEditState;
    }
    /**
     * Flips the mode rather than setting it, so each call switches between normal and edit state
     * and redraws every cell.
     */
    public void setEditState() {
        isEditState = !isEditState;
        notifyDataSetChanged();
    }

    private class GvHolder {
		ImageView img1;
        TextView tv_tech;
        TextView tv_badge_sp;
	}

}
