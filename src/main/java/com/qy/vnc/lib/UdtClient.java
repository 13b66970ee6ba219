package com.qy.vnc.lib;

/**
 * UDT 客户端: the P2P client UdtUtils keeps a slot for (field mClient); the session itself runs on
 * the UdtApi handles.
 */
public class UdtClient {
}
