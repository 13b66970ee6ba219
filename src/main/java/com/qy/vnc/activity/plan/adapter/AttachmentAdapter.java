/*
 * Shows a list of ImageInfo attachments, one row per entry, each with a file-type icon and the
 * attachment name. getView inflates item_attachment only when no row is offered for reuse, keeps
 * the bound views in a ViewHolder stored as the row's tag, and on each call picks the icon from
 * the entry's type string.
 */
package com.qy.vnc.activity.plan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ImageInfo;

import java.util.List;

/**
 * Keeps the caller's list by reference and reads it on every call, so changes to it show after
 * notifyDataSetChanged.
 */
public class AttachmentAdapter extends BaseAdapter {

    Context context;
    List<ImageInfo> list;

    public AttachmentAdapter(Context mContext, List<ImageInfo> list) {

        this.context = mContext;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot and not the attachment when
        // the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A null view means there is no row to reuse; otherwise the holder saved in the tag is
        // reused and both fields below are overwritten.
        if (view == null) {
            view = View.inflate(context, R.layout.item_attachment, null);
            ButterKnife.inject(view);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        ImageInfo info = list.get(i);

        // Matching is exact and case-sensitive, so "PNG" or "jpeg" fall through to icon_other;
        // getType() must not be null, since calling equals on it would throw NullPointerException.
        if (info.getType().equals("png")|| info.getType().equals("jpg")) {

            vh.imgType.setImageResource(R.drawable.icon_pic);

        }else if (info.getType().equals("doc")|| info.getType().equals("docx")) {
            vh.imgType.setImageResource(R.drawable.icon_word);

        }else if (info.getType().equals("xls")|| info.getType().equals("xlsx")) {
            vh.imgType.setImageResource(R.drawable.icon_excel);

        }else if (info.getType().equals("txt")) {
            vh.imgType.setImageResource(R.drawable.icon_txt);

        }else if (info.getType().equals("ppt")|| info.getType().equals("pptx")) {
            vh.imgType.setImageResource(R.drawable.icon_ppt);

        }else if (info.getType().equals("pdf")) {
            vh.imgType.setImageResource(R.drawable.icon_pdf);

        }else {
            vh.imgType.setImageResource(R.drawable.icon_other);

        }

        vh.tvInfo.setText(info.getName());



        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_info)
        TextView tvInfo;
        @InjectView(R.id.img_type)
        ImageView imgType;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
