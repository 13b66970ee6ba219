/*
 * Holds one detail record as a plain value object: a wrapper with a message string, a status
 * string and one nested DATABean whose fields are named for dates, comments, praise, contacts,
 * customers, notices, tasks, GPS and schedule level. Nothing here computes, converts or validates;
 * every value, counts, dates and coordinates included, is kept as a String or a List of String
 * exactly as assigned. Code reaches the fields either directly, since all are public, or through
 * the nested class's getters and chaining setters, and both routes read and write the same field.
 */
package com.qy.vnc.modle;

import java.util.List;

/**
 * Declares no constructor, methods or initializers, so a new instance starts with DATA, MESSAGE
 * and STATUS all null; callers must check DATA for null before reaching into it.
 */
public class LogDetailInfo {

    /**
     * The single nested payload; it stays null until assigned, and its own fields are likewise
     * null until set.
     */
    public DATABean DATA;
    /**
     * Free text beside STATUS; nothing in this class reads it or ties it to DATA.
     */
    public String MESSAGE;
    /**
     * This STATUS belongs to the wrapper and is a separate field from DATABean.STATUS, so writing
     * one never changes the other.
     */
    public String STATUS;

    /**
     * Static nested, so it can be created without an outer instance, e.g. new
     * LogDetailInfo.DATABean(). It shares its simple name with LogDetailZanInfo.DATABean, a
     * different type, so code using both must qualify the name.
     */
    public static class DATABean {

        /**
         * Each date field sits beside a matching NAME field such as BEGINDATENAME; the two are
         * independent strings and no method derives one from the other, so whoever sets one must
         * also set the other to keep them in step.
         */
        public String BEGINDATE;
        public String BEGINDATENAME;
        /**
         * Counts are kept as text, so a caller wanting a number must parse: Integer.parseInt("3")
         * gives 3, while a null value makes parseInt throw NumberFormatException.
         */
        public String COMMENTCOUNT;
        public String COMMENTNOTE;
        public String COMMENTSCORE;
        public String COMMENTTIME;
        public String COMMENTTIMENAME;
        public String COMMENTUSERID;
        public String COMMENT_RIGHT;
        public String COMMENT_STATUS;
        public String COMMENT_TITLE;
        /**
         * Each linked group comes in several forms: a plain field, an IDS string, a NAMES string
         * and, further down, matching INFO lists. Nothing keeps them consistent, so updating
         * CON_CUSTOMERIDS leaves CON_CUSTOMERIDSINFO unchanged.
         */
        public String CON_CONTACTMAN;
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
        /**
         * Held as an opaque string; this class attaches no meaning to its value and filters
         * nothing on it.
         */
        public String DELETEMARK;
        public String ENDDATE;
        public String ENDDATENAME;
        public String GPSADDRESS;
        /**
         * Coordinates are strings too: Double.parseDouble turns "31.2" into 31.2, but it throws on
         * null or non-numeric text, so callers must guard before converting.
         */
        public String GPSLATITUDE;
        public String GPSLONGITUDE;
        public String GROUPID;
        public String GROUPNAME;
        /**
         * Flags such as HAVEREAD and ISOPEN are strings rather than booleans, so a test must
         * compare text, for example with equals, and a null value needs its own check.
         */
        public String HAVEREAD;
        public String ISOPEN;
        public String ISOPENNAME;
        /**
         * MECOMMENTCOUNT and MEPRAISECOUNT are separate from COMMENTCOUNT and PRAISECOUNT; no
         * method here sums, compares or updates them together.
         */
        public String MECOMMENTCOUNT;
        public String MEPRAISECOUNT;
        public String PRAISECOUNT;
        public String RESULT;
        /**
         * Unlike the date pairs above, this NAME field has no raw counterpart here and is set only
         * on its own.
         */
        public String SCHEDULEDATETIMENAME;
        public String SCHEDULEID;
        public String SCHEDULELEVEL;
        public String SCHEDULELEVELNAME;
        public String SIMPLECONTENT;
        public String STATUS;
        public String STATUSNAME;
        public String SUBJECT;
        public String SUBJECTNAME;
        public String USERPHOTO;
        /**
         * With no initializer, every list starts null rather than empty, so a loop over
         * CON_TASKIDSINFO on a new or partly filled bean throws NullPointerException unless it is
         * guarded.
         */
        public List<String> CON_CONTACTMANIDSINFO;
        public List<String> CON_CONTACTMANNAMESINFO;
        public List<String> CON_CUSTOMERIDSINFO;
        public List<String> CON_CUSTOMERNAMESINFO;
        public List<String> CON_NOTICEMANIDSINFO;
        public List<String> CON_NOTICEMANNAMESINFO;
        public List<String> CON_TASKIDSINFO;
        public List<String> CON_TASKNAMESINFO;

        /**
         * Getters only return the field, so getBEGINDATE() and a direct read of BEGINDATE always
         * give the same value.
         */
        public String getBEGINDATE() {
            return BEGINDATE;
        }

        /**
         * Setters assign and then return this, so calls chain on one instance:
         * bean.setBEGINDATE(a).setENDDATE(b) leaves both fields set on bean and evaluates to bean
         * itself. Null is accepted and stored as is.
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

        /**
         * The accessors run in a different order from the fields, with underscore names such as
         * COMMENT_RIGHT ahead of COMMENTCOUNT; the order has no effect on behavior.
         */
        public String getCOMMENT_RIGHT() {
            return COMMENT_RIGHT;
        }

        public DATABean setCOMMENT_RIGHT(String COMMENT_RIGHT) {
            this.COMMENT_RIGHT = COMMENT_RIGHT;
            return this;
        }

        public String getCOMMENT_STATUS() {
            return COMMENT_STATUS;
        }

        public DATABean setCOMMENT_STATUS(String COMMENT_STATUS) {
            this.COMMENT_STATUS = COMMENT_STATUS;
            return this;
        }

        public String getCOMMENT_TITLE() {
            return COMMENT_TITLE;
        }

        public DATABean setCOMMENT_TITLE(String COMMENT_TITLE) {
            this.COMMENT_TITLE = COMMENT_TITLE;
            return this;
        }

        /**
         * Returns the count as stored text such as "3", not as an int; any arithmetic needs
         * parsing first.
         */
        public String getCOMMENTCOUNT() {
            return COMMENTCOUNT;
        }

        public DATABean setCOMMENTCOUNT(String COMMENTCOUNT) {
            this.COMMENTCOUNT = COMMENTCOUNT;
            return this;
        }

        public String getCOMMENTNOTE() {
            return COMMENTNOTE;
        }

        public DATABean setCOMMENTNOTE(String COMMENTNOTE) {
            this.COMMENTNOTE = COMMENTNOTE;
            return this;
        }

        public String getCOMMENTSCORE() {
            return COMMENTSCORE;
        }

        public DATABean setCOMMENTSCORE(String COMMENTSCORE) {
            this.COMMENTSCORE = COMMENTSCORE;
            return this;
        }

        public String getCOMMENTTIME() {
            return COMMENTTIME;
        }

        public DATABean setCOMMENTTIME(String COMMENTTIME) {
            this.COMMENTTIME = COMMENTTIME;
            return this;
        }

        public String getCOMMENTTIMENAME() {
            return COMMENTTIMENAME;
        }

        public DATABean setCOMMENTTIMENAME(String COMMENTTIMENAME) {
            this.COMMENTTIMENAME = COMMENTTIMENAME;
            return this;
        }

        public String getCOMMENTUSERID() {
            return COMMENTUSERID;
        }

        public DATABean setCOMMENTUSERID(String COMMENTUSERID) {
            this.COMMENTUSERID = COMMENTUSERID;
            return this;
        }

        public String getCON_CONTACTMAN() {
            return CON_CONTACTMAN;
        }

        public DATABean setCON_CONTACTMAN(String CON_CONTACTMAN) {
            this.CON_CONTACTMAN = CON_CONTACTMAN;
            return this;
        }

        /**
         * Returns the raw IDS string; splitting it into separate IDs is left to callers, and
         * CON_CONTACTMANIDSINFO is not consulted.
         */
        public String getCON_CONTACTMANIDS() {
            return CON_CONTACTMANIDS;
        }

        public DATABean setCON_CONTACTMANIDS(String CON_CONTACTMANIDS) {
            this.CON_CONTACTMANIDS = CON_CONTACTMANIDS;
            return this;
        }

        public String getCON_CONTACTMANNAMES() {
            return CON_CONTACTMANNAMES;
        }

        public DATABean setCON_CONTACTMANNAMES(String CON_CONTACTMANNAMES) {
            this.CON_CONTACTMANNAMES = CON_CONTACTMANNAMES;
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

        public String getCON_CUSTOMERNAMES() {
            return CON_CUSTOMERNAMES;
        }

        public DATABean setCON_CUSTOMERNAMES(String CON_CUSTOMERNAMES) {
            this.CON_CUSTOMERNAMES = CON_CUSTOMERNAMES;
            return this;
        }

        public String getCON_NOTICEMANIDS() {
            return CON_NOTICEMANIDS;
        }

        public DATABean setCON_NOTICEMANIDS(String CON_NOTICEMANIDS) {
            this.CON_NOTICEMANIDS = CON_NOTICEMANIDS;
            return this;
        }

        public String getCON_NOTICEMANNAMES() {
            return CON_NOTICEMANNAMES;
        }

        public DATABean setCON_NOTICEMANNAMES(String CON_NOTICEMANNAMES) {
            this.CON_NOTICEMANNAMES = CON_NOTICEMANNAMES;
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

        public String getCON_TASKNAMES() {
            return CON_TASKNAMES;
        }

        public DATABean setCON_TASKNAMES(String CON_TASKNAMES) {
            this.CON_TASKNAMES = CON_TASKNAMES;
            return this;
        }

        /**
         * The creation time comes back unparsed with no date type involved, so comparing two
         * values through this getter compares strings.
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

        public String getGROUPID() {
            return GROUPID;
        }

        public DATABean setGROUPID(String GROUPID) {
            this.GROUPID = GROUPID;
            return this;
        }

        public String getGROUPNAME() {
            return GROUPNAME;
        }

        public DATABean setGROUPNAME(String GROUPNAME) {
            this.GROUPNAME = GROUPNAME;
            return this;
        }

        public String getHAVEREAD() {
            return HAVEREAD;
        }

        public DATABean setHAVEREAD(String HAVEREAD) {
            this.HAVEREAD = HAVEREAD;
            return this;
        }

        /**
         * Returns the raw flag text; ISOPENNAME is a separate field and is not looked up from it.
         */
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
         * Returns the total praise count as text, independent of MEPRAISECOUNT.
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
         * Reads DATABean.STATUS, not the wrapper's LogDetailInfo.STATUS.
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

        public DATABean setUSERPHOTO(String USERPHOTO) {
            this.USERPHOTO = USERPHOTO;
            return this;
        }

        /**
         * Returns the stored list reference itself, so adding to the returned list changes what
         * every later call sees; it returns null if nothing was set.
         */
        public List<String> getCON_CONTACTMANIDSINFO() {
            return CON_CONTACTMANIDSINFO;
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes to
         * that list show through this bean; passing null clears the field.
         */
        public DATABean setCON_CONTACTMANIDSINFO(List<String> CON_CONTACTMANIDSINFO) {
            this.CON_CONTACTMANIDSINFO = CON_CONTACTMANIDSINFO;
            return this;
        }

        public List<String> getCON_CONTACTMANNAMESINFO() {
            return CON_CONTACTMANNAMESINFO;
        }

        public DATABean setCON_CONTACTMANNAMESINFO(List<String> CON_CONTACTMANNAMESINFO) {
            this.CON_CONTACTMANNAMESINFO = CON_CONTACTMANNAMESINFO;
            return this;
        }

        /**
         * Like the other INFO getters, this is independent of the string form: a two-element list
         * can sit beside a CON_CUSTOMERIDS string that names any number of IDs.
         */
        public List<String> getCON_CUSTOMERIDSINFO() {
            return CON_CUSTOMERIDSINFO;
        }

        public DATABean setCON_CUSTOMERIDSINFO(List<String> CON_CUSTOMERIDSINFO) {
            this.CON_CUSTOMERIDSINFO = CON_CUSTOMERIDSINFO;
            return this;
        }

        public List<String> getCON_CUSTOMERNAMESINFO() {
            return CON_CUSTOMERNAMESINFO;
        }

        public DATABean setCON_CUSTOMERNAMESINFO(List<String> CON_CUSTOMERNAMESINFO) {
            this.CON_CUSTOMERNAMESINFO = CON_CUSTOMERNAMESINFO;
            return this;
        }

        public List<String> getCON_NOTICEMANIDSINFO() {
            return CON_NOTICEMANIDSINFO;
        }

        public DATABean setCON_NOTICEMANIDSINFO(List<String> CON_NOTICEMANIDSINFO) {
            this.CON_NOTICEMANIDSINFO = CON_NOTICEMANIDSINFO;
            return this;
        }

        public List<String> getCON_NOTICEMANNAMESINFO() {
            return CON_NOTICEMANNAMESINFO;
        }

        public DATABean setCON_NOTICEMANNAMESINFO(List<String> CON_NOTICEMANNAMESINFO) {
            this.CON_NOTICEMANNAMESINFO = CON_NOTICEMANNAMESINFO;
            return this;
        }

        public List<String> getCON_TASKIDSINFO() {
            return CON_TASKIDSINFO;
        }

        public DATABean setCON_TASKIDSINFO(List<String> CON_TASKIDSINFO) {
            this.CON_TASKIDSINFO = CON_TASKIDSINFO;
            return this;
        }

        public List<String> getCON_TASKNAMESINFO() {
            return CON_TASKNAMESINFO;
        }

        /**
         * Same contract as the other list setters: the reference is kept, not copied, and this is
         * returned for chaining.
         */
        public DATABean setCON_TASKNAMESINFO(List<String> CON_TASKNAMESINFO) {
            this.CON_TASKNAMESINFO = CON_TASKNAMESINFO;
            return this;
        }
    }
}
