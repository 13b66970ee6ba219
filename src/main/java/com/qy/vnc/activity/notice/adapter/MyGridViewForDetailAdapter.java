/*
 * Fills grid cells with a person's real name and either a network avatar image or a coloured
 * circle holding the last two characters of that name. Cells are reused through a ViewHolderGV
 * stored as the view's tag, and the count and items come straight from the list passed to the
 * constructor.
 */
package com.qy.vnc.activity.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.notice.been.FavoursInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

import java.util.List;

public class MyGridViewForDetailAdapter extends BaseAdapter {
    /**
     * Held by reference; the grid shows whatever this list holds when it is redrawn.
     */
    List<FavoursInfo>list;
    Context context;
    public MyGridViewForDetailAdapter(Context context,List<FavoursInfo>list){
        this.list=list;
        this.context=context;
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
        ViewHolderGV holder;
        if(view==null){
            holder = new ViewHolderGV();
            // Inflated with a null parent, and the holder is saved as the tag so reused cells skip
            // the findViewById calls.
            view= LayoutInflater.from(context).inflate(R.layout.rijidetail_gvitem,null);
            holder.tv_USERNAME = (TextView) view.findViewById(R.id.tv_name);
            holder.rvHeadBg = (RoundView)view.findViewById(R.id.rv_head_bg);
            holder.ivHead = (RoundAngleImageView)view.findViewById(R.id.iv_head);
            holder.tvHeadName = (TextView) view.findViewById(R.id.tv_head_name);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolderGV) view.getTag();
        }
        FavoursInfo item=list.get(position);
        holder.tv_USERNAME.setText(item.getRealname());
        // Both branches set the image, circle and initials views, because a reused cell may still
        // show the other mode.
        if (item.getAvatar()!=null&&!item.getAvatar().equals("")) {
            holder.ivHead.setVisibility(View.VISIBLE);
            holder.rvHeadBg.setVisibility(View.GONE);
            holder.tvHeadName.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().displayNetHeadImage(item.getAvatar(), holder.ivHead);
        } else {
            holder.ivHead.setVisibility(View.GONE);
            holder.rvHeadBg.setVisibility(View.VISIBLE);
            holder.tvHeadName.setVisibility(View.VISIBLE);
            // getRealname is used without a null check, so each item needs a name; names of up to
            // two characters are shown whole, longer ones show their last two characters.
            if (item.getRealname().length() <= 2) {
                holder.tvHeadName.setText(item.getRealname());
            } else {
                holder.tvHeadName.setText(item.getRealname().substring(item.getRealname().length() - 2));
            }
            // The circle colour is changed only when a non-empty colour string is given.
            if (item.getBg_color() != null &&!item.getBg_color().equals("")) {
                holder.rvHeadBg.setColor(item.getBg_color());
            }
        }
        return view;
    }
    /**
     * Caches a cell's child views; one instance belongs to each inflated cell.
     */
    private class ViewHolderGV {
        TextView tv_USERNAME;
        TextView tvHeadName;
        RoundView rvHeadBg;
        RoundAngleImageView ivHead;
    }
}
