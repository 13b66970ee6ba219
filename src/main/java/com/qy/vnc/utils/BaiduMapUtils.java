/*
 * Creates one shared instance on the first getInstance call; the synchronized method keeps
 * concurrent first calls from creating two.
 */
package com.qy.vnc.utils;

public class BaiduMapUtils {

    private static BaiduMapUtils instance;
    private String poiName ="";
    private BaiduMapUtils(){

    }

    public static synchronized BaiduMapUtils getInstance() {
        if (instance == null){
            instance = new BaiduMapUtils();
        }
        return instance;
    }
}
