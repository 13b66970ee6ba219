package com.qy.vnc.activity.bean;

/**
 * 推送设置: one notice kind with its app and WeChat switches ("1" on, "0" off, "-1" not offered).
 * The whole list goes back to the server as JSON, so id travels with it.
 */
public class PushSettingInfo {
    /**
     * Has no getter, but removing the field would drop id from the JSON the list is sent back as.
     */
    private String id;
    private String name;
    private String is_app;
    private String is_wechat;

    public String getName() {
        return name;
    }

    public String getIs_app() {
        return is_app;
    }

    /**
     * Only the two switches have setters; id and name stay as loaded.
     */
    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    public String getIs_wechat() {
        return is_wechat;
    }

    public void setIs_wechat(String is_wechat) {
        this.is_wechat = is_wechat;
    }
}
