/*
 * Holds the latest-version answer: download url, forced-update flag, version name and description,
 * all strings read through getters.
 */
package com.qy.vnc.approval.bean;

/**
 * 新版本信息 (program/latest)：没有新版本时 url 为空；forced_updating 为 "1" 时必须更新
 */
public class UpdateInfo {
    private String url;
    private String forced_updating;
    private String name;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getForced_updating() {
        return forced_updating;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
