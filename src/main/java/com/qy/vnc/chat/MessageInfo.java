/*
 * Plain data holder for one chat record, with one String per server column and a getter and setter
 * for each. ChatActivity fills it from server rows through Gson, which matches JSON keys to field
 * names, so each field name must equal its key exactly, uppercase included.
 */
package com.qy.vnc.chat;

public class MessageInfo {

    /**
     * Every value, ME and CONTENTTYPE included, stays a raw String that is never parsed or checked
     * here, and a key missing from a row leaves its field null.
     */
    private String CHATNO;//聊天记录编号

    private String CONTENTTYPE;//内容类型（图片、文字）

    private String INPUTTIMENAME;//输入日期（时间）

    private String ME;//判断是自己发出的还是对方

    private String NOTE;//内容文本

    private String REFUNDNO;//退货单号

    private String USERID;//用户编号

    private String USERNAME;//用户姓名

    private String USERPHOTO;//用户头像

    private String USERTYPE;//用户类型

    public String getCHATNO() {
        return CHATNO;
    }

    public void setCHATNO(String CHATNO) {
        this.CHATNO = CHATNO;
    }

    public String getCONTENTTYPE() {
        return CONTENTTYPE;
    }

    public void setCONTENTTYPE(String CONTENTTYPE) {
        this.CONTENTTYPE = CONTENTTYPE;
    }

    public String getINPUTTIMENAME() {
        return INPUTTIMENAME;
    }

    public void setINPUTTIMENAME(String INPUTTIMENAME) {
        this.INPUTTIMENAME = INPUTTIMENAME;
    }

    public String getME() {
        return ME;
    }

    public void setME(String ME) {
        this.ME = ME;
    }

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    public String getREFUNDNO() {
        return REFUNDNO;
    }

    public void setREFUNDNO(String REFUNDNO) {
        this.REFUNDNO = REFUNDNO;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getUSERPHOTO() {
        return USERPHOTO;
    }

    public void setUSERPHOTO(String USERPHOTO) {
        this.USERPHOTO = USERPHOTO;
    }

    public String getUSERTYPE() {
        return USERTYPE;
    }

    public void setUSERTYPE(String USERTYPE) {
        this.USERTYPE = USERTYPE;
    }
}
