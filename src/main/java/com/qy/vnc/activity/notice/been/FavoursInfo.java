package com.qy.vnc.activity.notice.been;

/**
 * 点赞的人 (GET notices/{id}/favours, also the readers of GET notices/{id}/hits).
 */
public class FavoursInfo {
    /**
     * There is no id field, so an entry carries only display data.
     */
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
