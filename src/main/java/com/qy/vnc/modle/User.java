package com.qy.vnc.modle;

/**
 * 聊天联系人 (a contact of the chat account), the value type of MyApplication.getContactList().
 */
public class User {
}
