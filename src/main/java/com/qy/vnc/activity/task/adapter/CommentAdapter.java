/*
 * Renders the reports of one TaskInfo as list rows, each with author, avatar, time, content, a
 * status line, an optional report button, photos, attachments and a nested comment list. getView
 * fills a cached ViewHolder from the report at that position and builds a fresh
 * CommentDetailAdapter, ImageAdapter and AttachmentAdapter on every bind. The report button and
 * nested comment taps are passed to the TaskListener as action strings tagged with
 * parent_position. Photo and attachment taps start viewer activities directly. setIsOnTouch
 * controls whether nested comment rows respond to taps.
 */
package com.qy.vnc.activity.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.OpenOtherActivity;
import com.qy.vnc.activity.OpenPdfActivity;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.plan.adapter.AttachmentAdapter;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.TaskListener;
import com.qy.vnc.adapter.ImageAdapter;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reports of the task, read from info.getReports() in the constructor; getCount and getView
     * both index into this list.
     */
    private List<TaskInfo.ReportsBean> mDlist;
    private final int REQUEST_HUIBAO = 4101;
    /**
     * Starts true; while true, tapping a nested comment row sends a "detail" action with the task
     * id. Only setIsOnTouch changes it.
     */
    private boolean isObTouch=true;
    private TaskListener callback;
    /**
     * Index of this task in the enclosing list, passed as the first argument of every TaskListener
     * call from this adapter and from the nested CommentDetailAdapter.
     */
    private int parent_position = 0;
    private TaskInfo info;
    public CommentAdapter(TaskInfo list, Context context,int parentposition,TaskListener listener) {
        this.mDlist = list.getReports();
        this.context = context;
        info=list;
        parent_position=parentposition;
        this.callback=listener;
    }

    @Override
    public int getCount() {
        // A null report list yields zero rows.
        return mDlist!=null?mDlist.size():0;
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
        // The ViewHolder caches the child views on first inflation and a recycled row reuses it,
        // so every branch below sets both visibility and content or the row would keep the
        // previous report's state.
        if(convertView==null){
            holder=new ViewHolder();
            convertView = View.inflate(context, R.layout.task_main_item_dianping, null);
            holder.tvDutyTime = (TextView) convertView.findViewById(R.id.tv_dutyTime);
            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_progress= (TextView) convertView.findViewById(R.id.tv_progress);
            holder.tvDutyContent = (TextView) convertView.findViewById(R.id.tv_dutyContent);
            holder.rlDianping = (LinearLayout) convertView.findViewById(R.id.rl_dianping);
            holder.iv_head= (RoundAngleImageView) convertView.findViewById(R.id.iv_head);
            holder.list_comment= (ListViewForScrollView) convertView.findViewById(R.id.list_comment);
            holder.btn_report= (TextView) convertView.findViewById(R.id.tv_report);
            holder.gvPhot= (GridViewForListView) convertView.findViewById(R.id.gv_photo);
            holder.lvAttachment= (ListViewForScrollView) convertView.findViewById(R.id.list_attach);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(mDlist.get(position).getCreator().getRealname());
        holder.tvDutyContent.setText(mDlist.get(position).getContent());
        holder.tvDutyTime.setText(mDlist.get(position).getCreate_time_text());
        // The report button shows only when is_can_comment is exactly "1"; any other value hides
        // it.
        if(mDlist.get(position).getIs_can_comment().equals("1")){
            holder.btn_report.setVisibility(View.VISIBLE);
        }else{
            holder.btn_report.setVisibility(View.GONE);
        }
        // class_id picks the status line: "3" shows completion percent in the prompt colour, "4" a
        // reset percent in red, "5" or "6" the class text in red, anything else the class text in
        // the prompt colour. For example class_id "3" with progress "60" shows 完成度：60%.
        if(mDlist.get(position).getClass_id().equals("3")){
            holder.tv_progress.setText("完成度："+mDlist.get(position).getProgress()+"%");
            holder.tv_progress.setTextColor(context.getResources().getColor(R.color.font_prompt));
        }else if(mDlist.get(position).getClass_id().equals("5")||mDlist.get(position).getClass_id().equals("6")){
            holder.tv_progress.setText(mDlist.get(position).getClass_text());
            holder.tv_progress.setTextColor(context.getResources().getColor(R.color.red));
        }else if(mDlist.get(position).getClass_id().equals("4")){
            holder.tv_progress.setText("重置进度："+mDlist.get(position).getProgress()+"%");
            holder.tv_progress.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.tv_progress.setText(mDlist.get(position).getClass_text());
            holder.tv_progress.setTextColor(context.getResources().getColor(R.color.font_prompt));
        }

        ImageLoaderUtils.getInstance().displayNetHeadImage(mDlist.get(position).getCreator().getAvatar(),holder.iv_head);

        // An empty comment list hides the nested list; otherwise a new CommentDetailAdapter is
        // built on every bind, given the task's supervisor id so it can mark that person's
        // comments.
        if(mDlist.get(position).getComment().size()==0){
            holder.list_comment.setVisibility(View.GONE);
        }else{
            holder.list_comment.setVisibility(View.VISIBLE);
            holder.list_comment.setAdapter(new CommentDetailAdapter(context,parent_position,mDlist.get(position).getComment(),info.getSupervisor().getId(),callback));
            // The click handler is set only while isObTouch is true and cleared otherwise, so a
            // recycled row does not keep an earlier handler after the flag flips.
            if(isObTouch)
                holder.list_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,int i, long l) {
                        callback.onAction(parent_position,"detail",info.getId(),"");
                    }
                });
            else
                holder.list_comment.setOnItemClickListener(null);
        }

        // Rebound on every call so the captured position matches the report now shown; the row
        // index goes as a string in the third argument of the "comment" action.
        holder.btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction(parent_position,"comment",position+"","");
            }
        });

        // A null or empty image list hides the grid. Otherwise the URLs are copied into
        // list_images in grid order, so a tapped grid index points at the same image in
        // ImagePagerActivity.
        if(mDlist.get(position).getImages()!=null&&mDlist.get(position).getImages().size()>0){
            holder.gvPhot.setVisibility(View.VISIBLE);
            ImageAdapter adapter = new ImageAdapter(context, mDlist.get(position).getImages(), 50, 50);
            holder.gvPhot.setAdapter(adapter);
            final ArrayList<String> list_images=new ArrayList<>();
            for(int i=0;i<mDlist.get(position).getImages().size();i++){
                list_images.add(mDlist.get(position).getImages().get(i).getUrl());
            }
            holder.gvPhot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    intent.putExtra("image_urls", list_images);
                    intent.putExtra("image_index", position);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.gvPhot.setVisibility(View.GONE);
        }
        // No attachments hides the list; otherwise each bind gets a new AttachmentAdapter and
        // click handler.
        if(mDlist.get(position).getAttachments()!=null&&mDlist.get(position).getAttachments().size()>0) {
            holder.lvAttachment.setVisibility(View.VISIBLE);
            AttachmentAdapter att_adapter = new AttachmentAdapter(context, mDlist.get(position).getAttachments());
            holder.lvAttachment.setAdapter(att_adapter);
            holder.lvAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent=new Intent();
                    // The attachment is looked up at tap time by row and item index; a type ending
                    // in "pdf" opens OpenPdfActivity, any other OpenOtherActivity, each given the
                    // attachment's name and url.
                    if (mDlist.get(position).getAttachments().get(i).getType().endsWith("pdf")) {
                        intent.setClass(context,OpenPdfActivity.class);
                    } else {
                        intent.setClass(context,OpenOtherActivity.class);
                    }
                    intent.putExtra("name",mDlist.get(position).getAttachments().get(i).getName());
                    intent.putExtra("url",mDlist.get(position).getAttachments().get(i).getUrl());
                    context.startActivity(intent);
                }
            });
        }else{
            holder.lvAttachment.setVisibility(View.GONE);
        }
        return convertView;
    }
    static class ViewHolder{
        TextView tvDutyTime,tv_name,tv_progress,tvDutyContent,btn_report;
        LinearLayout rlDianping;
        ListViewForScrollView list_comment;
        RoundAngleImageView iv_head;
        GridViewForListView gvPhot;
        ListViewForScrollView lvAttachment;
    }

    /**
     * Each call flips isObTouch, so two calls restore it; notifyDataSetChanged then rebinds the
     * visible rows so each sets or clears its nested click handler.
     */
    public void setIsOnTouch(){
        isObTouch=!isObTouch;
        notifyDataSetChanged();
    }

    /**
     * The view's background must be a GradientDrawable for the cast to succeed; the int is passed
     * straight to setColor as the fill colour.
     */
    public void setLayoutBackgroundColor(View view, int colorResId){
        GradientDrawable drawable= (GradientDrawable) view.getBackground() ;
        drawable.setColor(colorResId);
    }
}
