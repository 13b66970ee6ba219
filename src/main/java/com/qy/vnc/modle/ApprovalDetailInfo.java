/*
 * Holds one approval detail response as a tree of plain data objects with no logic of their own.
 * An outer STATUS and MESSAGE pair wraps a DATABean. The DATABean carries the record's scalar
 * string fields, plus lists of CCUSER and JUDGEUSER entries, comments, image URL strings and two
 * item collections. Every accessor only reads or writes its own field, so nothing is computed,
 * checked or defaulted, and any field never set reads as null, the lists included. The nested
 * types are static, so each can be created without an enclosing instance.
 */
package com.qy.vnc.modle;

import java.util.List;

/**
 * Top-level wrapper whose STATUS and MESSAGE are separate fields from the STATUS inside DATABean,
 * so reading one never reflects the other.
 */
public class ApprovalDetailInfo {

    private String STATUS;
    private String MESSAGE;
    /**
     * Null until setDATA is called, so code reading detail fields through getDATA must check it
     * first or it gets a NullPointerException.
     */
    private DATABean DATA;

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

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Static nested, so it can be built on its own with new ApprovalDetailInfo.DATABean() and then
     * attached with setDATA.
     */
    public static class DATABean {
        private String ID;
        private String AGENTID;
        private String STARTTIME;
        private String ENDTIME;
        private String TIMELENGTH;
        private String CREATETIME;
        private String CREATEUID;
        private String STATUS;
        private String LASTTIME;
        private String LASTUID;
        /**
         * IMAGES is a single string, while IMAGEURL and IMAGEURL_HIGHT are lists; all three are
         * independent, so setting one leaves the others unchanged.
         */
        private String IMAGES;
        private String CONTENT;
        private String DETAIL;
        private String FINISHMARK;
        private String FINISHTIME;
        private String LEAVETYPE;
        private String PLACE;
        private String ACCOUNTING;
        private String HOLIDAYMARK;
        /**
         * The *NAME fields (STATUSNAME, CURSTATUSNAME, LEAVETYPENAME, ACCOUNTINGNAME,
         * HOLIDAYMARKNAME) sit beside their code fields but are set separately, and no accessor
         * maps a code to its name, so the two can disagree.
         */
        private String STATUSNAME;
        private String USERNAME;
        private String USERPHOTO;
        private String CURSTATUSNAME;
        private String LEAVETYPENAME;
        private String ACCOUNTINGNAME;
        private String HOLIDAYMARKNAME;
        /**
         * APPROVALID and APPROVALTYPE are kept apart from ID and CURID, and no method here links
         * or compares them.
         */
        private String APPROVALID;
        private String APPROVALTYPE;
        private String CURID;
        private String DEALSTATUS;
        private String MEMARK;
        private List<String> IMAGEURL;
        private List<String> IMAGEURL_HIGHT;
        private List<CCUSERBean> CCUSER;
        private List<COMMENTBean> COMMENT;
        /**
         * A list of rows, each row itself a list of KEY/VALUE pairs; an empty outer list, a null
         * row or a null list are all kept exactly as given, since no accessor inspects them.
         */
        private List<List<ITMES1Bean>> ITMES1;
        /**
         * Declared with a wildcard, so the setter accepts a list of any element type and the
         * getter yields elements only as Object, which a caller must cast.
         */
        private List<?> ITMES2;
        private List<JUDGEUSERBean> JUDGEUSER;

        public String getCURID() {
            return CURID;
        }

        /**
         * Unlike most setters in this class, setCURID and setMEMARK return this, so they can be
         * chained, e.g. bean.setCURID(a).setMEMARK(b); the other setters return void and cannot be
         * chained.
         */
        public DATABean setCURID(String CURID) {
            this.CURID = CURID;
            return this;
        }

        public String getMEMARK() {
            return MEMARK;
        }

        public DATABean setMEMARK(String MEMARK) {
            this.MEMARK = MEMARK;
            return this;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<String> getIMAGEURL() {
            return IMAGEURL;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setIMAGEURL(List<String> IMAGEURL) {
            this.IMAGEURL = IMAGEURL;
        }

        public List<String> getIMAGEURL_HIGHT() {
            return IMAGEURL_HIGHT;
        }

        public void setIMAGEURL_HIGHT(List<String> IMAGEURL_HIGHT) {
            this.IMAGEURL_HIGHT = IMAGEURL_HIGHT;
        }

        public String getDEALSTATUS() {
            return DEALSTATUS;
        }

        public void setDEALSTATUS(String DEALSTATUS) {
            this.DEALSTATUS = DEALSTATUS;
        }

        public String getAPPROVALID() {
            return APPROVALID;
        }

        public void setAPPROVALID(String APPROVALID) {
            this.APPROVALID = APPROVALID;
        }

        public String getAPPROVALTYPE() {
            return APPROVALTYPE;
        }

        public void setAPPROVALTYPE(String APPROVALTYPE) {
            this.APPROVALTYPE = APPROVALTYPE;
        }

        public String getSTATUSNAME() {
            return STATUSNAME;
        }

        public void setSTATUSNAME(String STATUSNAME) {
            this.STATUSNAME = STATUSNAME;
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

        public String getCURSTATUSNAME() {
            return CURSTATUSNAME;
        }

        public void setCURSTATUSNAME(String CURSTATUSNAME) {
            this.CURSTATUSNAME = CURSTATUSNAME;
        }

        public String getLEAVETYPENAME() {
            return LEAVETYPENAME;
        }

        public void setLEAVETYPENAME(String LEAVETYPENAME) {
            this.LEAVETYPENAME = LEAVETYPENAME;
        }

        public String getACCOUNTINGNAME() {
            return ACCOUNTINGNAME;
        }

        public void setACCOUNTINGNAME(String ACCOUNTINGNAME) {
            this.ACCOUNTINGNAME = ACCOUNTINGNAME;
        }

        public String getHOLIDAYMARKNAME() {
            return HOLIDAYMARKNAME;
        }

        public void setHOLIDAYMARKNAME(String HOLIDAYMARKNAME) {
            this.HOLIDAYMARKNAME = HOLIDAYMARKNAME;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getAGENTID() {
            return AGENTID;
        }

        public void setAGENTID(String AGENTID) {
            this.AGENTID = AGENTID;
        }

        public String getSTARTTIME() {
            return STARTTIME;
        }

        public void setSTARTTIME(String STARTTIME) {
            this.STARTTIME = STARTTIME;
        }

        public String getENDTIME() {
            return ENDTIME;
        }

        public void setENDTIME(String ENDTIME) {
            this.ENDTIME = ENDTIME;
        }

        public String getTIMELENGTH() {
            return TIMELENGTH;
        }

        public void setTIMELENGTH(String TIMELENGTH) {
            this.TIMELENGTH = TIMELENGTH;
        }

        public String getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(String CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public String getCREATEUID() {
            return CREATEUID;
        }

        public void setCREATEUID(String CREATEUID) {
            this.CREATEUID = CREATEUID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getLASTTIME() {
            return LASTTIME;
        }

        public void setLASTTIME(String LASTTIME) {
            this.LASTTIME = LASTTIME;
        }

        public String getLASTUID() {
            return LASTUID;
        }

        public void setLASTUID(String LASTUID) {
            this.LASTUID = LASTUID;
        }

        public String getIMAGES() {
            return IMAGES;
        }

        public void setIMAGES(String IMAGES) {
            this.IMAGES = IMAGES;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getDETAIL() {
            return DETAIL;
        }

        public void setDETAIL(String DETAIL) {
            this.DETAIL = DETAIL;
        }

        public String getFINISHMARK() {
            return FINISHMARK;
        }

        public void setFINISHMARK(String FINISHMARK) {
            this.FINISHMARK = FINISHMARK;
        }

        public String getFINISHTIME() {
            return FINISHTIME;
        }

        public void setFINISHTIME(String FINISHTIME) {
            this.FINISHTIME = FINISHTIME;
        }

        public String getLEAVETYPE() {
            return LEAVETYPE;
        }

        public void setLEAVETYPE(String LEAVETYPE) {
            this.LEAVETYPE = LEAVETYPE;
        }

        public String getPLACE() {
            return PLACE;
        }

        public void setPLACE(String PLACE) {
            this.PLACE = PLACE;
        }

        public String getACCOUNTING() {
            return ACCOUNTING;
        }

        public void setACCOUNTING(String ACCOUNTING) {
            this.ACCOUNTING = ACCOUNTING;
        }

        public String getHOLIDAYMARK() {
            return HOLIDAYMARK;
        }

        public void setHOLIDAYMARK(String HOLIDAYMARK) {
            this.HOLIDAYMARK = HOLIDAYMARK;
        }

        /**
         * JUDGEUSER, CCUSER and COMMENT follow the same rule as the image lists: each reference is
         * returned and stored as is, and is null until set.
         */
        public List<JUDGEUSERBean> getJUDGEUSER() {
            return JUDGEUSER;
        }

        public void setJUDGEUSER(List<JUDGEUSERBean> JUDGEUSER) {
            this.JUDGEUSER = JUDGEUSER;
        }

        public List<CCUSERBean> getCCUSER() {
            return CCUSER;
        }

        public void setCCUSER(List<CCUSERBean> CCUSER) {
            this.CCUSER = CCUSER;
        }

        public List<COMMENTBean> getCOMMENT() {
            return COMMENT;
        }

        public void setCOMMENT(List<COMMENTBean> COMMENT) {
            this.COMMENT = COMMENT;
        }

        public List<List<ITMES1Bean>> getITMES1() {
            return ITMES1;
        }

        public void setITMES1(List<List<ITMES1Bean>> ITMES1) {
            this.ITMES1 = ITMES1;
        }

        public List<?> getITMES2() {
            return ITMES2;
        }

        public void setITMES2(List<?> ITMES2) {
            this.ITMES2 = ITMES2;
        }

        /**
         * Entry type for CCUSER with the same seven string fields as JUDGEUSERBean; the two types
         * are unrelated, so a List<CCUSERBean> cannot be passed to setJUDGEUSER, or the reverse.
         */
        public static class CCUSERBean {

            private String CREATEUID;
            private String STATUS;
            private String USERNAME;
            private String USERPHOTO;
            private String TIMENAME;
            private String NOTE;

            public String getCREATEUID() {
                return CREATEUID;
            }

            public void setCREATEUID(String CREATEUID) {
                this.CREATEUID = CREATEUID;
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

            public String getTIMENAME() {
                return TIMENAME;
            }

            public void setTIMENAME(String TIMENAME) {
                this.TIMENAME = TIMENAME;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getSTATUSNAME() {
                return STATUSNAME;
            }

            public void setSTATUSNAME(String STATUSNAME) {
                this.STATUSNAME = STATUSNAME;
            }
            /**
             * Declared after its accessors, but Java field order does not affect access, so
             * STATUSNAME behaves like the fields above it.
             */
            private String STATUSNAME;
            public String getNOTE() {
                return NOTE;
            }

            public void setNOTE(String NOTE) {
                this.NOTE = NOTE;
            }
        }

        /**
         * Entry type for COMMENT. Unlike the two user types it has no CREATEUID or STATUS, only
         * the writer's name and photo, the text, a time string and a GPSADDRESS string.
         */
        public static class COMMENTBean {
            private String GPSADDRESS;
            private String USERNAME;
            private String USERPHOTO;
            private String COMMENTS;
            private String CREATETIME;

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

            public String getCOMMENTS() {
                return COMMENTS;
            }

            public void setCOMMENTS(String COMMENTS) {
                this.COMMENTS = COMMENTS;
            }

            public String getCREATETIME() {
                return CREATETIME;
            }

            public void setCREATETIME(String CREATETIME) {
                this.CREATETIME = CREATETIME;
            }

            public String getGPSADDRESS() {
                return GPSADDRESS;
            }

            public void setGPSADDRESS(String GPSADDRESS) {
                this.GPSADDRESS = GPSADDRESS;
            }
        }

        public static class JUDGEUSERBean {

            private String CREATEUID;
            private String STATUS;
            private String TIMENAME;
            private String USERNAME;
            private String USERPHOTO;
            private String STATUSNAME;
            private String NOTE;

            public String getCREATEUID() {
                return CREATEUID;
            }

            public void setCREATEUID(String CREATEUID) {
                this.CREATEUID = CREATEUID;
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

            public String getTIMENAME() {
                return TIMENAME;
            }

            public void setTIMENAME(String TIMENAME) {
                this.TIMENAME = TIMENAME;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getSTATUSNAME() {
                return STATUSNAME;
            }

            public void setSTATUSNAME(String STATUSNAME) {
                this.STATUSNAME = STATUSNAME;
            }

            public String getNOTE() {
                return NOTE;
            }

            public void setNOTE(String NOTE) {
                this.NOTE = NOTE;
            }
        }

        /**
         * One KEY/VALUE string pair used as the element of each inner ITMES1 list; both parts stay
         * as strings, with no type conversion.
         */
        public static class ITMES1Bean {

            private String KEY;
            private String VALUE;

            public String getKEY() {
                return KEY;
            }

            public void setKEY(String KEY) {
                this.KEY = KEY;
            }

            public String getVALUE() {
                return VALUE;
            }

            public void setVALUE(String VALUE) {
                this.VALUE = VALUE;
            }
        }
    }
}
