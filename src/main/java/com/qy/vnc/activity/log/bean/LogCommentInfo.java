/*
 * Holds one comment as read from the server: its text, its display time, and the commenter's id,
 * name, avatar and background colour. Only getters are offered, so an instance is filled from JSON
 * and then only read.
 */
package com.qy.vnc.activity.log.bean;

/**
 * 日志/任务的评论 (GET oa-diaries/{id}/comments, oa-tasks/{id}/comments).
 */
public class LogCommentInfo {
    private String content;
    private String create_time_text;
    private CreatorBean creator;

    public String getContent() {
        return content;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    /**
     * 评论人
     */
    public static class CreatorBean {
        private String id;
        private String realname;
        private String avatar;
        private String bg_color;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBg_color() {
            return bg_color;
        }
    }
}
