/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, hongyangAndroid/okhttputils), which no registry
 * serves. Only the members the app calls: post()/get() builders whose requests run on okhttp3 and
 * whose StringCallback is delivered on the main looper.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static Handler mainHandler() {
        return MAIN;
    }
}
