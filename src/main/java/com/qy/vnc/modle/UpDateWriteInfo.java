/*
 * Plain mutable holder for one task or plan entry, filled through its setters. It carries an id,
 * the creating, responsible and participant user or group values, a note, a sales amount, a time
 * and a type, plus a list of PRODUCEInfo entries. It does not implement Parcelable, so it is
 * passed around only as an ordinary object reference.
 */
package com.qy.vnc.modle;

import java.util.List;

public class UpDateWriteInfo {

    public List<PRODUCEInfo> getProduceinfo() {
        return produceinfo;
    }

    /**
     * Stores the caller's list reference without copying it, so the list stays shared with the
     * caller.
     */
    public void setProduceinfo(List<PRODUCEInfo> produceinfo) {
        this.produceinfo = produceinfo;
    }

    /**
     * Public, so callers can assign the list directly and bypass the setter.
     */
    public List<PRODUCEInfo> produceinfo ;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;//     计划用uid

    /**
     * Package-private, unlike the other private fields, so classes in this package can also reach
     * it directly.
     */
    String taskid;//     计划ID

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    private String createuserid;

    public String getCreateuserid() {
        return createuserid;
    }

    public void setCreateuserid(String createuserid) {
        this.createuserid = createuserid;
    }

    public String getDutyuserid() {
        return dutyuserid;
    }

    public void setDutyuserid(String dutyuserid) {
        this.dutyuserid = dutyuserid;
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

    private String dutyuserid ;//       负责人
    private String groupid ;//    参与人
    private String note ;//       详情备注
    /**
     * Kept as a String, so no numeric parsing or validation happens here and the value is held
     * exactly as it was set.
     */
    private String salemoney ;//          销售总额
    private String tasktime ;//       日期时间
    private String tasktype ;//        任务类型
}
