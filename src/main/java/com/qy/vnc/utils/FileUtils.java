/*
 * Builds the folder path for camera photos: under external storage when it is mounted, otherwise
 * under the app cache directory read at construction. The folder itself is not created here.
 */
package com.qy.vnc.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 拍照图片的存放目录
 */
public class FileUtils {

    private static final String FOLDER_NAME = "/Contoso/camera";

    private String mDataRootPath;

    public FileUtils(Context context) {
        mDataRootPath = context.getCacheDir().getPath();
    }

    /** 有SD卡时在SD卡上，否则在应用的缓存目录里 */
    public String getStorageDirectory() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath() + FOLDER_NAME;
        }
        return mDataRootPath + FOLDER_NAME;
    }
}
