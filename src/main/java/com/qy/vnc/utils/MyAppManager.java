package com.qy.vnc.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈: the open screens in the order they were started.
 */
public class MyAppManager {

    private static MyAppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized MyAppManager getAppManager() {
        if (instance == null) {
            instance = new MyAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // No check for duplicates; the same screen can be added twice.
        activityStack.add(activity);
    }

    /**
     * Takes a screen off the stack; it is finished when it is not finishing already.
     */
    public void finishActivity(Activity activity) {
        // Only a screen that was on the stack is finished here, and finish is not called again on
        // a screen that is already finishing.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes the last count screens, the newest first.
     */
    public void finishLastCountActivity(int count) {
        for (int i = 0; i < count && !activityStack.isEmpty(); i++) {
            // lastElement is always on the stack, so each pass removes one screen. The loop stops
            // early when the stack empties; a count of 0 or less does nothing.
            finishActivity(activityStack.lastElement());
        }
    }
}
