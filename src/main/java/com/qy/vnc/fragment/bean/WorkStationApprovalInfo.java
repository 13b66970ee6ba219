/*
 * Holds one approval as a workbench row: id, author avatar and name, status code and its display
 * text, content, creation time text, a read flag and a list of name/text detail pairs. Every value
 * is a String, including status and is_read. is_read is the only field with a setter, so it is the
 * only value that can change after the object is built.
 */
package com.qy.vnc.fragment.bean;

import java.util.List;

/**
 * 工作台审批项 (GET workbenches/oa-list, oa_type oa_approval): one approval as a workbench row.
 */
public class WorkStationApprovalInfo {
    private String id;
    private String avatar;
    private String name;
    private String status;
    private String status_text;
    private String content;
    private String create_time_text;
    private String is_read;
    private List<InfoBean> info;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * Lets a caller change the read flag on this instance without building a new bean.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One detail pair of the row: a label in name and its text in text, read-only like the outer
     * fields.
     */
    public static class InfoBean {
        private String name;
        private String text;

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }
}
