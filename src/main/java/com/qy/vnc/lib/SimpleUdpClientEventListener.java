/*
 * Empty base implementation, so subclasses override only the callbacks they need.
 */
package com.qy.vnc.lib;

public abstract class SimpleUdpClientEventListener implements IUdpClientEventListener {
    @Override
    public void onConnect(boolean ok) {
    }

    @Override
    public void onDisconnect() {

    }
}
