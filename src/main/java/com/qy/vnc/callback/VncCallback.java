/*
 * Callback that delivers an ip string and an integer port together.
 */
package com.qy.vnc.callback;

public interface VncCallback {
    public void setIpAndPort(String ip, int port);
}
