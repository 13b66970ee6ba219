/*
 * Holds string constants naming two custom permissions, grouped in a nested permission class.
 */
package com.qy.vnc;

public final class Manifest {
    public static final class permission {
        /**
         * For jpush的权限
         */
        public static final String JPUSH_MESSAGE = "com.qy.vnc.permission.JPUSH_MESSAGE";
        public static final String OPEN_VNC_CONN = "com.offsec.nhvnc.permission.OPEN_VNC_CONN";
    }
}
