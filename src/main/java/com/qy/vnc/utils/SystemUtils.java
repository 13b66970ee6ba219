/*
 * Answers questions about the running app through one ActivityManager, obtained from the
 * application context when the singleton is first built. It reads the status bar height by
 * reflection on the platform's internal dimension resources. It also checks whether this package's
 * process is in the foreground and which of its activities is at the top of a task. Each answer
 * comes from what ActivityManager reports at call time. A missing list or a failed lookup gives
 * false, null or 0.
 */
package com.qy.vnc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.qy.vnc.MyApplication;

import java.lang.reflect.Field;
import java.util.List;

public class SystemUtils {
    private static SystemUtils mInstance = null;

    public static SystemUtils getInstance() {
        if (mInstance == null) {
            mInstance = new SystemUtils();
        }
        return mInstance;
    }

    private SystemUtils() {

    }

    /**
     * These initializers run when getInstance first constructs the object; if
     * MyApplication.getContext() returns null then, getSystemService throws.
     */
    private Context mContext = MyApplication.getContext();
    private ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

    public int getStatusBarHeight() {
        // Stays 0 when any reflection step or the resource lookup throws.
        int result = 0;
        try {
            // Loads the internal dimension class and reads the resource id held in its static
            // status_bar_height field. getDimensionPixelSize then converts that dimension to
            // pixels for the current display.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = MyApplication.getContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.e("---getStatusBarHeight", "failed");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 判断当前APP是否在前台
     *
     * @return true：正在前台 false：不是正在前台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        String packageName = mContext.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is answered as not in the foreground.
        if (appProcesses == null)
            return false;

        // A process counts only when its name equals the package name, so only the main process
        // qualifies, and only at IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取当前的ActivityName
     */
    public  String getCurrentClassName() {
        String currentClassName = null;    //获取栈顶 Activity 的类名
        String packageName = getPackageName();
        // Requests up to 100 tasks. The first task whose top activity belongs to this package
        // gives the class name; with no such task the result stays null.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);

        if (taskList == null || taskList.size() == 0) {
            return null;
        }
        //应该先判断packageName是否匹配
        for (ActivityManager.RunningTaskInfo task : taskList) {
            if (task.topActivity.getPackageName().equals(packageName)) {
                currentClassName = task.topActivity.getClassName();
                break;
            }
        }
        return currentClassName;
    }

    /**
     * 获取包名
     */
    public  String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * 判断当前Application是否处于后台
     */
    public boolean isAppOnBackground() {
        String packageName = getPackageName();

        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
        if (taskList == null || taskList.size() == 0) {
            return false;
        }

        for (ActivityManager.RunningTaskInfo task : taskList) {
            // Returns true when any listed task has this package as its top or base activity; an
            // empty or null list gives false.
            if (task.topActivity.getPackageName().equals(packageName)
                    || task.baseActivity.getPackageName().equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * 判断当前Application是否正在运行
     *
     * @return
     */
    public boolean isProcessRunning() {

        // Returns a list of application processes that are running on the
        // device

        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            return false;
        }

        // Applies the same test as isAppOnForeground: true only for a process named after the
        // package with IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName))
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
        }

        return false;
    }
}
