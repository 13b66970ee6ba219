/*
 * Fills list rows with comments, each showing the creator's name, the creation time text, the
 * content and an avatar. Rows are reused through a ViewHolder kept as the view's tag, so each
 * child view is looked up once per inflated row. When the creator has no avatar URL, a coloured
 * circle holding the last two characters of the name is shown instead.
 */
package com.qy.vnc.activity.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.notice.been.CommentsInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

import java.util.List;

/**
 * 评论adapter
 */

public class CommentsAdapter extends BaseAdapter {
    /**
     * Held by reference, so the row count and contents follow whatever the caller puts in this
     * list.
     */
    List<CommentsInfo> list;
    Context            context;

    public CommentsAdapter(Context context, List<CommentsInfo> list) {
        this.list = list;
        this.context = context;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, and the holder is saved as the tag so recycled rows
            // skip the findViewById calls.
            view = LayoutInflater.from(context).inflate(R.layout.rijidetail_lvitem, null);
            holder.tv_USERNAME = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_INPUTTIMENAME = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_CONTENT = (TextView) view.findViewById(R.id.et_content);
            holder.rvHeadBg = (RoundView) view.findViewById(R.id.rv_head_bg);
            holder.ivHead = (RoundAngleImageView) view.findViewById(R.id.iv_head);
            holder.tvHeadName = (TextView) view.findViewById(R.id.tv_head_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getCreator is used without a check, so every comment needs a non-null creator.
        CommentsInfo item = list.get(position);
        holder.tv_USERNAME.setText(item.getCreator().getRealname());
        holder.tv_INPUTTIMENAME.setText(item.getCreate_time_text());
        holder.tv_CONTENT.setText(item.getContent());
        // Both branches set all three avatar views, because a recycled row may still show the
        // other mode.
        if (item.getCreator().getAvatar() != null && !item.getCreator().getAvatar().equals("")) {
            holder.ivHead.setVisibility(View.VISIBLE);
            holder.rvHeadBg.setVisibility(View.GONE);
            holder.tvHeadName.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().displayNetHeadImage(item.getCreator().getAvatar(), holder.ivHead);
        } else {
            holder.ivHead.setVisibility(View.GONE);
            holder.rvHeadBg.setVisibility(View.VISIBLE);
            holder.tvHeadName.setVisibility(View.VISIBLE);
            // A null name or one of up to two characters is shown as it is; a four-character name
            // shows only its last two characters.
            if (item.getCreator().getRealname() == null || item.getCreator().getRealname().length() <= 2) {
                holder.tvHeadName.setText(item.getCreator().getRealname());
            } else {
                holder.tvHeadName.setText(item.getCreator().getRealname().substring(item.getCreator().getRealname().length() - 2));
            }
            // The circle colour is set only when the creator supplies a non-empty colour string.
            if (item.getCreator().getBg_color() != null && !item.getCreator().getBg_color().equals("")) {
                holder.rvHeadBg.setColor(item.getCreator().getBg_color());
            }
        }

        return view;
    }

    /**
     * Caches the row's child views; one instance belongs to each inflated row.
     */
    private class ViewHolder {
        TextView tv_USERNAME;
        TextView tv_INPUTTIMENAME,tvHeadName;
        TextView tv_CONTENT;
        RoundView rvHeadBg;
        RoundAngleImageView ivHead;
    }
}
