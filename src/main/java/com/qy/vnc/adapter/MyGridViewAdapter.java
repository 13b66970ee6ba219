/*
 * Shows a grid of network thumbnails, each forced to a square of `photoWidth` pixels. `getView`
 * inflates a cell only when no recycled one is given and keeps its `ImageView` in a holder stored
 * as the view's tag. On every bind it resets the size and scale type and asks `ImageLoaderUtils`
 * to load the thumbnail URL for that position. Only the thumbnail list decides the item count and
 * what each cell shows.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qy.vnc.R;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.TypeChange;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
    List<String> list = new ArrayList<>();//这里存放的是缩略图的集合
    List<String> list_hight = new ArrayList<>();//这里存放的是大图的集合
    Context context;
    /**
     * Side length in pixels of each cell's image; `getView` uses it for both width and height.
     */
    private int photoWidth;
    int screenWidth;
    TypeChange typeChange;

    public MyGridViewAdapter(Context context, List<String> smallimgList,
                             List<String> hightimgList, int width,
                             int screenWidth){
        this.list = smallimgList;
        this.list_hight = hightimgList;
        this.context = context;
        this.photoWidth = width;
        this.screenWidth = screenWidth;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        GvHolder gvHolder;
        // A new cell is built only when no view is offered for reuse; otherwise the holder saved
        // in the tag gives the `ImageView` without another `findViewById`.
        if(convertView == null){
            gvHolder = new GvHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_image_item,null);
            gvHolder.imageView = (ImageView) convertView.findViewById(R.id.gv_img_item);
            convertView.setTag(gvHolder);


        }else{
            gvHolder = (GvHolder) convertView.getTag();
        }
        // Size and scale type are set on every bind, not only on inflate, so a reused cell always
        // gets the same square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(photoWidth,photoWidth);
        gvHolder.imageView.setLayoutParams(params);
        // `FIT_XY` stretches the image to fill the square whatever its aspect ratio, so a 200×100
        // thumbnail is shown squashed into the square.
        gvHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtils.getInstance().displayNetImage(list.get(position),gvHolder.imageView);
        return convertView;
    }


    class GvHolder{
        ImageView imageView;
    }
}
