/*
 * Holds one message: its id, the module and record it points to (model, model_id, model_text),
 * title, content, read flag, send-time text and the sender's avatar. Every value is a String read
 * through getters, so is_read is compared as text.
 */
package com.qy.vnc.approval.bean;

/**
 * 消息 (GET messages): a notification about one record (model + model_id) of a module.
 */
public class MessageInfo {
    private String id;
    private String model;
    private String model_id;
    private String model_text;
    private String title;
    private String content;
    private String is_read;
    private String send_time_text;
    /**
     * Of the sender's data, creator carries only the avatar.
     */
    private CreatorBean creator;

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getModel_text() {
        return model_text;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getSend_time_text() {
        return send_time_text;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public static class CreatorBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
