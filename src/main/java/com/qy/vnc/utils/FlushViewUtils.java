/*
 * Sends the saved user ID, a record id and a table name to a server endpoint on a background
 * thread. When the reply succeeds, it copies the per-section unread counts it gets back into the
 * "login" preferences file as integers under fixed keys. The singleton keeps the preferences
 * handle and editor. flushBadgeForBG sets them on the caller's thread before it starts the thread
 * that reads and writes them. Other code sees the result only by reading those keys later.
 */
package com.qy.vnc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.qy.vnc.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 刷新小红点，用来从后台刷新小红点的状态
 *
 */
public class FlushViewUtils {
    /**
     * Filled on the first getInstance call; later calls return the same object.
     */
    public static FlushViewUtils mInstance;
    /**
     * Reassigned to the "login" file on each flushBadgeForBG call, before the worker thread
     * starts.
     */
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private TypeChange typeChange = new TypeChange();

    public static FlushViewUtils getInstance() {
        if (mInstance == null) {
            mInstance = new FlushViewUtils();
        }
        return mInstance;
    }

    //通过后端更新小红点数据
    public void flushBadgeForBG(final String AUTONO, final String MODE) {

        mPreferences = MyApplication.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
        new Thread(new Runnable() {

            @Override
            public void run() {
                String url = "http://www.api.example/yb/interface_m/interface.php";
                List<NameValuePair> nvp = new ArrayList<NameValuePair>();
                // The uid comes from key ID in the same file and falls back to an empty string
                // when that key is absent.
                nvp.add(new BasicNameValuePair("uid", mPreferences.getString("ID", "")));
                nvp.add(new BasicNameValuePair("type", "setunreadmessage2"));
                nvp.add(new BasicNameValuePair("tid", AUTONO));
                nvp.add(new BasicNameValuePair("tablename", MODE));
                HashMap<String, Object> getMap = HttpUtils.getInstance().getMapResultByPost(url, nvp);
                // Counts are written only when STATUS is the string "1" and DATA is present. A
                // null reply or any other reply leaves the stored counts as they were.
                if (null != getMap && getMap.containsKey("STATUS") && "1".equals(getMap.get("STATUS")) && getMap.containsKey("DATA")) {
                    HashMap<String, Object> map = (HashMap<String, Object>) getMap.get("DATA");
                    mEditor.putInt("desk", typeChange.object2Integer(map.get("ALL"))).commit();
                    mEditor.putInt("WORK", typeChange.object2Integer(map.get("TABWORK"))).commit();
                    mEditor.putInt("SET", typeChange.object2Integer(map.get("TABSET"))).commit();
                    mEditor.putInt("HOMEPAGE", typeChange.object2Integer(map.get("TABHOMEPAGE"))).commit();
                    mEditor.putInt("REMOTE", typeChange.object2Integer(map.get("TABREMOTE"))).commit();
                    mEditor.putInt("NOTICE", typeChange.object2Integer(map.get("FUNNOTICE"))).commit();
                    mEditor.putInt("TASK", typeChange.object2Integer(map.get("FUNTASK"))).commit();
                    mEditor.putInt("SALETASK", typeChange.object2Integer(map.get("FUNSALETASK"))).commit();
                    mEditor.putInt("SCHEDULE", typeChange.object2Integer(map.get("FUNSCHEDULE"))).commit();
                    mEditor.putInt("APPROVAL", typeChange.object2Integer(map.get("FUNAPPROVAL"))).commit();
                    System.out.println(map.get("ALL") + "=====" + map.get("TABWORK") + "=====" + map.get("FUNSALETASK"));

                }
            }
        }).start();
    }


}
