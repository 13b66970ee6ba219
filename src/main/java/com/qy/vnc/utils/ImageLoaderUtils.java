package com.qy.vnc.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qy.vnc.R;

public class ImageLoaderUtils {

    private static ImageLoaderUtils mInstance = null;

    /**
     * Built once by getCustomOptions and shared by every later network image.
     */
    private DisplayImageOptions options;//显示图片的配置
    private DisplayImageOptions head_options;//显示图片的配置
    private ImageLoaderUtils() {

    }

    public static ImageLoaderUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderUtils();
        }
        return mInstance;
    }

    /**
     * 显示网络图片
     * @param mUri
     * @param mImageView
     */
    public void displayNetImage(String mUri, ImageView mImageView
    ) {
        ImageLoader.getInstance().displayImage(mUri, mImageView, getCustomOptions());

    }

    /**
     * 显示本地图片
     * @param mUri
     * @param imageview
     */
    public void diaplayLocalImage(String mUri, ImageView imageview) {
        if (mUri.contains("file://")) {
            ImageLoader.getInstance().displayImage(mUri, imageview);
        } else {
            Log.d("file", "file://" + mUri);
            ImageLoader.getInstance().displayImage("file://" + mUri, imageview);
        }
    }

    public void displayNetHeadImage(String s, ImageView imageviewHead) {
        ImageLoader.getInstance().displayImage(s, imageviewHead,getHeadOptions());
    }
    /**
     * 获取普通图片的显示配置
     *
     * @return
     */
    public DisplayImageOptions getCustomOptions() {
        //使用建造者模式设置加载图片的配置
        if (options == null) {
            // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves
            // bitmap memory but drops alpha.
            options = new DisplayImageOptions.Builder().cacheInMemory(true)// 是否使用内存缓存
                    .cacheOnDisk(true)// 是否使用缓存在本地
                    .showImageOnFail(R.drawable.ic_image_load_error)// 加载图片失败时显示的图片
                    .bitmapConfig(Bitmap.Config.RGB_565)// 图片的解码类型
                    .build();
        }
        return options;
    }

    public DisplayImageOptions getHeadOptions()
    {
        if (head_options == null) {
            //使用建造者模式设置加载图片的配置
            head_options = new DisplayImageOptions.Builder().cacheInMemory(true)// 是否使用内存缓存
                    .cacheOnDisk(true)// 是否使用缓存在本地
                    .showImageOnFail(R.drawable.nullphoto)// 加载图片失败时显示的图片
                    .showImageForEmptyUri(R.drawable.nullphoto)
                    .bitmapConfig(Bitmap.Config.RGB_565)// 图片的解码类型
                    .build();
        }
        return head_options;
    }

}
