/*
 * Shared string keys kept in one place: shared-preference file names, preference and list-item
 * identifiers, and message attribute names. All are compile-time constants, so Java copies their
 * values into each caller, and a changed value takes effect only once those callers are
 * recompiled.
 */
package com.qy.vnc.contant;

public class Constant {
    /**
     * 账号在别处登录
     */
    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * sharedPreference name
     */
    public static final String  PREFERENCES_NAME = "webcan_preferences";
    public static final String preferences_setting ="preferences_setting";
    public static final String auto_update = "auto_update";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String TEST_USERNAME = "007";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    //-----------------------message type--------------------------
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

    public static final String FIRST_RUN= "1";
}
