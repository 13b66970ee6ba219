/*
 * Shows the chosen people as a grid, followed by one extra trailing cell drawn as an add button.
 * `getCount` reports one more than the list, and `getView` treats `position == list.size()` as
 * that add cell. Each other position shows the person's real name. When the avatar is null or
 * empty it also shows a coloured circle with the last two characters of the name, and otherwise a
 * network avatar. Both branches set the visibility of the avatar, circle, initials and name views,
 * so a recycled cell never keeps the other mode's state.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

import java.util.ArrayList;

public class MyGridViewChaoSongAdapter extends BaseAdapter {

    ArrayList<PersonInfo> list;
    Context context;

    public MyGridViewChaoSongAdapter (Context context,ArrayList<PersonInfo> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // Plus one for the trailing add cell; with an empty list the grid still has count 1 and
        // shows only that cell.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Meant for person positions only; the trailing add cell at index `list.size()` has no
        // backing entry in `list`.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderGV holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chaosong_gvitem, null);
            holder = new ViewHolderGV();
            holder.rl_chaosong = (RelativeLayout) convertView.findViewById(R.id.rl_chaosong);  //整个控件
            holder.tv_USERNAME = (TextView) convertView.findViewById(R.id.tv_name);     //名字
            holder.rlHead = (RelativeLayout) convertView.findViewById(R.id.rl_head);  //头像样式（头像/圆形背景+文字）
            holder.rv_round = (RoundView) convertView.findViewById(R.id.rv_head_bg);  //圆形背景
            holder.iv_head = (RoundAngleImageView) convertView.findViewById(R.id.iv_head);  //头像
            holder.tv_head_name = (TextView) convertView.findViewById(R.id.tv_head_name);  //人名
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGV) convertView.getTag();
        }


        // Add cell: shows the add icon in the avatar slot and hides the circle and initials.
        // `INVISIBLE`, unlike `GONE`, keeps the name's space reserved.
        if (position == list.size()){
            holder.rl_chaosong.setVisibility(View.VISIBLE);
            holder.iv_head.setImageResource(R.drawable.addpel);
            holder.iv_head.setVisibility(View.VISIBLE);
            holder.tv_head_name.setVisibility(View.GONE);
            holder.rv_round.setVisibility(View.GONE);
            holder.tv_USERNAME.setVisibility(View.INVISIBLE);
        }else {
            PersonInfo info = list.get(position);
            holder.tv_USERNAME.setVisibility(View.VISIBLE);
            holder.tv_USERNAME.setText(list.get(position).getRealname());
            holder.tv_USERNAME.setTextSize(13);
            holder.rl_chaosong.setVisibility(View.VISIBLE);
            // No avatar URL: the image view is hidden and a text avatar is drawn with the circle
            // background and the name's last characters.
            if (info.getAvatar() == null || info.getAvatar().equals("")){
                holder.iv_head.setVisibility(View.GONE);
                holder.rv_round.setVisibility(View.VISIBLE);
                holder.tv_head_name.setVisibility(View.VISIBLE);
                // Names of up to two characters are shown whole; a longer name keeps its last two,
                // e.g. a name of length 3 uses `substring(1)`, giving characters 2 and 3.
                if (info.getRealname().length() <= 2) {
                    holder.tv_head_name.setText(info.getRealname());
                } else {
                    holder.tv_head_name.setText(info.getRealname().substring(info.getRealname().length() - 2));
                }
                // With no colour given, `setColor` is skipped, so the circle keeps whatever colour
                // it last had.
                if (info.getBg_color() != null && !info.getBg_color().equals("")) {
                    holder.rv_round.setColor(info.getBg_color());
                }
            }else {
                holder.iv_head.setVisibility(View.VISIBLE);
                holder.rv_round.setVisibility(View.GONE);
                holder.tv_head_name.setVisibility(View.GONE);
                ImageLoaderUtils.getInstance().displayNetHeadImage(info.getAvatar(),holder.iv_head);
            }
        }


        return convertView;
    }

    /**
     * Holds the six child views looked up once per inflated cell and reused through the view tag.
     */
    private class ViewHolderGV {
        RelativeLayout rl_chaosong;
        TextView tv_USERNAME;
        RelativeLayout rlHead;
        RoundView rv_round;
        RoundAngleImageView iv_head;
        TextView tv_head_name;
    }

}
