/*
 * Holds two sets of sign fields in one object: seven lowercase ones (status, name, id, tv_address,
 * signtime, signtype, worktype) and eighteen uppercase ones matching the entry keys listed in the
 * block comment. Every field is package-private, so classes in this package can read or write them
 * without the accessors. Similar pairs such as name and NAME, or worktype and WORKTYPE, are
 * separate fields with separate accessors, so setting one leaves the other unchanged. No
 * constructor copies values in; each must be assigned through its setter or, within the package,
 * directly.
 */
package com.qy.vnc.modle;

public class SignModel {
    /**
     * Package-private with no initializer, so it starts as null; getStatus returns null until
     * setStatus runs.
     */
    String status;
    String name;
    String id;
    /**
     * tv_address and GPXADDRESS are unrelated slots; filling one does not fill the other.
     */
    String tv_address;
    String signtime;
    String signtype;
    String worktype;

    /**
     * Placed before the field it reads; Java resolves fields by name across the whole class body,
     * so the order of members does not matter here.
     */
    public String getONTIME_NAME() {
        return ONTIME_NAME;
    }

    public void setONTIME_NAME(String ONTIME_NAME) {
        this.ONTIME_NAME = ONTIME_NAME;
    }

    /**
     * Reads the uppercase WORKTYPE; getWorktype further down reads the lowercase worktype, a
     * different field.
     */
    public String getWORKTYPE() {
        return WORKTYPE;
    }

    public void setWORKTYPE(String WORKTYPE) {
        this.WORKTYPE = WORKTYPE;
    }

    /**
     * SID :
     * UID :
     * WORKTYPE :
     * SIGNTYPE :
     * GPSLONGITUDE :
     * GPXLATITUDE :
     * GPXADDRESS :
     * SIGN_TIME :
     * ONTIME :
     * DIFFER_MIN :
     * CONTENT :
     * NAME :
     * USER_NAME :
     * IMGURL :
     * WORKTYPE_NAME :
     * SIGNTYPE_NAME :
     * ONTIME_NAME :
     * ONTIME_DETAIL :
     */

    String SID;
    /**
     * Names match the keys of SignInfo.DATABean, but no method here converts between the two
     * types, so a copy must assign field by field.
     */
    String UID;
    String WORKTYPE;
    String SIGNTYPE;
    String GPSLONGITUDE;
    String GPXLATITUDE;
    String GPXADDRESS;
    String SIGN_TIME;
    String ONTIME;
    /**
     * Stored as text like the rest; arithmetic on it needs parsing by the caller.
     */
    String DIFFER_MIN;
    String CONTENT;
    String NAME;
    String USER_NAME;
    String IMGURL;
    String WORKTYPE_NAME;
    String SIGNTYPE_NAME;
    String ONTIME_NAME;
    String ONTIME_DETAIL;

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getDIFFER_MIN() {
        return DIFFER_MIN;
    }

    public void setDIFFER_MIN(String DIFFER_MIN) {
        this.DIFFER_MIN = DIFFER_MIN;
    }

    public String getGPSLONGITUDE() {
        return GPSLONGITUDE;
    }

    public void setGPSLONGITUDE(String GPSLONGITUDE) {
        this.GPSLONGITUDE = GPSLONGITUDE;
    }

    public String getGPXADDRESS() {
        return GPXADDRESS;
    }

    public void setGPXADDRESS(String GPXADDRESS) {
        this.GPXADDRESS = GPXADDRESS;
    }

    public String getGPXLATITUDE() {
        return GPXLATITUDE;
    }

    public void setGPXLATITUDE(String GPXLATITUDE) {
        this.GPXLATITUDE = GPXLATITUDE;
    }

    public String getIMGURL() {
        return IMGURL;
    }

    public void setIMGURL(String IMGURL) {
        this.IMGURL = IMGURL;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getONTIME() {
        return ONTIME;
    }

    public void setONTIME(String ONTIME) {
        this.ONTIME = ONTIME;
    }

    public String getONTIME_DETAIL() {
        return ONTIME_DETAIL;
    }

    public void setONTIME_DETAIL(String ONTIME_DETAIL) {
        this.ONTIME_DETAIL = ONTIME_DETAIL;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getSIGN_TIME() {
        return SIGN_TIME;
    }

    public void setSIGN_TIME(String SIGN_TIME) {
        this.SIGN_TIME = SIGN_TIME;
    }

    public String getSIGNTYPE() {
        return SIGNTYPE;
    }

    public void setSIGNTYPE(String SIGNTYPE) {
        this.SIGNTYPE = SIGNTYPE;
    }

    public String getSIGNTYPE_NAME() {
        return SIGNTYPE_NAME;
    }

    public void setSIGNTYPE_NAME(String SIGNTYPE_NAME) {
        this.SIGNTYPE_NAME = SIGNTYPE_NAME;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getWORKTYPE_NAME() {
        return WORKTYPE_NAME;
    }

    public void setWORKTYPE_NAME(String WORKTYPE_NAME) {
        this.WORKTYPE_NAME = WORKTYPE_NAME;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the lowercase name, not NAME; getNAME above reads the other field.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public String getTv_address() {
        return tv_address;
    }

    public void setTv_address(String tv_address) {
        this.tv_address = tv_address;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }
}
