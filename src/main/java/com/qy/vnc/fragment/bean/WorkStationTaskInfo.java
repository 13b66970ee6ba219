/*
 * Holds one workbench record for tasks, notices or sales plans: the record id and its model_id,
 * author avatar and name, type and status texts with a status colour, content alongside
 * plain_content, creation time text, a read flag and name/text detail pairs. All values, including
 * the colour and the read flag, are Strings, so callers convert them themselves. is_read is the
 * only field with a setter.
 */
package com.qy.vnc.fragment.bean;

import java.util.List;

/**
 * 工作台列表项 (GET workbenches/oa-list for tasks, notices and sales plans): one record as a
 * workbench row.
 */
public class WorkStationTaskInfo {
    private String id;
    private String model_id;
    private String avatar;
    private String name;
    private String type_text;
    private String status_text;
    /**
     * The colour is kept as text; turning it into a colour value is left to the code that reads
     * it.
     */
    private String status_color;
    private String content;
    private String plain_content;
    private String create_time_text;
    private String is_read;
    private List<InfoBean> info;

    public String getId() {
        return id;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getType_text() {
        return type_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getStatus_color() {
        return status_color;
    }

    public String getContent() {
        return content;
    }

    public String getPlain_content() {
        return plain_content;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * This is the only mutator, so a row's read state can be changed on the same instance that the
     * list already holds.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One detail pair shown with the row: the label in name and its value in text.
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
