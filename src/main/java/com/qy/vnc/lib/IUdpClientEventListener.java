/*
 * Callback contract reporting a UDP client's connect result and its later disconnection.
 */
package com.qy.vnc.lib;

public interface IUdpClientEventListener {
    void onConnect(boolean ok);
    void onDisconnect();
}
