/*
 * Static permission checks. verifyPermissions reads the grant results from a permission request.
 * The hasSelfPermission overloads ask the Activity whether permissions are held, and treat every
 * permission as granted before API 23 or its MNC preview.
 */
package com.qy.vnc.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionUtil {

    /**
     * 判断权限集合
     * @param permissions
     * @return
     */
    public static boolean verifyPermissions(int[] permissions) {
        // An empty array returns true, because no entry is denied.
        for (int result : permissions) {
            if (result != PackageManager.PERMISSION_GRANTED)  return false;
        }
        return true;
    }


    //判断权限是否开启
    public static boolean hasSelfPermission(Activity activity, String[] permissions) {
        // Below API 23 the loop is skipped and true is returned, since permissions there are
        // granted at install time.
        if (isMNC()) {
            for (String permission : permissions) {
                if (!(activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED))
                    return false;
            }
        }
        return true;
    }

    public static boolean hasSelfPermission(Activity activity, String permission) {
        return !isMNC() || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || "MNC".equals(Build.VERSION.CODENAME);
    }

}
