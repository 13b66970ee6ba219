/*
 * Shows a short toast with the application context from MyApplication, so callers need no Activity
 * at hand.
 */
package com.qy.vnc.utils;

import android.widget.Toast;

import com.qy.vnc.MyApplication;

/**
 * 吐司提示 on the application context.
 */
public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
