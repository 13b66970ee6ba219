/*
 * Forwards each message to Android's debug log under the given tag.
 */
package com.qy.vnc.web2;

import android.util.Log;

/**
 * 调试日志
 */
public class MLog {

    public static void s(String tag, String msg) {
        Log.d(tag, msg);
    }
}
