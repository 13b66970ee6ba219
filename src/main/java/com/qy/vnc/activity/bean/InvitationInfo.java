/*
 * Holds one invitation as a list shows it: name, content, status and creation time already as
 * text, the creator's avatar, and the buttons the user may press. It has only getters, so it is
 * read and never edited here.
 */
package com.qy.vnc.activity.bean;

import java.util.List;

/**
 * 邀请: an invitation to the user, with the operations (buttons) it offers.
 */
public class InvitationInfo {
    private String id;
    private String name;
    private String content;
    private String status_text;
    private String create_time_text;
    private CreatorBean creator;
    private List<ButtonsBean> buttons;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    /**
     * Maps only the creator's avatar; no other creator data is kept.
     */
    public static class CreatorBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * 操作按钮: its id is sent back as the operate value.
     */
    public static class ButtonsBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
