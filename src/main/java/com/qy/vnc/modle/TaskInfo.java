/*
 * Plain data holder for a reply made of a STATUS string, a MESSAGE string and a list of task
 * records in DATA. Each task record (DATABean) carries text fields plus three nested lists: DLIST
 * entries, BUTTONS entries, and string lists for assist and KNOW_STR values. Every field is public
 * and every method only reads or assigns one field, so no validation, defaulting, parsing or
 * copying happens anywhere in these types. Callers may use the fields or the accessors
 * interchangeably, and nothing here imposes an order of calls.
 */
package com.qy.vnc.modle;

import java.util.List;

/**
 * Has no constructor, so an instance starts with all three fields null until they are set directly
 * or through the setters.
 */
public class TaskInfo {

    /**
     * Kept as a String, not a number or boolean, so comparing it to a success value is left
     * entirely to the caller.
     */
    public String STATUS;
    public String MESSAGE;
    /**
     * Stays null unless assigned; a caller iterating it must check for null, since nothing here
     * substitutes an empty list.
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

    /**
     * Returns the stored list reference itself, so adding or removing elements through the result
     * changes this object's DATA.
     */
    public List<DATABean> getDATA() {
        return DATA;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list show up here,
     * and passing null clears the list.
     */
    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * One task record. Several values come in pairs of a code field and a matching NAME field, for
     * example TASK_TYPE with TASK_TYPENAME. Each half of a pair is an independent string, and no
     * code here keeps the two halves consistent.
     */
    public static class DATABean {

        /**
         * Field declarations are spread through the class between accessors. Java resolves fields
         * regardless of where they are declared, so the getters above a declaration still compile
         * and work.
         */
        public String TASK_SN;
        public String TASKTITLE;
        public String CUSTOMER_ID;
        public String CUSTOMER_NAME;
        public String CONTACT;
        public String CUSTOMER_MOBILE;
        public String CUSTOMER_PHONE;
        /**
         * For instance, setting TASK_TYPE alone leaves TASK_TYPENAME at its previous value or
         * null; both must be set if a caller shows the name.
         */
        public String TASK_TYPE;
        public String TASK_TYPENAME;
        public String DEPARTMENT;
        public String DEPARTMENTNAME;
        public String SERVICESTYLE;
        public String SERVICESTYLENAME;
        /**
         * CHARGE_ID, CHARGE_NAME, CHARGE_USERNAME and the later CHARGE_IDNAME are four separate
         * strings with no link between them in code.
         */
        public String CHARGE_ID;
        public String CHARGE_NAME;
        public String CHARGE_USERNAME;
        /**
         * ASSIST, ASSISTID and ASSISTNAME are single strings, while ASSISTIDINFO and
         * ASSISTNAMEINFO further down are lists. The two forms are stored separately, and neither
         * is derived from the other.
         */
        public String ASSIST;
        public String ASSISTID;
        public String ASSISTNAME;
        public String KNOW_STR;
        public String KNOW_STRID;
        public String KNOW_STRNAME;
        public String TASKDIFFNAME;
        /**
         * Time values such as CREATIME, EXPECT_TIME, RESPONSE_TIME and FINISH_TIME are held as raw
         * text. Any date arithmetic or sorting needs the caller to parse them first.
         */
        public String CREATIME;
        public String SUBJECT;
        public String TASKSUBJECTNAME;
        public String EXPECT_TIME;
        public String EXPECT_TIMENAME;
        public String TASKDIFF;
        /**
         * TASKSCORE and TASKDIFF are strings too, so numeric comparison needs explicit parsing by
         * the reader.
         */
        public String TASKSCORE;
        public String RESPONSE_TIME;
        public String FINISH_TIME;
        /**
         * Separate from the outer TaskInfo.STATUS: one belongs to the whole reply, this one to a
         * single task record.
         */
        public String STATUS;
        public String STATUSNAME;
        /**
         * Entries are BUTTONSBean objects, each a CODENO and CODENAME pair; the list may be null
         * when it has not been assigned.
         */
        public List<BUTTONSBean> BUTTONS;

        public String getTASKDIFF() {
            return TASKDIFF;
        }

        public void setTASKDIFF(String TASKDIFF) {
            this.TASKDIFF = TASKDIFF;
        }

        public String getTASKDIFFNAME() {
            return TASKDIFFNAME;
        }

        public void setTASKDIFFNAME(String TASKDIFFNAME) {
            this.TASKDIFFNAME = TASKDIFFNAME;
        }

        public String getTASKSCORE() {
            return TASKSCORE;
        }

        public void setTASKSCORE(String TASKSCORE) {
            this.TASKSCORE = TASKSCORE;
        }

        public String getTASKTITLE() {
            return TASKTITLE;
        }

        public void setTASKTITLE(String TASKTITLE) {
            this.TASKTITLE = TASKTITLE;
        }

        /**
         * Accessor names repeat the field name exactly after get or set, for example
         * getCHARGE_IDNAME for CHARGE_IDNAME, so renaming a field needs its two accessors renamed
         * to match.
         */
        public String getCHARGE_IDNAME() {
            return CHARGE_IDNAME;
        }

        public void setCHARGE_IDNAME(String CHARGE_IDNAME) {
            this.CHARGE_IDNAME = CHARGE_IDNAME;
        }

        /**
         * Declared after its accessors, but it is an ordinary instance field like the others.
         */
        public String CHARGE_IDNAME;

        public String getEXPECT_TIMENAME() {
            return EXPECT_TIMENAME;
        }

        public void setEXPECT_TIMENAME(String EXPECT_TIMENAME) {
            this.EXPECT_TIMENAME = EXPECT_TIMENAME;
        }


        /**
         * USERNAME, USERID, USERPHOTO and HAVEREAD form a further group of plain strings in the
         * same record; HAVEREAD is text rather than a boolean.
         */
        public String USERNAME;
        public String USERID;
        public String USERPHOTO;
        public String HAVEREAD;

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

        /**
         * Returns TID, which is declared just below; like every other field it is null until set.
         */
        public String getTID() {
            return TID;
        }

        public void setTID(String TID) {
            this.TID = TID;
        }

        public String TID;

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

        /**
         * CONTENT is stored as given, with no trimming or length limit applied here.
         */
        public String CONTENT;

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

        /**
         * ROLES_ID and ROLES_NAME follow the same code-and-name pattern, each set on its own.
         */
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

        public String ROLES_ID;
        public String ROLES_NAME;

        /**
         * The six counters here are strings. A caller adding to one, for example turning "3" into
         * "4", has to parse, increment and write it back.
         */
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
         * COMMENTCOUNT belongs with these counters but is declared a few lines lower, next to
         * CREATOR_ID.
         */
        public String MEPRAISECOUNT;
        public String MEVIEWCOUNT;
        public String MECOMMENTCOUNT;
        public String PRAISECOUNT;
        public String VIEWCOUNT;

        public String getCREATOR_ID() {
            return CREATOR_ID;
        }

        public void setCREATOR_ID(String CREATOR_ID) {
            this.CREATOR_ID = CREATOR_ID;
        }

        public String CREATOR_ID;
        /**
         * Read and written by getCOMMENTCOUNT and setCOMMENTCOUNT above; its position here has no
         * effect on behaviour.
         */
        public String COMMENTCOUNT;

        /**
         * List accessors from here on hand out and accept the stored reference, so callers share
         * one list with this record.
         */
        public List<String> getASSISTNAMEINFO() {
            return ASSISTNAMEINFO;
        }

        public void setASSISTNAMEINFO(List<String> ASSISTNAMEINFO) {
            this.ASSISTNAMEINFO = ASSISTNAMEINFO;
        }

        public List<String> getASSISTIDINFO() {
            return ASSISTIDINFO;
        }

        public void setASSISTIDINFO(List<String> ASSISTIDINFO) {
            this.ASSISTIDINFO = ASSISTIDINFO;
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

        /**
         * These four string lists sit beside the single-string ASSIST and KNOW_STR fields. Nothing
         * checks that ASSISTIDINFO and ASSISTNAMEINFO have the same length, so pairing them by
         * index is the caller's assumption.
         */
        public List<String> ASSISTNAMEINFO;
        public List<String> ASSISTIDINFO;
        public List<String> KNOW_STRINFO;
        public List<String> KNOW_STRNAMEINFO;
        /**
         * Holds DLISTBean entries; null until assigned, like the other lists.
         */
        public List<DLISTBean> DLIST;

        public List<DLISTBean> getDLIST() {
            return DLIST;
        }

        public void setDLIST(List<DLISTBean> DLIST) {
            this.DLIST = DLIST;
        }

        /**
         * Returns the same list object stored in BUTTONS, not a copy.
         */
        public List<BUTTONSBean> getBUTTONS() {
            return BUTTONS;
        }

        public void setBUTTONS(List<BUTTONSBean> BUTTONS) {
            this.BUTTONS = BUTTONS;
        }

        /**
         * Nested entry with a title, a time-name string and a GPS address string, all set
         * independently. Declared static, so it can be created without an enclosing DATABean.
         */
        public static class DLISTBean {

            /**
             * PROCESSTIMENAME is display text, not a parsed time, and no code here derives it from
             * another field.
             */
            public String PROCESSTIMENAME;
            public String TITLE;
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

        /**
         * Static nested type, so instances need no enclosing DATABean; a record refers to them
         * only through its BUTTONS list.
         */
        public static class BUTTONSBean {

            /**
             * CODENO and CODENAME are a code and its label. Which CODENO values can appear is not
             * constrained by this class.
             */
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
    }
}
