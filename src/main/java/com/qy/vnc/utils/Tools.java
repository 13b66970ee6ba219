/*
 * Lazily created singleton offering a preset location option and a Wi-Fi check; neither keeps any
 * state.
 */
package com.qy.vnc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 定位参数和网络类型
 */
public class Tools {

    private static Tools mInstance = null;

    public static Tools getInstance() {
        if (mInstance == null) {
            mInstance = new Tools();
        }
        return mInstance;
    }

    /** 签到用的默认定位参数：高精度、连续定位、返回地址 */
    public AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        // 30000 ms timeout for network location requests.
        option.setHttpTimeOut(30000);
        // With continuous location set below, a new fix is produced every 2000 ms.
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setLocationCacheEnable(true);
        return option;
    }

    /** 当前网络是否为WIFI */
    public boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network gives false, as does mobile data or any type other than Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
