/*
 * Returns a view's absolute screen coordinates by filling a two-element array from
 * getLocationOnScreen on each call.
 */
package com.qy.vnc.utils;

import android.view.View;

/**
 * View在屏幕上的坐标
 */
public class ViewUtil {

    public static int getX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    public static int getY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
