/*
 * Null-safe emptiness test: returns true for null or zero length, so a string of spaces is not
 * empty.
 */
package com.qy.vnc.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
}
