package com.qy.vnc.activity.bean;

/**
 * 扩展字段 (GET extend-field-set/{model}): its label, the key it is sent under (table_field) and
 * the value typed into it (empty until typed, as every field is sent).
 */
public class ExtraParamInfo {
    private String name;
    private String table_field;
    /**
     * Starts as "" rather than null, so a field never typed is still sent, empty, under its
     * table_field key.
     */
    private String content = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTable_field() {
        return table_field;
    }

    public void setTable_field(String table_field) {
        this.table_field = table_field;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
