/*
 * Holds one company's profile as plain fields, each read and written by its own getter and setter
 * with no checks, defaults or conversion, so any field not set is null. Coded values such as
 * COMTYPE, NATURE and SCALE sit beside separately stored display names. WELFARE exists both as a
 * single string and as the WELFARENAME list, and no method keeps these pairs in step. The object
 * also carries TOKEN, COMCHECK and ACCOUNT alongside the profile data.
 */
package com.qy.vnc.modle;

import java.util.ArrayList;

/**
 * Getters are grouped first and setters after them, with the WELFARENAME pair placed last; no
 * accessor touches more than one field.
 */
public class EnterpriseUserInfo {
    //单位ID
    private String ID;
    //单位编码
    private String COMCODE;
    //单位类型编号
    private String COMTYPE;
    //单位名称
    private String COMNAME;
    //单位简称
    private String COMSHORTNAME;
    //产业ID
    private String INDUSTRYID;
    //产业名称
    private String INDUSTRYNAME;
    //单位性质编号
    private String NATURE;
    //性质名称
    private String NATURENAME;
    //单位规模编号
    private String SCALE;
    //区ID
    private String CITYID;
    //区名称
    private String CITYNAME;
    //单位地址
    private String ADDRESS;
    //单位电话
    private String PHONE;
    //联系人姓名
    private String CONTACT;
    //联系人电话
    private String TELEPHONE;
    //邮箱
    private String EMAIL;
    //单位官网
    private String COMURL;
    //单位描述
    private String COMDESCRIPTION;
    //单位Logo
    private String LOGO;
    //单位注册时间
    private String CREATETIME;
    //单位状态
    private String STATE;
    //福利待遇
    private String WELFARE;
    //地图经
    private String MAPLNG;
    //地图纬
    private String MAPLAT;
    //单位标识名称
    private String LOGONAME;
    //单位类型
    private String COMTYPENAME;
    //单位规模
    private String SCALENAME;
    //福利待遇
    private ArrayList<String> WELFARENAME;
    //凭证
    private String TOKEN;
    private String COMCHECK;
    private String ACCOUNT;

    public String getID() {
        return ID;
    }

    public String getCOMCODE() {
        return COMCODE;
    }

    /**
     * Returns only the code; the matching label comes from getCOMTYPENAME, which is set
     * independently, so the two can disagree if only one setter is called.
     */
    public String getCOMTYPE() {
        return COMTYPE;
    }

    public String getCOMNAME() {
        return COMNAME;
    }

    public String getCOMSHORTNAME() {
        return COMSHORTNAME;
    }

    public String getINDUSTRYID() {
        return INDUSTRYID;
    }

    public String getINDUSTRYNAME() {
        return INDUSTRYNAME;
    }

    public String getNATURE() {
        return NATURE;
    }

    public String getNATURENAME() {
        return NATURENAME;
    }

    public String getSCALE() {
        return SCALE;
    }

    public String getCITYID() {
        return CITYID;
    }

    public String getCITYNAME() {
        return CITYNAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public String getTELEPHONE() {
        return TELEPHONE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getCOMURL() {
        return COMURL;
    }

    public String getCOMDESCRIPTION() {
        return COMDESCRIPTION;
    }

    public String getLOGO() {
        return LOGO;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public String getSTATE() {
        return STATE;
    }

    /**
     * String form of the welfare data; it is not derived from WELFARENAME, and updating one leaves
     * the other as it was.
     */
    public String getWELFARE() {
        return WELFARE;
    }

    /**
     * Longitude is kept as text, so any map use must parse it into a number and handle null or
     * non-numeric values itself.
     */
    public String getMAPLNG() {
        return MAPLNG;
    }

    /**
     * Same as MAPLNG: latitude text with no parsing or range check here.
     */
    public String getMAPLAT() {
        return MAPLAT;
    }

    public String getLOGONAME() {
        return LOGONAME;
    }

    public String getCOMTYPENAME() {
        return COMTYPENAME;
    }

    public String getSCALENAME() {
        return SCALENAME;
    }

    /**
     * Returned as stored; this class never fills it, so it holds whatever the last setTOKEN call
     * passed.
     */
    public String getTOKEN() {
        return TOKEN;
    }

    public String getCOMCHECK() {
        return COMCHECK;
    }

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCOMCODE(String COMCODE) {
        this.COMCODE = COMCODE;
    }

    public void setCOMTYPE(String COMTYPE) {
        this.COMTYPE = COMTYPE;
    }

    public void setCOMNAME(String COMNAME) {
        this.COMNAME = COMNAME;
    }

    public void setCOMSHORTNAME(String COMSHORTNAME) {
        this.COMSHORTNAME = COMSHORTNAME;
    }

    public void setINDUSTRYID(String INDUSTRYID) {
        this.INDUSTRYID = INDUSTRYID;
    }

    public void setINDUSTRYNAME(String INDUSTRYNAME) {
        this.INDUSTRYNAME = INDUSTRYNAME;
    }

    public void setNATURE(String NATURE) {
        this.NATURE = NATURE;
    }

    public void setNATURENAME(String NATURENAME) {
        this.NATURENAME = NATURENAME;
    }

    /**
     * Updates only the code; SCALENAME keeps its old value until setSCALENAME is called.
     */
    public void setSCALE(String SCALE) {
        this.SCALE = SCALE;
    }

    public void setCITYID(String CITYID) {
        this.CITYID = CITYID;
    }

    public void setCITYNAME(String CITYNAME) {
        this.CITYNAME = CITYNAME;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
    }

    public void setTELEPHONE(String TELEPHONE) {
        this.TELEPHONE = TELEPHONE;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setCOMURL(String COMURL) {
        this.COMURL = COMURL;
    }

    public void setCOMDESCRIPTION(String COMDESCRIPTION) {
        this.COMDESCRIPTION = COMDESCRIPTION;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public void setWELFARE(String WELFARE) {
        this.WELFARE = WELFARE;
    }

    public void setMAPLNG(String MAPLNG) {
        this.MAPLNG = MAPLNG;
    }

    public void setMAPLAT(String MAPLAT) {
        this.MAPLAT = MAPLAT;
    }

    public void setLOGONAME(String LOGONAME) {
        this.LOGONAME = LOGONAME;
    }

    public void setCOMTYPENAME(String COMTYPENAME) {
        this.COMTYPENAME = COMTYPENAME;
    }

    public void setSCALENAME(String SCALENAME) {
        this.SCALENAME = SCALENAME;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public void setCOMCHECK(String COMCHECK) {
        this.COMCHECK = COMCHECK;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    /**
     * Returns the stored ArrayList itself, not a copy, so changes made through the result alter
     * this object's WELFARENAME.
     */
    public ArrayList<String> getWELFARENAME() {
        return WELFARENAME;
    }

    /**
     * Keeps the caller's list reference; a null argument leaves getWELFARENAME returning null
     * rather than an empty list.
     */
    public void setWELFARENAME(ArrayList<String> WELFARENAME) {
        this.WELFARENAME = WELFARENAME;
    }
}
