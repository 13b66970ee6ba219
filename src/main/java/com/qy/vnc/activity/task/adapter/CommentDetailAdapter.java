/*
 * Renders the comments under one report as rows of content, time, an optional reply-to line and
 * reply/delete links. Each bind compares the comment author's id with supervisorId to choose
 * prefix and colour, and uses the comment's permission strings to decide which links appear.
 * Tapping a link sends "reply" or "delet_reply" with the comment id to the TaskListener, tagged
 * with the parent position passed in by CommentAdapter.
 */
package com.qy.vnc.activity.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.TaskListener;

import java.util.List;

public class CommentDetailAdapter extends BaseAdapter {
    Context context;
    /**
     * Comment list handed over by CommentAdapter; null gives zero rows.
     */
    List<TaskInfo.ReportsBean.CommentBean> mDlist;
    private final int REQUEST_HUIBAO = 4101;
    TaskInfo info;
    private TaskListener callback;
    private int parentPosition;
    String supervisorId;
    public CommentDetailAdapter(Context context,int parent_position,List<TaskInfo.ReportsBean.CommentBean> list,String supervisorId,TaskListener listener){
        this.mDlist = list;
        this.context=context;
        this.supervisorId=supervisorId;
        this.callback=listener;
        parentPosition=parent_position;
    }

    @Override
    public int getCount() {
        return mDlist==null?0:mDlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mDlist!=null?mDlist.get(position):0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The holder is built once per inflated row and reused through the view tag, so each
        // branch below sets visibility explicitly.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.task_main_item_jianshi, null);
            ButterKnife.inject(convertView);
            holder= new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // A null supervisorId sends every comment to the plain branch. A match prefixes the
        // author's name in brackets and colours the text #00AFED; otherwise it reads name：content
        // in #9c9c9c.
        if(supervisorId!=null&&supervisorId.equals(mDlist.get(position).getCreator().getId())){
            holder.tvDutyContent.setText("[检视人:"+mDlist.get(position).getCreator().getRealname()+"]"+mDlist.get(position).getContent());
            holder.tvDutyContent.setTextColor(Color.parseColor("#00AFED"));
        }else {
            holder.tvDutyContent.setTextColor(Color.parseColor("#9c9c9c"));
            holder.tvDutyContent.setText(mDlist.get(position).getCreator().getRealname()+"："+mDlist.get(position).getContent());
        }
        holder.tvDutyTime.setText(mDlist.get(position).getCreate_time_text());
        // The reply-to line shows only when the description is non-empty.
        if(!mDlist.get(position).getReply_comment_description().equals("")) {
            holder.tvReplayto.setText(mDlist.get(position).getReply_comment_description());
            holder.tvReplayto.setVisibility(View.VISIBLE);
        }else{
            holder.tvReplayto.setVisibility(View.GONE);
        }
        // Permission strings are joined with no separator and then searched as substrings, so
        // ["reply","delete"] becomes "replydelete" and both links show.
        String compile_permissions="";
        for(int i=0;i<mDlist.get(position).getPermissions().size();i++){
            compile_permissions+=mDlist.get(position).getPermissions().get(i);
        }
        if(compile_permissions.contains("reply")){
            holder.tvReplay.setVisibility(View.VISIBLE);
        }else{
            holder.tvReplay.setVisibility(View.GONE);
        }
        if(compile_permissions.contains("delete")){
            holder.tvDelete.setVisibility(View.VISIBLE);
        }else{
            holder.tvDelete.setVisibility(View.GONE);
        }
        // The divider depends on how many permissions there are, not which ones: two or more show
        // it.
        if(mDlist.get(position).getPermissions().size()<2) {
            holder.viewDivider.setVisibility(View.GONE);
        }else{
            holder.viewDivider.setVisibility(View.VISIBLE);
        }
        // Both handlers are reattached on every bind so the captured position matches the comment
        // now shown; the comment id is read at tap time.
        holder.tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction(parentPosition,"reply",mDlist.get(position).getId(),"");
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction(parentPosition,"delet_reply",mDlist.get(position).getId(),"");
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.tv_dutyContent)
        TextView tvDutyContent;
        @InjectView(R.id.tv_replay)
        TextView tvReplay;
        @InjectView(R.id.view_divider)
        View viewDivider;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;
        @InjectView(R.id.ll_right)
        LinearLayout llRight;
        @InjectView(R.id.tv_replayto)
        TextView tvReplayto;
        @InjectView(R.id.tv_dutyTime)
        TextView tvDutyTime;
        @InjectView(R.id.rl_dianping)
        LinearLayout rlDianping;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Casts the view's background to GradientDrawable and sets its fill colour to the given int;
     * any other background type fails the cast.
     */
    public void setLayoutBackgroundColor(View view, int colorResId){
        GradientDrawable drawable= (GradientDrawable) view.getBackground() ;
        drawable.setColor(colorResId);
    }
}
