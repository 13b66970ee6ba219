/*
 * Mutable holder for one user's profile, contact, company, post and notification fields, plus two
 * groups of int counters (BAGGE* and HUIBIAO*). Every setter stores its argument unchanged and
 * returns this, so calls can be chained in any order. String fields stay null and int fields stay
 * 0 until their setter runs. No method reads or updates any field other than its own.
 */
package com.qy.vnc.modle;

public class UserInfo {

    /**
     * Nothing here trims, checks or converts strings; an empty string and null are kept as given
     * and come back as given.
     */
    private String ADDRESS;
    /**
     * The BAGGE* counters are primitives, so an unset count reads back as 0 and a caller cannot
     * tell "never set" from "zero".
     */
    private int BAGGEHOMEPAGE;
    /**
     * BAGGEWORK is not derived from the BAGGEWORK_* fields below; after setBAGGEWORK_TASK(2) and
     * setBAGGEWORK_NOTICE(3), getBAGGEWORK() still returns 0 until it is set itself.
     */
    private int BAGGEWORK;
    private int BAGGEWORK_JOURNAL;
    private int BAGGEWORK_JUDGE;
    private int BAGGEWORK_NOTICE;
    private int BAGGEWORK_TASK;
    private String CITY;
    /**
     * COMPANYID/COMPANYNAME, DEPTID/DEPTNAME and POSTID/POSTNAME are set independently, so nothing
     * keeps an id in step with its name.
     */
    private String COMPANYID;
    private String COMPANYNAME;
    private String COUNTY;
    private String DEPTID;
    private String DEPTNAME;
    /**
     * EMAIL and MAIL are separate fields; setting one leaves the other unchanged, so readers must
     * use the same field the writer filled.
     */
    private String EMAIL;
    /**
     * ID and USERID are likewise distinct; setID("7") leaves getUSERID() null.
     */
    private String ID;
    private String IMGURL;
    private String LOGID;
    private String MAIL;
    private String MESSAGE;
    /**
     * MOBILE, PHONE and TEL are three independent strings with no fallback from one to another.
     */
    private String MOBILE;
    private String NAME;
    private String NEEDREG;
    /**
     * PASSWORD keeps the exact string passed to setPASSWORD, with no conversion.
     */
    private String PASSWORD;
    private String PHONE;
    private String PHOTOID;
    private String PHOTOURL;
    /**
     * POINTS is a String, so arithmetic needs parsing first: Integer.parseInt("12") gives 12,
     * while null or "" throws NumberFormatException.
     */
    private String POINTS;
    private String POSTID;
    private String POSTNAME;
    private String PROVINCE;
    private String QQ;
    private String SENDJUDGE;
    private String SENDMESSAGE;
    private String SENDNOTICE;
    private String SENDTASK;
    private String SEX;
    /**
     * SUCCESS is text, not a boolean, so callers must compare its content rather than test it as a
     * flag.
     */
    private String SUCCESS;
    private String TEL;
    private String TESTUSERMARK;
    private String TYPE;
    private String TYPE_NAME;
    private String UNIONID;
    private String USERID;
    /**
     * USERNAME and USER_NAME are two different fields with their own getters and setters; filling
     * one does not fill the other.
     */
    private String USERNAME;
    private String USER_NAME;
    private String WRITENOTICE;
    /**
     * The HUIBIAO* counters also default to 0.
     */
    private int HUIBIAO_LOG;
    private int HUIBIAO_NOTICE;
    private int HUIBIAO_SELERTASK;
    private int HUIBIAO_TASK;
    private int HUIBIAO_ZIYUAN;
    /**
     * HUIBIAOALL is stored, not summed: after setHUIBIAO_LOG(3).setHUIBIAO_TASK(2) it still reads
     * 0.
     */
    private int HUIBIAOALL;
    private int HUIBIAOTAB;

    public int getHUIBIAO_LOG() {
        return HUIBIAO_LOG;
    }

    /**
     * Returning this allows chaining, e.g. new UserInfo().setHUIBIAO_LOG(1).setHUIBIAO_NOTICE(4)
     * yields one object holding both values.
     */
    public UserInfo setHUIBIAO_LOG(int HUIBIAO_LOG) {
        this.HUIBIAO_LOG = HUIBIAO_LOG;
        return this;
    }

    public int getHUIBIAO_NOTICE() {
        return HUIBIAO_NOTICE;
    }

    public UserInfo setHUIBIAO_NOTICE(int HUIBIAO_NOTICE) {
        this.HUIBIAO_NOTICE = HUIBIAO_NOTICE;
        return this;
    }

    public int getHUIBIAO_SELERTASK() {
        return HUIBIAO_SELERTASK;
    }

    public UserInfo setHUIBIAO_SELERTASK(int HUIBIAO_SELERTASK) {
        this.HUIBIAO_SELERTASK = HUIBIAO_SELERTASK;
        return this;
    }

    public int getHUIBIAO_TASK() {
        return HUIBIAO_TASK;
    }

    public UserInfo setHUIBIAO_TASK(int HUIBIAO_TASK) {
        this.HUIBIAO_TASK = HUIBIAO_TASK;
        return this;
    }

    public int getHUIBIAO_ZIYUAN() {
        return HUIBIAO_ZIYUAN;
    }

    public UserInfo setHUIBIAO_ZIYUAN(int HUIBIAO_ZIYUAN) {
        this.HUIBIAO_ZIYUAN = HUIBIAO_ZIYUAN;
        return this;
    }

    public int getHUIBIAOALL() {
        return HUIBIAOALL;
    }

    /**
     * Any int is accepted, including negatives; no check ties it to the per-kind HUIBIAO counters.
     */
    public UserInfo setHUIBIAOALL(int HUIBIAOALL) {
        this.HUIBIAOALL = HUIBIAOALL;
        return this;
    }

    public int getHUIBIAOTAB() {
        return HUIBIAOTAB;
    }

    public UserInfo setHUIBIAOTAB(int HUIBIAOTAB) {
        this.HUIBIAOTAB = HUIBIAOTAB;
        return this;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    /**
     * Passing null clears the stored address; later getADDRESS() calls return null.
     */
    public UserInfo setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
        return this;
    }

    public int getBAGGEHOMEPAGE() {
        return BAGGEHOMEPAGE;
    }

    public UserInfo setBAGGEHOMEPAGE(int BAGGEHOMEPAGE) {
        this.BAGGEHOMEPAGE = BAGGEHOMEPAGE;
        return this;
    }

    public int getBAGGEWORK() {
        return BAGGEWORK;
    }

    /**
     * setBAGGEWORK overwrites only the total; the per-kind BAGGEWORK_* values keep whatever was
     * set before.
     */
    public UserInfo setBAGGEWORK(int BAGGEWORK) {
        this.BAGGEWORK = BAGGEWORK;
        return this;
    }

    public int getBAGGEWORK_JOURNAL() {
        return BAGGEWORK_JOURNAL;
    }

    public UserInfo setBAGGEWORK_JOURNAL(int BAGGEWORK_JOURNAL) {
        this.BAGGEWORK_JOURNAL = BAGGEWORK_JOURNAL;
        return this;
    }

    public int getBAGGEWORK_JUDGE() {
        return BAGGEWORK_JUDGE;
    }

    public UserInfo setBAGGEWORK_JUDGE(int BAGGEWORK_JUDGE) {
        this.BAGGEWORK_JUDGE = BAGGEWORK_JUDGE;
        return this;
    }

    public int getBAGGEWORK_NOTICE() {
        return BAGGEWORK_NOTICE;
    }

    public UserInfo setBAGGEWORK_NOTICE(int BAGGEWORK_NOTICE) {
        this.BAGGEWORK_NOTICE = BAGGEWORK_NOTICE;
        return this;
    }

    public int getBAGGEWORK_TASK() {
        return BAGGEWORK_TASK;
    }

    public UserInfo setBAGGEWORK_TASK(int BAGGEWORK_TASK) {
        this.BAGGEWORK_TASK = BAGGEWORK_TASK;
        return this;
    }

    public String getCITY() {
        return CITY;
    }

    public UserInfo setCITY(String CITY) {
        this.CITY = CITY;
        return this;
    }

    public String getCOMPANYID() {
        return COMPANYID;
    }

    public UserInfo setCOMPANYID(String COMPANYID) {
        this.COMPANYID = COMPANYID;
        return this;
    }

    public String getCOMPANYNAME() {
        return COMPANYNAME;
    }

    public UserInfo setCOMPANYNAME(String COMPANYNAME) {
        this.COMPANYNAME = COMPANYNAME;
        return this;
    }

    public String getCOUNTY() {
        return COUNTY;
    }

    public UserInfo setCOUNTY(String COUNTY) {
        this.COUNTY = COUNTY;
        return this;
    }

    public String getDEPTID() {
        return DEPTID;
    }

    public UserInfo setDEPTID(String DEPTID) {
        this.DEPTID = DEPTID;
        return this;
    }

    public String getDEPTNAME() {
        return DEPTNAME;
    }

    public UserInfo setDEPTNAME(String DEPTNAME) {
        this.DEPTNAME = DEPTNAME;
        return this;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public UserInfo setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
        return this;
    }

    public String getID() {
        return ID;
    }

    /**
     * setID stores the reference as given, so a later setID call replaces it and the previous
     * value is gone.
     */
    public UserInfo setID(String ID) {
        this.ID = ID;
        return this;
    }

    public String getIMGURL() {
        return IMGURL;
    }

    public UserInfo setIMGURL(String IMGURL) {
        this.IMGURL = IMGURL;
        return this;
    }

    public String getLOGID() {
        return LOGID;
    }

    public UserInfo setLOGID(String LOGID) {
        this.LOGID = LOGID;
        return this;
    }

    public String getMAIL() {
        return MAIL;
    }

    /**
     * setMAIL writes only MAIL; getEMAIL() keeps returning whatever setEMAIL stored.
     */
    public UserInfo setMAIL(String MAIL) {
        this.MAIL = MAIL;
        return this;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public UserInfo setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
        return this;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public UserInfo setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
        return this;
    }

    public String getNAME() {
        return NAME;
    }

    public UserInfo setNAME(String NAME) {
        this.NAME = NAME;
        return this;
    }

    public String getNEEDREG() {
        return NEEDREG;
    }

    public UserInfo setNEEDREG(String NEEDREG) {
        this.NEEDREG = NEEDREG;
        return this;
    }

    /**
     * Returns the same string reference that setPASSWORD stored.
     */
    public String getPASSWORD() {
        return PASSWORD;
    }

    public UserInfo setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
        return this;
    }

    public String getPHONE() {
        return PHONE;
    }

    public UserInfo setPHONE(String PHONE) {
        this.PHONE = PHONE;
        return this;
    }

    public String getPHOTOID() {
        return PHOTOID;
    }

    public UserInfo setPHOTOID(String PHOTOID) {
        this.PHOTOID = PHOTOID;
        return this;
    }

    public String getPHOTOURL() {
        return PHOTOURL;
    }

    public UserInfo setPHOTOURL(String PHOTOURL) {
        this.PHOTOURL = PHOTOURL;
        return this;
    }

    public String getPOINTS() {
        return POINTS;
    }

    /**
     * Stores POINTS as text; "0012" stays "0012" and is not normalised to "12".
     */
    public UserInfo setPOINTS(String POINTS) {
        this.POINTS = POINTS;
        return this;
    }

    public String getPOSTID() {
        return POSTID;
    }

    public UserInfo setPOSTID(String POSTID) {
        this.POSTID = POSTID;
        return this;
    }

    public String getPOSTNAME() {
        return POSTNAME;
    }

    public UserInfo setPOSTNAME(String POSTNAME) {
        this.POSTNAME = POSTNAME;
        return this;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public UserInfo setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
        return this;
    }

    public String getQQ() {
        return QQ;
    }

    public UserInfo setQQ(String QQ) {
        this.QQ = QQ;
        return this;
    }

    public String getSENDJUDGE() {
        return SENDJUDGE;
    }

    public UserInfo setSENDJUDGE(String SENDJUDGE) {
        this.SENDJUDGE = SENDJUDGE;
        return this;
    }

    public String getSENDMESSAGE() {
        return SENDMESSAGE;
    }

    public UserInfo setSENDMESSAGE(String SENDMESSAGE) {
        this.SENDMESSAGE = SENDMESSAGE;
        return this;
    }

    public String getSENDNOTICE() {
        return SENDNOTICE;
    }

    public UserInfo setSENDNOTICE(String SENDNOTICE) {
        this.SENDNOTICE = SENDNOTICE;
        return this;
    }

    public String getSENDTASK() {
        return SENDTASK;
    }

    public UserInfo setSENDTASK(String SENDTASK) {
        this.SENDTASK = SENDTASK;
        return this;
    }

    public String getSEX() {
        return SEX;
    }

    public UserInfo setSEX(String SEX) {
        this.SEX = SEX;
        return this;
    }

    /**
     * getSUCCESS returns null when no setter ran, so string comparisons should be written as
     * "x".equals(getSUCCESS()) to avoid a NullPointerException.
     */
    public String getSUCCESS() {
        return SUCCESS;
    }

    public UserInfo setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
        return this;
    }

    public String getTEL() {
        return TEL;
    }

    public UserInfo setTEL(String TEL) {
        this.TEL = TEL;
        return this;
    }

    /**
     * TESTUSERMARK is a plain string with no meaning attached by this class.
     */
    public String getTESTUSERMARK() {
        return TESTUSERMARK;
    }

    public UserInfo setTESTUSERMARK(String TESTUSERMARK) {
        this.TESTUSERMARK = TESTUSERMARK;
        return this;
    }

    public String getTYPE() {
        return TYPE;
    }

    public UserInfo setTYPE(String TYPE) {
        this.TYPE = TYPE;
        return this;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public UserInfo setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
        return this;
    }

    public String getUNIONID() {
        return UNIONID;
    }

    public UserInfo setUNIONID(String UNIONID) {
        this.UNIONID = UNIONID;
        return this;
    }

    /**
     * Reads USER_NAME only; for a value set through setUSERNAME, use getUSERNAME instead.
     */
    public String getUSER_NAME() {
        return USER_NAME;
    }

    public UserInfo setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
        return this;
    }

    public String getUSERID() {
        return USERID;
    }

    public UserInfo setUSERID(String USERID) {
        this.USERID = USERID;
        return this;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    /**
     * Like every setter here, it returns this and does not touch USER_NAME.
     */
    public UserInfo setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
        return this;
    }

    public String getWRITENOTICE() {
        return WRITENOTICE;
    }

    public UserInfo setWRITENOTICE(String WRITENOTICE) {
        this.WRITENOTICE = WRITENOTICE;
        return this;
    }
}
