/*
 * Holder for one task entry: ids, type, note, amount and time as strings, plus a list of product
 * entries. Its setters return void and store what they are given.
 */
package com.qy.vnc.modle;

import com.qy.vnc.activity.bean.SaleInfo;

import java.util.List;

public class WriteInfo {

    private String dutyuserid;
    private String groupid;
    private String tasktype;
    private String note;
    /**
     * salemoney is text, so it must be parsed before any arithmetic, e.g. new BigDecimal("12.50").
     */
    private String salemoney;
    private String tasktime;
    private String uid;
    /**
     * produceinfo is public, so it can be assigned directly without going through setProduceinfo.
     */
    public List<SaleInfo.ProductsBean> produceinfo;

    public String getDutyuserid() {
        return dutyuserid;
    }

    public void setDutyuserid(String dutyuserid) {
        this.dutyuserid = dutyuserid;
    }

    public List<com.qy.vnc.activity.bean.SaleInfo.ProductsBean> getProduceinfo() {
        return produceinfo;
    }

    /**
     * Stores the list reference as passed, so later changes to the caller's list are visible
     * through getProduceinfo.
     */
    public void setProduceinfo(List<com.qy.vnc.activity.bean.SaleInfo.ProductsBean> produceinfo) {
        this.produceinfo = produceinfo;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSalemoney() {
        return salemoney;
    }

    public void setSalemoney(String salemoney) {
        this.salemoney = salemoney;
    }

    public String getTasktime() {
        return tasktime;
    }

    public void setTasktime(String tasktime) {
        this.tasktime = tasktime;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
