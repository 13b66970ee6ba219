/*
 * Thin helpers over Android SharedPreferences that open a named private file on each call instead
 * of caching it. The token, guide and badge-config helpers use MyApplication's context; the others
 * take a Context from the caller. Writes go through Editor.commit, which writes synchronously and
 * reports success, and several helpers pass that result back. Files used include FILE_TOKEN,
 * Login, File_SETTING, Guide, and any file name a caller supplies.
 */
package com.qy.vnc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.qy.vnc.MyApplication;

import java.util.Map;

/**
 * 与配置文件相关的工具类
 *
 */
public class SharedPreferenceUtils {

    /**
     * Created on first use; the object holds no fields of its own, so every instance behaves the
     * same.
     */
    public static SharedPreferenceUtils getInstance() {
        if (mInstance == null) {
            mInstance = new SharedPreferenceUtils();
        }
        return mInstance;

    }


    private static SharedPreferenceUtils mInstance = null;

    /**
     * 获取Token
     *
     * @return
     */
    public String getAccessToken() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("FILE_TOKEN", Context.MODE_PRIVATE);
        // Returns an empty string when no token has been stored.
        return sp.getString("KEY_ACCESS_TOKEN", "");
    }

    /**
     * 获取刷新token
     *
     * @return
     */
    public String getRefreshToken() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("FILE_TOKEN", Context.MODE_PRIVATE);
        return sp.getString("KEY_REFRESH_TOKEN", "");
    }


    /**
     * 清空Token
     */
    public void clearToken() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("FILE_TOKEN", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in FILE_TOKEN, not only the two token keys.
        editor.clear();
        editor.commit();
    }



    /*
    * 通过key设置对应value
    * @param context上下文对象
    * @param filename文件名
    * @param key键
    * @param value值
    */
    public void setValueByKey(Context context,String filename,String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // 利用SharedPreferences.Editor来刷入新的SharedPreferences
        ed.putString(key, value);
        ed.commit();
    }

    //通过key获取对应value
    public String getValueByKey(Context context,String filename,String key) {
        SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // An absent key also returns an empty string, so a stored "" and a missing key read the
        // same.
        return sp.getString(key,"");
    }


    /**
     * 保存用户账号密码
     *
     * @return
     */
    public boolean saveLoginMsg(Context context, String userName, String password) {
        // Writes the Login file, which also holds guideNO and configNO.
        SharedPreferences preferences = context.getSharedPreferences("Login", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userName", userName);
        editor.putString("password", password);
        return editor.commit();
    }

    /**
     * 判断用户权限
     */
    public boolean hasPermission(Context context,String name){
        SharedPreferences preferences = context.getSharedPreferences("File_SETTING", context.MODE_PRIVATE);
        // Any stored value other than "0" counts as granted. An absent name defaults to "0" and so
        // reads as not granted.
        return !preferences.getString(name,"0").equals("0");
    }

    /**
     * 设置用户某项权限
     */
    public void setPermission(Context context,String name){
        SharedPreferences preferences = context.getSharedPreferences("File_SETTING", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Always stores "1"; this class has no call that writes "0" back.
        editor.putString(name,"1");
        editor.commit();
    }

    /**
     * 存储新手引导配置文件中的版本号
     */
    public boolean setGuideMsg(String guideNO) {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("Login", MyApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("guideNO", guideNO);
        return editor.commit();
    }

    /**
     * 获取存储的新手引导配置文件的版本号
     */
    public String getGuideMsg() {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("Login", MyApplication.getContext().MODE_PRIVATE);
        // The "0" default is what LoginUtils compares SHOW against before any guide number has
        // been saved.
        return preferences.getString("guideNO", "0");
    }

    public void setGuideState(boolean state){
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("Guide", MyApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        ed.putBoolean("state", state);
        ed.commit();
    }

    public boolean getGuideState(){
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("Guide", MyApplication.getContext().MODE_PRIVATE);
        // Defaults to true when state has never been written.
        return preferences.getBoolean("state", true);
    }
    /**
     * 存储小红点配置文件中的版本号
     */
    public boolean setConfigMsg(String configNO) {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("Login", MyApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("configNO", configNO);
        return editor.commit();
    }

    /**
     * 获取存储的小红点配置文件的版本号
     */
    public String getConfigMsg() {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("Login", MyApplication.getContext().MODE_PRIVATE);
        // Returns "0" until setConfigMsg has stored a value.
        return preferences.getString("configNO", "0");
    }

    /**
     * 存储数据
     *
     * @param context
     * @param filename
     * @param map
     * @return
     */
    public boolean saveSharePreference(Context context, String filename, Map<String, Object> map) {

        SharedPreferences preferences = context.getSharedPreferences(filename, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Each value is written with the put that matches its runtime type. Other types, including
        // Double and null, are skipped: {"a": 1, "b": 2.5} stores a as an int and drops b.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object object = entry.getValue();

            // 判断被添加的数据类型，进而添加数据
            if (object instanceof Boolean) {
                Boolean b = (Boolean) object;
                editor.putBoolean(key, b);

            } else if (object instanceof Float) {
                Float f = (Float) object;
                editor.putFloat(key, f);

            } else if (object instanceof Integer) {
                Integer i = (Integer) object;
                editor.putInt(key, i);

            } else if (object instanceof Long) {
                Long l = (Long) object;
                editor.putLong(key, l);

            } else if (object instanceof String) {
                String s = (String) object;
                editor.putString(key, s);
            }
        }

        // All accepted entries are saved by this one commit, and its success flag is returned.
        return editor.commit();
    }

    public Map<String, ?> getSharePreference(Context context, String filename) {


        SharedPreferences preferences = context.getSharedPreferences(filename, context.MODE_PRIVATE);
        if (null != preferences) {
            // getAll returns every key in the file along with its stored type.
            return preferences.getAll();

        } else
            return null;

    }
}
