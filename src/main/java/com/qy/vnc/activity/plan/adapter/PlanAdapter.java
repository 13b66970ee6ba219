/*
 * Fills the plan timeline list. Each PlanInfo row shows the creator's avatar, an unread badge,
 * title, type, progress, dates, supervisor and leader, plus a grid of related items. getView
 * reuses rows through a ViewHolder kept as the view tag and rebinds the fields on every call.
 * current_type, set through setCurrent_type, decides whether the grid gets an adapter and where a
 * grid tap reads its menu id from. A tap writes the plan id into MyApplication's static fields and
 * into the Intent extras, then opens the activity that matches that menu id.
 */
package com.qy.vnc.activity.plan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.PlanInfo;
import com.qy.vnc.activity.log.LogActivity;
import com.qy.vnc.activity.notice.NoticeActivity;
import com.qy.vnc.activity.plan.PlanActivity;
import com.qy.vnc.activity.task.TaskListActivity;
import com.qy.vnc.approval.ApprovalActivity;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

/**
 * 计划轴适配器
 */
public class PlanAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so the caller's edits show after notifyDataSetChanged.
     */
    private List<PlanInfo> list;
    private int current_show = 0;
    /**
     * Starts empty, which matches neither grid branch in getView. Until setCurrent_type is called,
     * no grid adapter is installed and grid taps start nothing.
     */
    private String current_type = "";

    public PlanAdapter(Context mContext, List<PlanInfo> mList) {
        this.list = mList;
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
        return position;
    }

    private final int SHOW_PLAN_COUNT = 0x1001;
    private final int SHOW_PLAN_APPROVAL = 0x1002;
    private final int SHOW_PLAN_MISSION = 0x1003;

    /**
     * Redraws every visible row, because both the grid contents and the tap handling depend on
     * this value.
     */
    public void setCurrent_type(String type) {
        this.current_type = type;
        notifyDataSetChanged();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plan, null);
            ButterKnife.inject(convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PlanInfo info = list.get(position);
        //是否已读
        if (info.getIs_read()!=null){
            // Only "0" shows the badge and any other value hides it; a null is_read leaves the
            // badge as the reused row had it.
            if (info.getIs_read().equals("0")){
                //未读
                viewHolder.ivBadge.setVisibility(View.VISIBLE);
            }else{
                //已读
                viewHolder.ivBadge.setVisibility(View.GONE);
            }
        }
        //头像
        ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), viewHolder.ivHead);
        //标题
        viewHolder.tvPlanname.setText(info.getName());
        //类型
        viewHolder.tvName.setText(info.getType_text());
        //计划完成度
        viewHolder.tvFinishpercent.setText("完成度：" + info.getProgress() + "%");
        //时间
        viewHolder.tvDate.setText(info.getCreate_time_text());
        //内容
        viewHolder.tvContent.setText(info.getPlain_content());
        viewHolder.tvContent.setEnabled(false);
        //检视人
        viewHolder.tvCheckman.setText("检视人：" + info.getSupervisor().getRealname());
        //负责人
        viewHolder.tvResponsible.setText("负责人：" + info.getLeader().getRealname());
        //相关数字 全为0的时候显示白条，没有数字全为0的时候显示相关数字条
        int allAboutMe=0;
        // Sums each related item's count string as an int. For counts "2", "0" and "3" the total
        // is 5, and the row shows "与我关联5项". A count that is not a whole number throws
        // NumberFormatException, and an empty child list gives 0.
        for (int i=0;i<info.getMy_child_datas().size();i++){
            allAboutMe=allAboutMe+Integer.parseInt(info.getMy_child_datas().get(i).getCount());
        }
        // A total of 0 shows the blank spacer in place of the related-items strip; any other total
        // shows the strip and hides the spacer.
        if (allAboutMe==0){
            viewHolder.viewWhitespace.setVisibility(View.VISIBLE);
            viewHolder.llChilds.setVisibility(View.GONE);
        }else{
            viewHolder.tvAboutme.setText("与我关联" + allAboutMe + "项");
            viewHolder.viewWhitespace.setVisibility(View.GONE);
            viewHolder.llChilds.setVisibility(View.VISIBLE);
        }

        //开始时间
        viewHolder.tvStartTime.setText("开始时间：" + info.getStart_time_text());
        //结束时间
        viewHolder.tvEndtime.setText("结束时间：" + info.getEnd_time_text());

        // Both values bind the grid to getMy_child_datas, with one column per entry and a new
        // PlanItemAdapter on every bind. Any other value leaves in place whatever grid adapter the
        // reused row already had.
        if (current_type.equals("my_child_datas")) {
            viewHolder.gvMenus.setNumColumns(info.getMy_child_datas().size());
            PlanItemAdapter itemAdapter = new PlanItemAdapter(mContext, info.getMy_child_datas());
            viewHolder.gvMenus.setAdapter(itemAdapter);
        } else if (current_type.equals("child_datas")) {
            viewHolder.gvMenus.setNumColumns(info.getMy_child_datas().size());
            PlanItemAdapter itemAdapter = new PlanItemAdapter(mContext, info.getMy_child_datas());
            viewHolder.gvMenus.setAdapter(itemAdapter);
        }

        // Replaced on every bind so that the listener captures this row's info. Inside it, the
        // grid's position parameter shadows the outer row position.
        viewHolder.gvMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stays empty when current_type matches neither branch, and then no target is
                // chosen below.
                String menuId = "";
                if (current_type.equals("my_child_datas")) {
                    menuId = info.getMy_child_datas().get(position).getId();
                } else if (current_type.equals("child_datas")) {
                    menuId = info.getMy_child_datas().get(position).getId();
                }

                // The extras and MyApplication.plan_id and data_type are set before the target is
                // known, so even a tap with no matching menu id updates the shared static fields.
                Intent intent = new Intent();
                intent.putExtra("plan_id",info.getId());
                intent.putExtra("type","my_child_datas");
                MyApplication.plan_id = info.getId();
                MyApplication.data_type = "my_child_datas";
                // For example, menu id "oa_task" opens TaskListActivity with plan_id and type
                // "my_child_datas". Only "oa_plan" switches the extra to "child_datas", while
                // MyApplication.data_type stays "my_child_datas".
                if (menuId.equals("oa_plan")) {
                    intent.putExtra("type","child_datas");
                    intent.setClass(mContext, PlanActivity.class);
                } else if (menuId.equals("notice")) {
                    intent.setClass(mContext, NoticeActivity.class);
                } else if (menuId.equals("oa_task")) {
                    intent.setClass(mContext, TaskListActivity.class);
                } else if (menuId.equals("oa_diary")) {
                    intent.setClass(mContext, LogActivity.class);
                } else if (menuId.equals("oa_approval")) {
                    intent.setClass(mContext, ApprovalActivity.class);
                }

                // A menu id with no match leaves the Intent without a component, and this check
                // then skips startActivity.
                if (intent.getComponent() != null) {
                    mContext.startActivity(intent);
                }

            }
        });






        return convertView;
    }

    /**
     * Holds the row's views after one lookup, so a reused row does not search for them again;
     * ButterKnife.inject fills the fields in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_head)
        RoundAngleImageView ivHead;
        @InjectView(R.id.iv_badge)
        ImageView ivBadge;
        @InjectView(R.id.tv_planname)
        TextView tvPlanname;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_finishpercent)
        TextView tvFinishpercent;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_checkman)
        TextView tvCheckman;
        @InjectView(R.id.tv_responsible)
        TextView tvResponsible;
        @InjectView(R.id.tv_startTime)
        TextView tvStartTime;
        @InjectView(R.id.tv_endtime)
        TextView tvEndtime;
        @InjectView(R.id.tv_level)
        TextView tvLevel;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.tv_aboutme)
        TextView tvAboutme;
        @InjectView(R.id.gv_menus)
        GridViewForListView gvMenus;
        @InjectView(R.id.ll_childs)
        LinearLayout llChilds;
        @InjectView(R.id.view_whitespace)
        View viewWhitespace;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
