/*
 * Feeds a grid with one image per url string and loads each one through ImageLoaderUtils into a
 * reused cell. Positions map straight to list indices, and the list is held by reference. Changes
 * made to it show up only after the grid is told to refresh.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qy.vnc.R;
import com.qy.vnc.utils.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 详情页的图片网格: one thumbnail per image url; the caller opens ImagePagerActivity on a tap.
 */
public class CommonImageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list;

    public CommonImageAdapter(Context context, ArrayList<String> list) {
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
        // The id is the position itself, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // On first use the cell is inflated and set to crop-fill. Its ImageView is stored as the
        // tag, so recycled cells skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_image_item, null);
            imageView = (ImageView) convertView.findViewById(R.id.gv_img_item);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // This runs for new and recycled cells alike, so a reused cell is always pointed at the
        // url of its new position.
        ImageLoaderUtils.getInstance().displayNetImage(list.get(position), imageView);
        return convertView;
    }
}
