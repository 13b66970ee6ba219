/*
 * Feeds a grid with the images of a task report and takes the url from each ImagesBean. The cell
 * size is given to the constructor and converted once, so every cell gets the same fixed pixel
 * size.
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
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.TypeChange;

import java.util.List;

/**
 * 汇报图片网格: one thumbnail of width x height dp per image; the caller opens ImagePagerActivity
 * on a tap.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<TaskInfo.ReportsBean.ImagesBean> list;
    /**
     * width and height hold the converted pixel sizes, not the values passed to the constructor.
     */
    private int width;
    private int height;

    public ImageAdapter(Context context, List<TaskInfo.ReportsBean.ImagesBean> list, int width, int height) {
        this.context = context;
        this.list = list;
        // Both sizes go through TypeChange.dip2px once, here, instead of once per cell. The
        // results are what every cell uses.
        this.width = TypeChange.getInstance().dip2px(context, width);
        this.height = TypeChange.getInstance().dip2px(context, height);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // On first inflation the cell gets the fixed size and crop-fill scaling, and its ImageView
        // is stored as the tag. Recycled cells keep these settings.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_image_item, null);
            imageView = (ImageView) convertView.findViewById(R.id.gv_img_item);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // Every call rebinds the cell to the url of this position's ImagesBean.
        ImageLoaderUtils.getInstance().displayNetImage(list.get(position).getUrl(), imageView);
        return convertView;
    }
}
