/*
 * Read-only record of one comment on a notice: its text, a preformatted time string and a nested
 * creator, with no setters or constructor, so nothing in the class itself assigns the fields.
 */
package com.qy.vnc.activity.notice.been;

/**
 * 公告评论 (GET notices/{id}/comments).
 */
public class CommentsInfo {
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
     * Commenter display data; bg_color is kept as the raw text received, and nothing here parses
     * or checks it.
     */
    public static class CreatorBean {
        private String realname;
        private String avatar;
        private String bg_color;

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
