package com.qy.vnc.utils;

/**
 * 网络类型枚举类型
 *
 */
public enum NetType {
    /**
     * The values are powers of two, so several types can be combined into one bit mask.
     */
    NET_NONE(1),// 没有网络
    NET_MOBILE(2), // 手机
    NET_WIFI(4), // WIFI
    NET_OTHER(8);// 其它

    public int value = 0;

    private NetType(int i) {
       this.value=i;
    }};
