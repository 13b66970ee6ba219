/*
 * Holds a record made of a MESSAGE string, a STATUS string and a list of DATABean entries. Each
 * DATABean is a flat set of String fields plus eight list fields. Every one of these is public and
 * is also reachable through a getter and a setter. Setters return the same bean, so several values
 * can be set in one chained expression. No method here checks, converts or links values: a field
 * and its NAME, IDS or INFO companion are stored apart, and keeping them consistent is up to the
 * caller.
 */
package com.qy.vnc.modle;

import java.util.List;

/**
 * The outer class has only public fields and no methods, so callers read STATUS, MESSAGE and DATA
 * directly; an instance built with the default constructor has all three null.
 */
public class LogInfo {

    public String MESSAGE;
    public String STATUS;
    /**
     * DATA is null until assigned, so code that loops over it should check for null as well as for
     * an empty list.
     */
    public List<DATABean> DATA;

    /**
     * Static nested, so a DATABean can be created without a LogInfo; its implicit no-argument
     * constructor leaves every field null, and no getter substitutes a default.
     */
    public static class DATABean {

        /**
         * BEGINDATE and BEGINDATENAME are separate fields, and setting one never changes the
         * other; the same holds for ENDDATE, CREATETIME, ISOPEN, SCHEDULELEVEL, STATUS and SUBJECT
         * and their NAME fields.
         */
        public String BEGINDATE;
        public String BEGINDATENAME;
        /**
         * Counts such as COMMENTCOUNT, PRAISECOUNT, MECOMMENTCOUNT and MEPRAISECOUNT are text, so
         * arithmetic needs parsing first; Integer.parseInt throws NumberFormatException on null or
         * on non-numeric text such as "3a".
         */
        public String COMMENTCOUNT;
        public String CON_CONTACTMAN;
        /**
         * CON_CONTACTMANIDS holds one String value, while CON_CONTACTMANIDSINFO holds a
         * List<String>; nothing here derives one from the other, so both must be set if both are
         * read.
         */
        public String CON_CONTACTMANIDS;
        public String CON_CONTACTMANNAMES;
        public String CON_CUSTOMER;
        public String CON_CUSTOMERIDS;
        public String CON_CUSTOMERNAMES;
        public String CON_NOTICEMANIDS;
        public String CON_NOTICEMANNAMES;
        public String CON_TASK;
        public String CON_TASKIDS;
        public String CON_TASKNAMES;
        public String CREATETIME;
        public String CREATETIMENAME;
        public String CREATEUSERID;
        public String CREATEUSERNAME;
        public String DELETEMARK;
        public String ENDDATE;
        public String ENDDATENAME;
        public String GPSADDRESS;
        public String GPSLATITUDE;
        public String GPSLONGITUDE;
        public String HAVEREAD;
        public String ISOPEN;
        public String ISOPENNAME;
        public String MECOMMENTCOUNT;
        public String MEPRAISECOUNT;
        public String PRAISECOUNT;
        public String RESULT;
        public String SCHEDULEDATETIMENAME;
        public String SCHEDULEID;
        public String SCHEDULELEVEL;
        public String SCHEDULELEVELNAME;
        public String SIMPLECONTENT;
        /**
         * This STATUS belongs to each entry and is independent of the outer LogInfo.STATUS field
         * with the same name.
         */
        public String STATUS;
        public String STATUSNAME;
        public String SUBJECT;
        public String SUBJECTNAME;
        public String USERPHOTO;
        /**
         * These lists are null until set, so a bean can carry its String form, such as
         * CON_CUSTOMERIDS, while its list form stays null.
         */
        public List<String> CON_CONTACTMANIDSINFO;
        public List<String> CON_CONTACTMANNAMESINFO;
        public List<String> CON_CUSTOMERIDSINFO;
        public List<String> CON_CUSTOMERNAMESINFO;
        public List<String> CON_NOTICEMANIDSINFO;
        public List<String> CON_NOTICEMANNAMESINFO;
        /**
         * List<?> accepts a list of any element type; callers get elements back as Object and must
         * cast, and cannot add non-null elements through this reference.
         */
        public List<?> CON_TASKIDSINFO;
        public List<?> CON_TASKNAMESINFO;

        /**
         * Each getter returns its field unchanged, including null when the value was never set.
         */
        public String getBEGINDATE() {
            return BEGINDATE;
        }

        /**
         * Each setter stores the argument as given, null included, and returns this for chaining;
         * for example, new DATABean().setBEGINDATE(a).setENDDATE(b) fills two fields and yields
         * the same bean.
         */
        public DATABean setBEGINDATE(String BEGINDATE) {
            this.BEGINDATE = BEGINDATE;
            return this;
        }

        public String getBEGINDATENAME() {
            return BEGINDATENAME;
        }

        public DATABean setBEGINDATENAME(String BEGINDATENAME) {
            this.BEGINDATENAME = BEGINDATENAME;
            return this;
        }

        public String getCOMMENTCOUNT() {
            return COMMENTCOUNT;
        }

        public DATABean setCOMMENTCOUNT(String COMMENTCOUNT) {
            this.COMMENTCOUNT = COMMENTCOUNT;
            return this;
        }

        public String getCON_CONTACTMAN() {
            return CON_CONTACTMAN;
        }

        public DATABean setCON_CONTACTMAN(String CON_CONTACTMAN) {
            this.CON_CONTACTMAN = CON_CONTACTMAN;
            return this;
        }

        public String getCON_CONTACTMANIDS() {
            return CON_CONTACTMANIDS;
        }

        public DATABean setCON_CONTACTMANIDS(String CON_CONTACTMANIDS) {
            this.CON_CONTACTMANIDS = CON_CONTACTMANIDS;
            return this;
        }

        /**
         * Returns the stored list itself, so edits made through the result change this bean's
         * contents.
         */
        public List<String> getCON_CONTACTMANIDSINFO() {
            return CON_CONTACTMANIDSINFO;
        }

        /**
         * Keeps a reference to the caller's list rather than a copy, so later changes the caller
         * makes to that list show up here.
         */
        public DATABean setCON_CONTACTMANIDSINFO(List<String> CON_CONTACTMANIDSINFO) {
            this.CON_CONTACTMANIDSINFO = CON_CONTACTMANIDSINFO;
            return this;
        }

        public String getCON_CONTACTMANNAMES() {
            return CON_CONTACTMANNAMES;
        }

        public DATABean setCON_CONTACTMANNAMES(String CON_CONTACTMANNAMES) {
            this.CON_CONTACTMANNAMES = CON_CONTACTMANNAMES;
            return this;
        }

        public List<String> getCON_CONTACTMANNAMESINFO() {
            return CON_CONTACTMANNAMESINFO;
        }

        public DATABean setCON_CONTACTMANNAMESINFO(List<String> CON_CONTACTMANNAMESINFO) {
            this.CON_CONTACTMANNAMESINFO = CON_CONTACTMANNAMESINFO;
            return this;
        }

        public String getCON_CUSTOMER() {
            return CON_CUSTOMER;
        }

        public DATABean setCON_CUSTOMER(String CON_CUSTOMER) {
            this.CON_CUSTOMER = CON_CUSTOMER;
            return this;
        }

        public String getCON_CUSTOMERIDS() {
            return CON_CUSTOMERIDS;
        }

        public DATABean setCON_CUSTOMERIDS(String CON_CUSTOMERIDS) {
            this.CON_CUSTOMERIDS = CON_CUSTOMERIDS;
            return this;
        }

        public List<String> getCON_CUSTOMERIDSINFO() {
            return CON_CUSTOMERIDSINFO;
        }

        public DATABean setCON_CUSTOMERIDSINFO(List<String> CON_CUSTOMERIDSINFO) {
            this.CON_CUSTOMERIDSINFO = CON_CUSTOMERIDSINFO;
            return this;
        }

        public String getCON_CUSTOMERNAMES() {
            return CON_CUSTOMERNAMES;
        }

        public DATABean setCON_CUSTOMERNAMES(String CON_CUSTOMERNAMES) {
            this.CON_CUSTOMERNAMES = CON_CUSTOMERNAMES;
            return this;
        }

        /**
         * Like the other INFO getters, returns the same list object on every call until a setter
         * replaces it.
         */
        public List<String> getCON_CUSTOMERNAMESINFO() {
            return CON_CUSTOMERNAMESINFO;
        }

        public DATABean setCON_CUSTOMERNAMESINFO(List<String> CON_CUSTOMERNAMESINFO) {
            this.CON_CUSTOMERNAMESINFO = CON_CUSTOMERNAMESINFO;
            return this;
        }

        public String getCON_NOTICEMANIDS() {
            return CON_NOTICEMANIDS;
        }

        public DATABean setCON_NOTICEMANIDS(String CON_NOTICEMANIDS) {
            this.CON_NOTICEMANIDS = CON_NOTICEMANIDS;
            return this;
        }

        public List<String> getCON_NOTICEMANIDSINFO() {
            return CON_NOTICEMANIDSINFO;
        }

        public DATABean setCON_NOTICEMANIDSINFO(List<String> CON_NOTICEMANIDSINFO) {
            this.CON_NOTICEMANIDSINFO = CON_NOTICEMANIDSINFO;
            return this;
        }

        public String getCON_NOTICEMANNAMES() {
            return CON_NOTICEMANNAMES;
        }

        public DATABean setCON_NOTICEMANNAMES(String CON_NOTICEMANNAMES) {
            this.CON_NOTICEMANNAMES = CON_NOTICEMANNAMES;
            return this;
        }

        public List<String> getCON_NOTICEMANNAMESINFO() {
            return CON_NOTICEMANNAMESINFO;
        }

        public DATABean setCON_NOTICEMANNAMESINFO(List<String> CON_NOTICEMANNAMESINFO) {
            this.CON_NOTICEMANNAMESINFO = CON_NOTICEMANNAMESINFO;
            return this;
        }

        public String getCON_TASK() {
            return CON_TASK;
        }

        public DATABean setCON_TASK(String CON_TASK) {
            this.CON_TASK = CON_TASK;
            return this;
        }

        public String getCON_TASKIDS() {
            return CON_TASKIDS;
        }

        public DATABean setCON_TASKIDS(String CON_TASKIDS) {
            this.CON_TASKIDS = CON_TASKIDS;
            return this;
        }

        /**
         * Returns List<?>, so reading gives Object elements, and assigning the result to
         * List<String> needs an unchecked cast.
         */
        public List<?> getCON_TASKIDSINFO() {
            return CON_TASKIDSINFO;
        }

        /**
         * Because the parameter is List<?>, a list of any element type is accepted, for example a
         * List<Integer>, with no check on its contents.
         */
        public DATABean setCON_TASKIDSINFO(List<?> CON_TASKIDSINFO) {
            this.CON_TASKIDSINFO = CON_TASKIDSINFO;
            return this;
        }

        public String getCON_TASKNAMES() {
            return CON_TASKNAMES;
        }

        public DATABean setCON_TASKNAMES(String CON_TASKNAMES) {
            this.CON_TASKNAMES = CON_TASKNAMES;
            return this;
        }

        public List<?> getCON_TASKNAMESINFO() {
            return CON_TASKNAMESINFO;
        }

        public DATABean setCON_TASKNAMESINFO(List<?> CON_TASKNAMESINFO) {
            this.CON_TASKNAMESINFO = CON_TASKNAMESINFO;
            return this;
        }

        /**
         * CREATETIME is kept as text and nothing parses or compares it, so ordering two beans by
         * it would use string order, where "9" sorts after "10".
         */
        public String getCREATETIME() {
            return CREATETIME;
        }

        public DATABean setCREATETIME(String CREATETIME) {
            this.CREATETIME = CREATETIME;
            return this;
        }

        public String getCREATETIMENAME() {
            return CREATETIMENAME;
        }

        public DATABean setCREATETIMENAME(String CREATETIMENAME) {
            this.CREATETIMENAME = CREATETIMENAME;
            return this;
        }

        public String getCREATEUSERID() {
            return CREATEUSERID;
        }

        public DATABean setCREATEUSERID(String CREATEUSERID) {
            this.CREATEUSERID = CREATEUSERID;
            return this;
        }

        public String getCREATEUSERNAME() {
            return CREATEUSERNAME;
        }

        public DATABean setCREATEUSERNAME(String CREATEUSERNAME) {
            this.CREATEUSERNAME = CREATEUSERNAME;
            return this;
        }

        /**
         * DELETEMARK is only stored and returned; no method here filters or hides beans based on
         * it.
         */
        public String getDELETEMARK() {
            return DELETEMARK;
        }

        public DATABean setDELETEMARK(String DELETEMARK) {
            this.DELETEMARK = DELETEMARK;
            return this;
        }

        public String getENDDATE() {
            return ENDDATE;
        }

        public DATABean setENDDATE(String ENDDATE) {
            this.ENDDATE = ENDDATE;
            return this;
        }

        public String getENDDATENAME() {
            return ENDDATENAME;
        }

        public DATABean setENDDATENAME(String ENDDATENAME) {
            this.ENDDATENAME = ENDDATENAME;
            return this;
        }

        public String getGPSADDRESS() {
            return GPSADDRESS;
        }

        public DATABean setGPSADDRESS(String GPSADDRESS) {
            this.GPSADDRESS = GPSADDRESS;
            return this;
        }

        /**
         * GPSLATITUDE and GPSLONGITUDE are strings; Double.parseDouble turns "31.2" into 31.2 but
         * throws NullPointerException on null and NumberFormatException on text that is not a
         * number.
         */
        public String getGPSLATITUDE() {
            return GPSLATITUDE;
        }

        public DATABean setGPSLATITUDE(String GPSLATITUDE) {
            this.GPSLATITUDE = GPSLATITUDE;
            return this;
        }

        public String getGPSLONGITUDE() {
            return GPSLONGITUDE;
        }

        public DATABean setGPSLONGITUDE(String GPSLONGITUDE) {
            this.GPSLONGITUDE = GPSLONGITUDE;
            return this;
        }

        /**
         * HAVEREAD and ISOPEN are stored as String, not boolean, so tests against them compare
         * text and must match the exact value stored.
         */
        public String getHAVEREAD() {
            return HAVEREAD;
        }

        public DATABean setHAVEREAD(String HAVEREAD) {
            this.HAVEREAD = HAVEREAD;
            return this;
        }

        public String getISOPEN() {
            return ISOPEN;
        }

        public DATABean setISOPEN(String ISOPEN) {
            this.ISOPEN = ISOPEN;
            return this;
        }

        public String getISOPENNAME() {
            return ISOPENNAME;
        }

        public DATABean setISOPENNAME(String ISOPENNAME) {
            this.ISOPENNAME = ISOPENNAME;
            return this;
        }

        public String getMECOMMENTCOUNT() {
            return MECOMMENTCOUNT;
        }

        public DATABean setMECOMMENTCOUNT(String MECOMMENTCOUNT) {
            this.MECOMMENTCOUNT = MECOMMENTCOUNT;
            return this;
        }

        public String getMEPRAISECOUNT() {
            return MEPRAISECOUNT;
        }

        public DATABean setMEPRAISECOUNT(String MEPRAISECOUNT) {
            this.MEPRAISECOUNT = MEPRAISECOUNT;
            return this;
        }

        /**
         * PRAISECOUNT and MEPRAISECOUNT are two independent strings, and no method keeps them in
         * any relation to each other.
         */
        public String getPRAISECOUNT() {
            return PRAISECOUNT;
        }

        public DATABean setPRAISECOUNT(String PRAISECOUNT) {
            this.PRAISECOUNT = PRAISECOUNT;
            return this;
        }

        public String getRESULT() {
            return RESULT;
        }

        public DATABean setRESULT(String RESULT) {
            this.RESULT = RESULT;
            return this;
        }

        public String getSCHEDULEDATETIMENAME() {
            return SCHEDULEDATETIMENAME;
        }

        public DATABean setSCHEDULEDATETIMENAME(String SCHEDULEDATETIMENAME) {
            this.SCHEDULEDATETIMENAME = SCHEDULEDATETIMENAME;
            return this;
        }

        /**
         * SCHEDULEID is just a field; nothing here enforces uniqueness across the DATA list, so
         * two beans may carry the same value.
         */
        public String getSCHEDULEID() {
            return SCHEDULEID;
        }

        public DATABean setSCHEDULEID(String SCHEDULEID) {
            this.SCHEDULEID = SCHEDULEID;
            return this;
        }

        public String getSCHEDULELEVEL() {
            return SCHEDULELEVEL;
        }

        public DATABean setSCHEDULELEVEL(String SCHEDULELEVEL) {
            this.SCHEDULELEVEL = SCHEDULELEVEL;
            return this;
        }

        public String getSCHEDULELEVELNAME() {
            return SCHEDULELEVELNAME;
        }

        public DATABean setSCHEDULELEVELNAME(String SCHEDULELEVELNAME) {
            this.SCHEDULELEVELNAME = SCHEDULELEVELNAME;
            return this;
        }

        public String getSIMPLECONTENT() {
            return SIMPLECONTENT;
        }

        public DATABean setSIMPLECONTENT(String SIMPLECONTENT) {
            this.SIMPLECONTENT = SIMPLECONTENT;
            return this;
        }

        /**
         * Returns the entry's own STATUS, not the outer LogInfo.STATUS.
         */
        public String getSTATUS() {
            return STATUS;
        }

        public DATABean setSTATUS(String STATUS) {
            this.STATUS = STATUS;
            return this;
        }

        public String getSTATUSNAME() {
            return STATUSNAME;
        }

        public DATABean setSTATUSNAME(String STATUSNAME) {
            this.STATUSNAME = STATUSNAME;
            return this;
        }

        public String getSUBJECT() {
            return SUBJECT;
        }

        public DATABean setSUBJECT(String SUBJECT) {
            this.SUBJECT = SUBJECT;
            return this;
        }

        public String getSUBJECTNAME() {
            return SUBJECTNAME;
        }

        public DATABean setSUBJECTNAME(String SUBJECTNAME) {
            this.SUBJECTNAME = SUBJECTNAME;
            return this;
        }

        public String getUSERPHOTO() {
            return USERPHOTO;
        }

        /**
         * Last accessor pair; like the rest, it returns this so it can end or continue a chain of
         * setters.
         */
        public DATABean setUSERPHOTO(String USERPHOTO) {
            this.USERPHOTO = USERPHOTO;
            return this;
        }
    }
}
