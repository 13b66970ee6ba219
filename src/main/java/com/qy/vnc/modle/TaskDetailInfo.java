/*
 * Holds the data of one task detail as plain mutable state: an outer object with a status string,
 * a message string and one DATABean, which in turn carries the task's fields plus two lists of
 * small nested beans, BUTTONSBean and DLISTBean. Every value is a String or a List of them. Every
 * field is public and also reachable through a getter and setter that only read or assign it, so
 * direct field access and accessor calls see the same state. No constructor, validation or
 * defaulting exists, so each field stays null until something assigns it, and readers get back
 * exactly what was stored.
 */
package com.qy.vnc.modle;

import java.util.List;

/**
 * Acts as an envelope: STATUS and MESSAGE sit beside DATA with nothing linking them, so whatever
 * STATUS holds, a caller reading DATA must still check it for null.
 */
public class TaskDetailInfo {

    /**
     * Independent of DATABean.STATUS; the two share a name but are separate fields, and setting
     * one never changes the other.
     */
    public String STATUS;
    public String MESSAGE;
    /**
     * Null until setDATA or a direct assignment, so getDATA().getTID() on a fresh instance throws
     * NullPointerException.
     */
    public DATABean DATA;

    /**
     * Returns the field as stored, null included; no getter in this file substitutes a default.
     */
    public String getSTATUS() {
        return STATUS;
    }

    /**
     * Setters only assign, so writing the public field directly has exactly the same effect as
     * calling the setter.
     */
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

    /**
     * Stores the reference as given, so later changes made to that DATABean through another
     * reference show up here too.
     */
    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Static, so it can be created with new TaskDetailInfo.DATABean() without an outer instance,
     * and it holds no reference back to its envelope. It keeps Object's equals and hashCode, so
     * two beans with identical field values compare unequal.
     */
    public static class DATABean {

        public String ASSISTID;
        public String HAVEREAD;
        public String TID;
        public String TASK_SN;
        public String CONTENT;
        public String STATUS;
        /**
         * Each NAME field beside a code field (STATUS and STATUSNAME, TASK_TYPE and TASK_TYPENAME,
         * DEPARTMENT and DEPARTMENTNAME, SERVICESTYLE and SERVICESTYLENAME, TASKDIFF and
         * TASKDIFFNAME) is set on its own; nothing here keeps a name in step with its code, so
         * changing one through its setter leaves the other as it was.
         */
        public String STATUSNAME;
        /**
         * CREATIME, EXPECT_TIME, RESPONSE_TIME and FINISH_TIME are plain Strings with no format
         * parsed or checked here, so any date comparison or arithmetic must parse them first and
         * cope with null.
         */
        public String CREATIME;
        public String CREATOR_ID;
        public String TASK_TYPE;
        public String TASK_TYPENAME;
        public String EXPECT_TIME;
        public String CUSTOMER_ID;
        public String CUSTOMER_NAME;
        public String CONTACT;
        public String CUSTOMER_MOBILE;
        public String CUSTOMER_PHONE;
        public String RESPONSE_TIME;
        public String FINISH_TIME;
        public String DEPARTMENT;
        public String DEPARTMENTNAME;
        public String SERVICESTYLE;
        public String SERVICESTYLENAME;
        public String SUBJECT;
        public String TASKTITLE;//任务标题
        public String TASKSUBJECTNAME;
        public String CHARGE_ID;//责任人
        public String CHARGE_NAME;//任务负责人姓名
        public String CHARGE_USERNAME;
        public String ASSIST;
        public String KNOW_STR;
        public String CHARGE_IDNAME;//责任人label
        public String EXPECT_TIMENAME;//完成时间label
        public String ROLES_ID;
        public String ROLES_NAME;
        public String TASKDIFF;//难易度
        public String TASKDIFFNAME;//难易度label
        /**
         * Kept as text, so converting it with Integer.parseInt or similar is the caller's job, and
         * a null value makes parseInt throw NumberFormatException.
         */
        public String TASKSCORE;//任务成绩


        public String USERNAME;
        public String USERID;
        public String USERPHOTO;
        /**
         * The six count fields are Strings, not numbers; to add one to COMMENTCOUNT a caller must
         * parse, increment and write back, for example "4" becomes 4, then 5, then
         * setCOMMENTCOUNT("5"). The ME-prefixed counts are separate fields and nothing derives
         * them from the others.
         */
        public String COMMENTCOUNT;
        public String VIEWCOUNT;
        public String PRAISECOUNT;
        public String MECOMMENTCOUNT;
        public String MEVIEWCOUNT;
        public String MEPRAISECOUNT;

        /**
         * Both lists start null rather than empty, so iterating getBUTTONS() before it is set
         * throws NullPointerException; check for null first. Nothing here rejects duplicate or
         * null entries.
         */
        public List<BUTTONSBean> BUTTONS;
        public List<DLISTBean> DLIST;

        /**
         * KNOW_STRID and KNOW_STRNAME sit beside KNOW_STR and the two KNOW_STR lists, but none is
         * computed from another, so each must be filled separately.
         */
        public String KNOW_STRID;
        public String KNOW_STRNAME;
        public String ASSISTNAME;
        /**
         * ASSISTIDINFO and ASSISTNAMEINFO are separate lists with no length or order check between
         * them, so pairing element i of one with element i of the other holds only if whoever
         * fills them keeps them aligned; the same goes for KNOW_STRINFO with KNOW_STRNAMEINFO.
         * None of these lists is derived from ASSIST, ASSISTID or ASSISTNAME.
         */
        public List<String> ASSISTIDINFO;
        public List<String> ASSISTNAMEINFO;
        public List<String> KNOW_STRINFO;
        public List<String> KNOW_STRNAMEINFO;

        public String getTASKSCORE() {
            return TASKSCORE;
        }

        public void setTASKSCORE(String TASKSCORE) {
            this.TASKSCORE = TASKSCORE;
        }

        public String getTASKDIFFNAME() {
            return TASKDIFFNAME;
        }

        public void setTASKDIFFNAME(String TASKDIFFNAME) {
            this.TASKDIFFNAME = TASKDIFFNAME;
        }

        public String getTASKDIFF() {
            return TASKDIFF;
        }

        public void setTASKDIFF(String TASKDIFF) {
            this.TASKDIFF = TASKDIFF;
        }

        public List<String> getASSISTIDINFO() {
            return ASSISTIDINFO;
        }

        /**
         * Keeps the caller's list rather than a copy: after setASSISTIDINFO(ids), a later
         * ids.add(x) also appears in getASSISTIDINFO(), and a list returned by the getter can be
         * changed in place.
         */
        public void setASSISTIDINFO(List<String> ASSISTIDINFO) {
            this.ASSISTIDINFO = ASSISTIDINFO;
        }

        public List<String> getASSISTNAMEINFO() {
            return ASSISTNAMEINFO;
        }

        public void setASSISTNAMEINFO(List<String> ASSISTNAMEINFO) {
            this.ASSISTNAMEINFO = ASSISTNAMEINFO;
        }

        public void setCREATOR_ID(String CREATOR_ID) {
            this.CREATOR_ID = CREATOR_ID;
        }

        public List<String> getKNOW_STRINFO() {
            return KNOW_STRINFO;
        }

        public void setKNOW_STRINFO(List<String> KNOW_STRINFO) {
            this.KNOW_STRINFO = KNOW_STRINFO;
        }

        public List<String> getKNOW_STRNAMEINFO() {
            return KNOW_STRNAMEINFO;
        }

        public void setKNOW_STRNAMEINFO(List<String> KNOW_STRNAMEINFO) {
            this.KNOW_STRNAMEINFO = KNOW_STRNAMEINFO;
        }

        public String getTASKTITLE() {
            return TASKTITLE;
        }

        public void setTASKTITLE(String TASKTITLE) {
            this.TASKTITLE = TASKTITLE;
        }

        public String getCHARGE_IDNAME() {
            return CHARGE_IDNAME;
        }

        public void setCHARGE_IDNAME(String CHARGE_IDNAME) {
            this.CHARGE_IDNAME = CHARGE_IDNAME;
        }

        public String getEXPECT_TIMENAME() {
            return EXPECT_TIMENAME;
        }

        public void setEXPECT_TIMENAME(String EXPECT_TIMENAME) {
            this.EXPECT_TIMENAME = EXPECT_TIMENAME;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }

        public String getUSERPHOTO() {
            return USERPHOTO;
        }

        public void setUSERPHOTO(String USERPHOTO) {
            this.USERPHOTO = USERPHOTO;
        }

        public String getHAVEREAD() {
            return HAVEREAD;
        }

        public void setHAVEREAD(String HAVEREAD) {
            this.HAVEREAD = HAVEREAD;
        }

        public String getTID() {
            return TID;
        }

        public void setTID(String TID) {
            this.TID = TID;
        }

        public String getTASK_SN() {
            return TASK_SN;
        }

        public void setTASK_SN(String TASK_SN) {
            this.TASK_SN = TASK_SN;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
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

        public String getCREATIME() {
            return CREATIME;
        }

        public void setCREATIME(String CREATIME) {
            this.CREATIME = CREATIME;
        }

        public String getTASK_TYPE() {
            return TASK_TYPE;
        }

        public void setTASK_TYPE(String TASK_TYPE) {
            this.TASK_TYPE = TASK_TYPE;
        }

        public String getTASK_TYPENAME() {
            return TASK_TYPENAME;
        }

        public void setTASK_TYPENAME(String TASK_TYPENAME) {
            this.TASK_TYPENAME = TASK_TYPENAME;
        }

        public String getEXPECT_TIME() {
            return EXPECT_TIME;
        }

        public void setEXPECT_TIME(String EXPECT_TIME) {
            this.EXPECT_TIME = EXPECT_TIME;
        }

        public String getCUSTOMER_ID() {
            return CUSTOMER_ID;
        }

        public void setCUSTOMER_ID(String CUSTOMER_ID) {
            this.CUSTOMER_ID = CUSTOMER_ID;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public String getCONTACT() {
            return CONTACT;
        }

        public void setCONTACT(String CONTACT) {
            this.CONTACT = CONTACT;
        }

        public String getCUSTOMER_MOBILE() {
            return CUSTOMER_MOBILE;
        }

        public void setCUSTOMER_MOBILE(String CUSTOMER_MOBILE) {
            this.CUSTOMER_MOBILE = CUSTOMER_MOBILE;
        }

        public String getCUSTOMER_PHONE() {
            return CUSTOMER_PHONE;
        }

        public void setCUSTOMER_PHONE(String CUSTOMER_PHONE) {
            this.CUSTOMER_PHONE = CUSTOMER_PHONE;
        }

        public String getRESPONSE_TIME() {
            return RESPONSE_TIME;
        }

        public void setRESPONSE_TIME(String RESPONSE_TIME) {
            this.RESPONSE_TIME = RESPONSE_TIME;
        }

        public String getFINISH_TIME() {
            return FINISH_TIME;
        }

        public void setFINISH_TIME(String FINISH_TIME) {
            this.FINISH_TIME = FINISH_TIME;
        }

        public String getDEPARTMENT() {
            return DEPARTMENT;
        }

        public void setDEPARTMENT(String DEPARTMENT) {
            this.DEPARTMENT = DEPARTMENT;
        }

        public String getDEPARTMENTNAME() {
            return DEPARTMENTNAME;
        }

        public void setDEPARTMENTNAME(String DEPARTMENTNAME) {
            this.DEPARTMENTNAME = DEPARTMENTNAME;
        }

        public String getSERVICESTYLE() {
            return SERVICESTYLE;
        }

        public void setSERVICESTYLE(String SERVICESTYLE) {
            this.SERVICESTYLE = SERVICESTYLE;
        }

        public String getSERVICESTYLENAME() {
            return SERVICESTYLENAME;
        }

        public void setSERVICESTYLENAME(String SERVICESTYLENAME) {
            this.SERVICESTYLENAME = SERVICESTYLENAME;
        }

        public String getSUBJECT() {
            return SUBJECT;
        }

        public void setSUBJECT(String SUBJECT) {
            this.SUBJECT = SUBJECT;
        }

        public String getTASKSUBJECTNAME() {
            return TASKSUBJECTNAME;
        }

        public void setTASKSUBJECTNAME(String TASKSUBJECTNAME) {
            this.TASKSUBJECTNAME = TASKSUBJECTNAME;
        }

        public String getCHARGE_ID() {
            return CHARGE_ID;
        }

        public void setCHARGE_ID(String CHARGE_ID) {
            this.CHARGE_ID = CHARGE_ID;
        }

        public String getCHARGE_NAME() {
            return CHARGE_NAME;
        }

        public void setCHARGE_NAME(String CHARGE_NAME) {
            this.CHARGE_NAME = CHARGE_NAME;
        }

        public String getCHARGE_USERNAME() {
            return CHARGE_USERNAME;
        }

        public void setCHARGE_USERNAME(String CHARGE_USERNAME) {
            this.CHARGE_USERNAME = CHARGE_USERNAME;
        }

        public String getASSIST() {
            return ASSIST;
        }

        public void setASSIST(String ASSIST) {
            this.ASSIST = ASSIST;
        }

        public String getKNOW_STR() {
            return KNOW_STR;
        }

        public void setKNOW_STR(String KNOW_STR) {
            this.KNOW_STR = KNOW_STR;
        }

        public String getASSISTID() {
            return ASSISTID;
        }

        public void setASSISTID(String ASSISTID) {
            this.ASSISTID = ASSISTID;
        }

        public String getASSISTNAME() {
            return ASSISTNAME;
        }

        public void setASSISTNAME(String ASSISTNAME) {
            this.ASSISTNAME = ASSISTNAME;
        }

        public String getKNOW_STRID() {
            return KNOW_STRID;
        }

        public void setKNOW_STRID(String KNOW_STRID) {
            this.KNOW_STRID = KNOW_STRID;
        }

        public String getKNOW_STRNAME() {
            return KNOW_STRNAME;
        }

        public void setKNOW_STRNAME(String KNOW_STRNAME) {
            this.KNOW_STRNAME = KNOW_STRNAME;
        }

        public String getROLES_ID() {
            return ROLES_ID;
        }

        public void setROLES_ID(String ROLES_ID) {
            this.ROLES_ID = ROLES_ID;
        }

        public String getROLES_NAME() {
            return ROLES_NAME;
        }

        public void setROLES_NAME(String ROLES_NAME) {
            this.ROLES_NAME = ROLES_NAME;
        }

        public String getMEPRAISECOUNT() {
            return MEPRAISECOUNT;
        }

        public void setMEPRAISECOUNT(String MEPRAISECOUNT) {
            this.MEPRAISECOUNT = MEPRAISECOUNT;
        }

        public String getMEVIEWCOUNT() {
            return MEVIEWCOUNT;
        }

        public void setMEVIEWCOUNT(String MEVIEWCOUNT) {
            this.MEVIEWCOUNT = MEVIEWCOUNT;
        }

        public String getMECOMMENTCOUNT() {
            return MECOMMENTCOUNT;
        }

        public void setMECOMMENTCOUNT(String MECOMMENTCOUNT) {
            this.MECOMMENTCOUNT = MECOMMENTCOUNT;
        }

        public String getPRAISECOUNT() {
            return PRAISECOUNT;
        }

        public void setPRAISECOUNT(String PRAISECOUNT) {
            this.PRAISECOUNT = PRAISECOUNT;
        }

        public String getVIEWCOUNT() {
            return VIEWCOUNT;
        }

        public void setVIEWCOUNT(String VIEWCOUNT) {
            this.VIEWCOUNT = VIEWCOUNT;
        }

        public String getCOMMENTCOUNT() {
            return COMMENTCOUNT;
        }

        public void setCOMMENTCOUNT(String COMMENTCOUNT) {
            this.COMMENTCOUNT = COMMENTCOUNT;
        }

        /**
         * Pairs with setCREATOR_ID further up; both read and write the same field.
         */
        public String getCREATOR_ID() {
            return CREATOR_ID;
        }

        public List<DLISTBean> getDLIST() {
            return DLIST;
        }

        /**
         * Stores the list reference as given, with the same sharing as setASSISTIDINFO: later
         * changes to the passed list are visible through getDLIST.
         */
        public void setDLIST(List<DLISTBean> DLIST) {
            this.DLIST = DLIST;
        }

        public List<BUTTONSBean> getBUTTONS() {
            return BUTTONS;
        }

        public void setBUTTONS(List<BUTTONSBean> BUTTONS) {
            this.BUTTONS = BUTTONS;
        }

        /**
         * Static and nested inside DATABean, holding one BUTTONS entry as a code and name pair;
         * CODENO and CODENAME are set independently and neither is checked.
         */
        public static class BUTTONSBean {

            public String CODENO;
            public String CODENAME;

            public String getCODENO() {
                return CODENO;
            }

            public void setCODENO(String CODENO) {
                this.CODENO = CODENO;
            }

            public String getCODENAME() {
                return CODENAME;
            }

            public void setCODENAME(String CODENAME) {
                this.CODENAME = CODENAME;
            }
        }

        /**
         * One DLIST entry with three text fields; PROCESSTIMENAME and GPSADDRESS are not parsed or
         * validated, and like every other field here they stay null until assigned.
         */
        public static class DLISTBean {

            public String TITLE;
            public String PROCESSTIMENAME;
            public String GPSADDRESS;

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getPROCESSTIMENAME() {
                return PROCESSTIMENAME;
            }

            public void setPROCESSTIMENAME(String PROCESSTIMENAME) {
                this.PROCESSTIMENAME = PROCESSTIMENAME;
            }

            public String getGPSADDRESS() {
                return GPSADDRESS;
            }

            public void setGPSADDRESS(String GPSADDRESS) {
                this.GPSADDRESS = GPSADDRESS;
            }
        }
    }
}
