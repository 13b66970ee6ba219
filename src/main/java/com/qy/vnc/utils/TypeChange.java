/*
 * Lazily created singleton of null-tolerant conversions between objects, text and numbers, plus
 * dp/px conversion by screen density.
 */
package com.qy.vnc.utils;

import android.content.Context;
import android.text.Editable;

/**
 * 类型转换
 */
public class TypeChange {

    private static TypeChange instance;

    public static synchronized TypeChange getInstance() {
        if (instance == null) {
            instance = new TypeChange();
        }
        return instance;
    }

    /**
     * null becomes "".
     */
    public String object2String(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * Whole numbers, also written as "3.0"; 0 for anything else.
     */
    public int object2Integer(Object object) {
        try {
            // Parsed as a double and cut toward zero: "3.7" gives 3, " 12 " gives 12, and "abc" or
            // null gives 0.
            return (int) Double.parseDouble(object2String(object).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String editable2String(Editable editable) {
        return editable == null ? "" : editable.toString();
    }

    public int dip2px(Context context, int dp) {
        // Adding 0.5 rounds to nearest. At density 1.5, 3 dp is 4.5 and gives 5 px; back the other
        // way, 5 px is 3.33 + 0.5 and gives 3 dp.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
