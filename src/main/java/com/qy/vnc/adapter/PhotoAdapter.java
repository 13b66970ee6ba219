/*
 * Shows a grid of image paths loaded with Glide, plus one trailing add-photo cell. Each photo cell
 * carries a delete button. `getCount` is the list size plus one, and `position == list.size()`
 * marks the add cell. The delete button removes the entry from the list passed in, in place, and
 * refreshes the grid, so the caller's list shrinks too.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qy.vnc.R;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    List<String> list;
    Context context;
    int screenWidth;

    public PhotoAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    public PhotoAdapter(Context context, List<String> list, int width,
                        int screenWidth) {
        this.context = context;
        this.list = list;
        this.screenWidth = screenWidth;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Plus one for the add cell; with no photos the grid shows just that cell.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        GvHolder gvHolder;
        if (view == null) {
            gvHolder = new GvHolder();
            view = View.inflate(context, R.layout.gridview_delete_item, null);
            gvHolder.delete_img = (ImageView) view.findViewById(R.id.delete_img);//删除按钮
            gvHolder.imageView = (ImageView) view.findViewById(R.id.gv_img_item);//这一项item的图
            view.setTag(gvHolder);
        } else {
            gvHolder = (GvHolder) view.getTag();
        }

        // The add cell shows a fixed drawable and hides the delete button; photo cells show the
        // button and load their path centre-cropped.
        if (i == list.size()) {//最后一项是添加图片的按钮
            gvHolder.imageView.setImageResource(R.drawable.addphoto);
            gvHolder.delete_img.setVisibility(View.GONE);
        } else {
            gvHolder.delete_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(i)).centerCrop().into(gvHolder.imageView);//用Glide加载图片
        }
        // A new listener is set on each bind and captures this bind's position. Its guard ignores
        // the add cell: with 3 photos, positions 0–2 delete, while position 3 equals `size()` and
        // does nothing.
        gvHolder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (i != list.size() && list.size() > 0) {
                    Log.d("position--位置", i + "");
                    // `remove(int)` deletes by index, shifting later photos down one place. The
                    // refresh rebinds every cell, so the listeners capture the new positions.
                    list.remove(i);
                    notifyDataSetChanged();
                }

            }
        });
        return view;
    }

    public class GvHolder {
        ImageView imageView, delete_img;
    }

}
