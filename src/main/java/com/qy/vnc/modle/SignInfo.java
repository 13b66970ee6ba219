/*
 * Models a status-and-message envelope whose DATA holds a list of sign entries, each entry a flat
 * set of string values. Fields are public and also have getters and setters, so direct access and
 * the accessors read and write the same slot. Setters here return nothing, so calls cannot be
 * chained. Nothing is validated or converted: every value, including times and minute differences,
 * stays a string for callers to interpret.
 */
package com.qy.vnc.modle;

import java.util.List;

public class SignInfo {

    public String STATUS;
    public String MESSAGE;
    /**
     * Null until set; getDATA returns this same list reference, so changes made through it are
     * visible in this object.
     */
    public List<DATABean> DATA;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    /**
     * Stores the given list without copying, so later edits by the caller show through getDATA.
     */
    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * Declared static, so entries can be built on their own without an enclosing SignInfo
     * instance.
     */
    public static class DATABean {

        public String SID;
        public String UID;
        /**
         * Each coded value such as WORKTYPE or SIGNTYPE sits beside a separate _NAME field; the
         * two are set independently and nothing here keeps them consistent.
         */
        public String WORKTYPE;
        public String SIGNTYPE;
        public String GPSLONGITUDE;
        public String GPXLATITUDE;
        public String GPXADDRESS;
        /**
         * SIGN_TIME and ONTIME are plain strings, so comparing them as times needs parsing by the
         * caller.
         */
        public String SIGN_TIME;
        public String ONTIME;
        /**
         * Also a string, so a value such as "15" must be converted before arithmetic; a null or
         * non-numeric value is left for the caller to handle.
         */
        public String DIFFER_MIN;
        public String CONTENT;
        public String NAME;
        public String USER_NAME;
        public String IMGURL;
        public String WORKTYPE_NAME;
        public String SIGNTYPE_NAME;
        public String ONTIME_NAME;
        /**
         * ONTIME has both ONTIME_NAME and ONTIME_DETAIL text beside it; all three are independent
         * fields.
         */
        public String ONTIME_DETAIL;

        public String getSID() {
            return SID;
        }

        public void setSID(String SID) {
            this.SID = SID;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getWORKTYPE() {
            return WORKTYPE;
        }

        public void setWORKTYPE(String WORKTYPE) {
            this.WORKTYPE = WORKTYPE;
        }

        public String getSIGNTYPE() {
            return SIGNTYPE;
        }

        public void setSIGNTYPE(String SIGNTYPE) {
            this.SIGNTYPE = SIGNTYPE;
        }

        public String getGPSLONGITUDE() {
            return GPSLONGITUDE;
        }

        public void setGPSLONGITUDE(String GPSLONGITUDE) {
            this.GPSLONGITUDE = GPSLONGITUDE;
        }

        public String getGPXLATITUDE() {
            return GPXLATITUDE;
        }

        public void setGPXLATITUDE(String GPXLATITUDE) {
            this.GPXLATITUDE = GPXLATITUDE;
        }

        public String getGPXADDRESS() {
            return GPXADDRESS;
        }

        public void setGPXADDRESS(String GPXADDRESS) {
            this.GPXADDRESS = GPXADDRESS;
        }

        public String getSIGN_TIME() {
            return SIGN_TIME;
        }

        public void setSIGN_TIME(String SIGN_TIME) {
            this.SIGN_TIME = SIGN_TIME;
        }

        public String getONTIME() {
            return ONTIME;
        }

        public void setONTIME(String ONTIME) {
            this.ONTIME = ONTIME;
        }

        public String getDIFFER_MIN() {
            return DIFFER_MIN;
        }

        public void setDIFFER_MIN(String DIFFER_MIN) {
            this.DIFFER_MIN = DIFFER_MIN;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getIMGURL() {
            return IMGURL;
        }

        public void setIMGURL(String IMGURL) {
            this.IMGURL = IMGURL;
        }

        public String getWORKTYPE_NAME() {
            return WORKTYPE_NAME;
        }

        public void setWORKTYPE_NAME(String WORKTYPE_NAME) {
            this.WORKTYPE_NAME = WORKTYPE_NAME;
        }

        public String getSIGNTYPE_NAME() {
            return SIGNTYPE_NAME;
        }

        public void setSIGNTYPE_NAME(String SIGNTYPE_NAME) {
            this.SIGNTYPE_NAME = SIGNTYPE_NAME;
        }

        public String getONTIME_NAME() {
            return ONTIME_NAME;
        }

        public void setONTIME_NAME(String ONTIME_NAME) {
            this.ONTIME_NAME = ONTIME_NAME;
        }

        public String getONTIME_DETAIL() {
            return ONTIME_DETAIL;
        }

        public void setONTIME_DETAIL(String ONTIME_DETAIL) {
            this.ONTIME_DETAIL = ONTIME_DETAIL;
        }
    }
}
