package com.qy.vnc.contant;

import com.qy.vnc.modle.User;

import java.util.LinkedHashMap;

/**
 * 在线聊天帮助类: the chat account and its contacts, kept in memory. The chat service itself is not
 * part of this app, so the account is empty and the contact list stays empty.
 */
public class DemoHXSDKHelper {

    private final LinkedHashMap<String, User> contactList = new LinkedHashMap<>();

    /**
     * This hands out the map itself, so a caller's changes are seen by every later caller.
     * Iteration follows insertion order.
     */
    public LinkedHashMap<String, User> getContactList() {
        return contactList;
    }

    public String getHXId() {
        return "";
    }

    public String getPassword() {
        return "";
    }
}
