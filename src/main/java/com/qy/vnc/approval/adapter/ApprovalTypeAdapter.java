/*
 * Supplies items for choosing an approval type, one per CommonCode in list. Each item shows the
 * code's name and an icon picked from its id. Items reuse a ViewHolder whose two views are bound
 * through ButterKnife and kept in the view's tag, so binding happens only once per inflated item.
 */
package com.qy.vnc.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.CommonCode;

import java.util.List;

public class ApprovalTypeAdapter  extends BaseAdapter {
    Context context;
    List<CommonCode> list;

    public ApprovalTypeAdapter(Context context, List<CommonCode> list) {
        this.context = context;
        this.list = list;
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
        // The position serves as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new item is inflated once and bound by the ViewHolder constructor; a reused item takes
        // its holder from the tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_res_grid, null);
            ButterKnife.inject(convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        for (int i =0;i<list.size();i++){
        }
        CommonCode info = list.get(position);

        viewHolder.tvApprove.setText(info.getName());
        // getId() must be non-null. Ids 1 to 6 and 8 each map to one icon; any other id, 7
        // included, sets no icon, so the view keeps the image it already shows.
        if(info.getId().equals("1")){
            viewHolder.ivIcon.setImageResource(R.drawable.tongyongshenpi);
        }else if(info.getId().equals("2")){
            viewHolder.ivIcon.setImageResource(R.drawable.qingjiashenpi);
        }else if(info.getId().equals("3")){
            viewHolder.ivIcon.setImageResource(R.drawable.chuchaishenpi);
        }else if(info.getId().equals("4")){
            viewHolder.ivIcon.setImageResource(R.drawable.jiabanshenpi);
        }else if(info.getId().equals("5")){
            viewHolder.ivIcon.setImageResource(R.drawable.baoxiaoshenpi);
        }else if(info.getId().equals("6")){
            viewHolder.ivIcon.setImageResource(R.drawable.jiageshenpi);
        }else if(info.getId().equals("8")){
            viewHolder.ivIcon.setImageResource(R.drawable.ic_shenpi_tiaoxiu);
        }
        return convertView;
    }

    /**
     * Package-visible fields let the injector assign them, and the constructor binds both from the
     * item view.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_approve)
        TextView tvApprove;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
