/*
 * Callback that hands a finished AMapLocation back to the requester.
 */
package com.qy.vnc.utils;

import com.amap.api.location.AMapLocation;

/**
 * 用来回调返回的数据
 *
 */
public interface GetLocationData {

    void getLocationDataBack(AMapLocation aMapLocation);

}
