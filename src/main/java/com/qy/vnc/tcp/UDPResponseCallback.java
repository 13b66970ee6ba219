/*
 * Reports a TCP result: the received bytes with true, or null with false on failure.
 */
package com.qy.vnc.tcp;

/**
 * socket 响应回调，只返回数据和结果，不去处理具体操作。
 * */
public interface UDPResponseCallback {
    void onResponse(byte[] tcpData,boolean isSuccessful);
}
