package com.qy.vnc.activity.bean;

/**
 * 图片或附件: an uploaded file with its url, name and type (the file extension).
 */
public class ImageInfo {
    private String id;
    private String url;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * name and type have no setters, so they keep whatever was parsed.
     */
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
