/*
 * Mutable record for one task, shipped between Android components through a Parcel. It holds
 * String, int and list fields, each with a getter and setter. writeToParcel writes the fields in
 * one fixed sequence, and the private Parcel constructor reads them back in exactly that sequence.
 * CREATOR is the entry point Android uses to rebuild an instance from a Parcel. Because a Parcel
 * carries no field names, the shared write/read order is the only thing that ties each value to
 * its field, so both lists must change together.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns off every compiler and lint warning for the whole class, so warnings on these members will
 * not be reported.
 */
@SuppressWarnings("ALL")
public class TaskModel implements Parcelable {
    /**
     * 判断是否查阅
     */

    public String getHAVEREAD() {
        return HAVEREAD;
    }

    public void setHAVEREAD(String HAVEREAD) {
        this.HAVEREAD = HAVEREAD;
    }

    private String HAVEREAD;

    public String getHFTYPE() {
        return HFTYPE;
    }

    public void setHFTYPE(String HFTYPE) {
        this.HFTYPE = HFTYPE;
    }

    private String HFTYPE;

    public String getSENDRANGE() {
        return SENDRANGE;
    }

    public void setSENDRANGE(String SENDRANGE) {
        this.SENDRANGE = SENDRANGE;
    }
    private String SENDRANGE;
    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    private String ADDRESS;

    public String getAUTONO() {
        return AUTONO;
    }

    public void setAUTONO(String AUTONO) {
        this.AUTONO = AUTONO;
    }

    private String AUTONO;

    public String getCANDELETE() {
        return CANDELETE;
    }

    public void setCANDELETE(String CANDELETE) {
        this.CANDELETE = CANDELETE;
    }

    private String CANDELETE;

    public int getCOMMENTCOUNT() {
        return COMMENTCOUNT;
    }

    public void setCOMMENTCOUNT(int COMMENTCOUNT) {
        this.COMMENTCOUNT = COMMENTCOUNT;
    }

    private int COMMENTCOUNT;

    public String getCOMPANYID() {
        return COMPANYID;
    }

    public void setCOMPANYID(String COMPANYID) {
        this.COMPANYID = COMPANYID;
    }

    private String COMPANYID;

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    private String CREATETIME;

    public String getCREATETIMENAME() {
        return CREATETIMENAME;
    }

    public void setCREATETIMENAME(String CREATETIMENAME) {
        this.CREATETIMENAME = CREATETIMENAME;
    }

    private String CREATETIMENAME;

    public String getDEPTNAME() {
        return DEPTNAME;
    }

    public void setDEPTNAME(String DEPTNAME) {
        this.DEPTNAME = DEPTNAME;
    }

    private String DEPTNAME;

    public List<TaskDListModel> getDlist() {
        return Dlist;
    }

    /**
     * Stores the caller's list reference itself, without copying it: later changes the caller
     * makes to that list show up here, and null is accepted.
     */
    public void setDlist(List<TaskDListModel> dlist) {
        Dlist = dlist;
    }

    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the list directly without going through the getter or setter.
     */
    List<TaskDListModel> Dlist;

    public List<String> getIMAGELINK() {
        return IMAGELINK;
    }

    /**
     * Keeps the given list reference as is, so the list stays shared with whoever passed it in;
     * the same holds for IMAGELINK_HIGHT below.
     */
    public void setIMAGELINK(List<String> IMAGELINK) {
        this.IMAGELINK = IMAGELINK;
    }

    private List<String> IMAGELINK;

    public List<String> getIMAGELINK_HIGHT() {
        return IMAGELINK_HIGHT;
    }

    public void setIMAGELINK_HIGHT(List<String> IMAGELINK_HIGHT) {
        this.IMAGELINK_HIGHT = IMAGELINK_HIGHT;
    }

    private List<String> IMAGELINK_HIGHT;

    public int getMEPRAISE() {
        return MEPRAISE;
    }

    public void setMEPRAISE(int MEPRAISE) {
        this.MEPRAISE = MEPRAISE;
    }

    public int getMECOMMENT() {
        return MECOMMENT;
    }

    public void setMECOMMENT(int MECOMMENT) {
        this.MECOMMENT = MECOMMENT;
    }

    /**
     * Int fields default to 0 when never set, and that 0 is what a parceled copy carries.
     */
    private int MEPRAISE;
    private int MECOMMENT;

    public int getPRAISECOUNT() {
        return PRAISECOUNT;
    }

    public void setPRAISECOUNT(int PRAISECOUNT) {
        this.PRAISECOUNT = PRAISECOUNT;
    }

    private int PRAISECOUNT;

    public String getRECEIVEDEPT() {
        return RECEIVEDEPT;
    }

    public void setRECEIVEDEPT(String RECEIVEDEPT) {
        this.RECEIVEDEPT = RECEIVEDEPT;
    }

    private String RECEIVEDEPT;

    public String getRECEIVEDEPTNUM() {
        return RECEIVEDEPTNUM;
    }

    public void setRECEIVEDEPTNUM(String RECEIVEDEPTNUM) {
        this.RECEIVEDEPTNUM = RECEIVEDEPTNUM;
    }

    private String RECEIVEDEPTNUM;

    public String getRECEIVEUSERID() {
        return RECEIVEUSERID;
    }

    public void setRECEIVEUSERID(String RECEIVEUSERID) {
        this.RECEIVEUSERID = RECEIVEUSERID;
    }

    private String RECEIVEUSERID;

    public String getRECEIVEUSERIDNUM() {
        return RECEIVEUSERIDNUM;
    }

    public void setRECEIVEUSERIDNUM(String RECEIVEUSERIDNUM) {
        this.RECEIVEUSERIDNUM = RECEIVEUSERIDNUM;
    }

    private String RECEIVEUSERIDNUM;

    public String getREVIEWCONTENT() {
        return REVIEWCONTENT;
    }

    public void setREVIEWCONTENT(String REVIEWCONTENT) {
        this.REVIEWCONTENT = REVIEWCONTENT;
    }

    private String REVIEWCONTENT;

    public int getREVIEWLEVEL() {
        return REVIEWLEVEL;
    }

    public void setREVIEWLEVEL(int REVIEWLEVEL) {
        this.REVIEWLEVEL = REVIEWLEVEL;
    }

    private int REVIEWLEVEL;

    public String getREVIEWLEVELNAME() {
        return REVIEWLEVELNAME;
    }

    public void setREVIEWLEVELNAME(String REVIEWLEVELNAME) {
        this.REVIEWLEVELNAME = REVIEWLEVELNAME;
    }

    private String REVIEWLEVELNAME;

    public String getREVIEWTIME() {
        return REVIEWTIME;
    }

    public void setREVIEWTIME(String REVIEWTIME) {
        this.REVIEWTIME = REVIEWTIME;
    }

    private String REVIEWTIME;

    public String getREVIEWTIMENAME() {
        return REVIEWTIMENAME;
    }

    public void setREVIEWTIMENAME(String REVIEWTIMENAME) {
        this.REVIEWTIMENAME = REVIEWTIMENAME;
    }

    private String REVIEWTIMENAME;

    public int getRNO() {
        return RNO;
    }

    public void setRNO(int RNO) {
        this.RNO = RNO;
    }

    private int RNO;

    public int getSHOWWUJIAOXING() {
        return SHOWWUJIAOXING;
    }

    public void setSHOWWUJIAOXING(int SHOWWUJIAOXING) {
        this.SHOWWUJIAOXING = SHOWWUJIAOXING;
    }

    private int SHOWWUJIAOXING;

    public String getTASKCONTENT() {
        return TASKCONTENT;
    }

    public void setTASKCONTENT(String TASKCONTENT) {
        this.TASKCONTENT = TASKCONTENT;
    }

    private String TASKCONTENT;

    public String getTASKFINISHTIME() {
        return TASKFINISHTIME;
    }

    public void setTASKFINISHTIME(String TASKFINISHTIME) {
        this.TASKFINISHTIME = TASKFINISHTIME;
    }

    private String TASKFINISHTIME;

    public String getTASKFINISHTIMENAME() {
        return TASKFINISHTIMENAME;
    }

    public void setTASKFINISHTIMENAME(String TASKFINISHTIMENAME) {
        this.TASKFINISHTIMENAME = TASKFINISHTIMENAME;
    }

    private String TASKFINISHTIMENAME;

    public String getTASKSTATUS() {
        return TASKSTATUS;
    }

    public void setTASKSTATUS(String TASKSTATUS) {
        this.TASKSTATUS = TASKSTATUS;
    }

    private String TASKSTATUS;

    public String getTASKSTATUSNAME() {
        return TASKSTATUSNAME;
    }

    public void setTASKSTATUSNAME(String TASKSTATUSNAME) {
        this.TASKSTATUSNAME = TASKSTATUSNAME;
    }


    private String TASKSTATUSNAME;

    public String getTASKSTATUSTIME() {
        return TASKSTATUSTIME;
    }

    public void setTASKSTATUSTIME(String TASKSTATUSTIME) {
        this.TASKSTATUSTIME = TASKSTATUSTIME;
    }

    private String TASKSTATUSTIME;

    public String getTASKTITLE() {
        return TASKTITLE;
    }

    public void setTASKTITLE(String TASKTITLE) {
        this.TASKTITLE = TASKTITLE;
    }

    private String TASKTITLE;

    public String getTASKUSERID() {
        return TASKUSERID;
    }

    public void setTASKUSERID(String TASKUSERID) {
        this.TASKUSERID = TASKUSERID;
    }

    private String TASKUSERID;

    public String getUSERPHOTO() {
        return USERPHOTO;
    }

    public void setUSERPHOTO(String USERPHOTO) {
        this.USERPHOTO = USERPHOTO;
    }

    private String USERPHOTO;

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    private String USERID;

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    private String USERNAME;

    /**
     * Leaves every String and List field null and every int 0; callers fill the object through the
     * setters afterwards.
     */
    public TaskModel() {
    }

    /**
     * Returns 0 because none of the written values are file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence below is the wire format. For example, if a new writeString were added before
     * DEPTNAME without a matching read, DEPTNAME would receive the new value, TASKTITLE would
     * receive the old DEPTNAME, and every later field would shift by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CREATETIMENAME);
        dest.writeString(this.DEPTNAME);
        dest.writeString(this.TASKTITLE);
        // The Parcel method type must match as well as the position: an int written with writeInt
        // must be read back with readInt, as the constructor does.
        dest.writeInt(this.SHOWWUJIAOXING);
        // writeStringList writes a length followed by the strings; a null list is written as
        // length -1.
        dest.writeStringList(this.IMAGELINK);
        dest.writeStringList(this.IMAGELINK_HIGHT);
        dest.writeString(this.CANDELETE);
        dest.writeString(this.RECEIVEDEPTNUM);
        dest.writeString(this.RECEIVEUSERIDNUM);
        dest.writeInt(this.PRAISECOUNT);
        dest.writeInt(this.COMMENTCOUNT);
        dest.writeInt(this.MEPRAISE);
        dest.writeInt(this.MECOMMENT);
        dest.writeString(this.USERNAME);
        dest.writeString(this.TASKFINISHTIMENAME);
        dest.writeString(this.TASKSTATUSNAME);
        dest.writeString(this.REVIEWTIMENAME);
        dest.writeString(this.REVIEWLEVELNAME);
        dest.writeInt(this.RNO);
        dest.writeString(this.AUTONO);
        dest.writeString(this.USERID);
        dest.writeString(this.COMPANYID);
        dest.writeString(this.CREATETIME);
        dest.writeString(this.ADDRESS);
        dest.writeString(this.TASKSTATUS);
        dest.writeString(this.TASKCONTENT);
        dest.writeString(this.TASKSTATUSTIME);
        dest.writeString(this.RECEIVEDEPT);
        dest.writeString(this.RECEIVEUSERID);
        dest.writeString(this.TASKFINISHTIME);
        dest.writeString(this.TASKUSERID);
        dest.writeString(this.REVIEWTIME);
        dest.writeString(this.REVIEWCONTENT);
        dest.writeInt(this.REVIEWLEVEL);
        dest.writeString(this.USERPHOTO);
        // writeList writes each element through writeValue, so every element of Dlist must be a
        // type Parcel can write; a null list is written as length -1.
        dest.writeList(this.Dlist);
        dest.writeString(this.SENDRANGE);
        dest.writeString(this.HFTYPE);
    }

    /**
     * Only reached through CREATOR. It mirrors writeToParcel one step at a time, so any field
     * added there needs its read inserted at the same position here.
     */
    private TaskModel(Parcel in) {
        this.CREATETIMENAME = in.readString();
        this.DEPTNAME = in.readString();
        this.TASKTITLE = in.readString();
        this.SHOWWUJIAOXING = in.readInt();
        // createStringArrayList returns a new ArrayList, or null when the list was written as
        // null, so null image lists survive the round trip as null.
        this.IMAGELINK = in.createStringArrayList();
        this.IMAGELINK_HIGHT = in.createStringArrayList();
        this.CANDELETE = in.readString();
        this.RECEIVEDEPTNUM = in.readString();
        this.RECEIVEUSERIDNUM = in.readString();
        this.PRAISECOUNT = in.readInt();
        this.COMMENTCOUNT = in.readInt();
        this.MEPRAISE = in.readInt();
        this.MECOMMENT = in.readInt();
        this.USERNAME = in.readString();
        this.TASKFINISHTIMENAME = in.readString();
        this.TASKSTATUSNAME = in.readString();
        this.REVIEWTIMENAME = in.readString();
        this.REVIEWLEVELNAME = in.readString();
        this.RNO = in.readInt();
        this.AUTONO = in.readString();
        this.USERID = in.readString();
        this.COMPANYID = in.readString();
        this.CREATETIME = in.readString();
        this.ADDRESS = in.readString();
        this.TASKSTATUS = in.readString();
        this.TASKCONTENT = in.readString();
        this.TASKSTATUSTIME = in.readString();
        this.RECEIVEDEPT = in.readString();
        this.RECEIVEUSERID = in.readString();
        this.TASKFINISHTIME = in.readString();
        this.TASKUSERID = in.readString();
        this.REVIEWTIME = in.readString();
        this.REVIEWCONTENT = in.readString();
        this.REVIEWLEVEL = in.readInt();
        this.USERPHOTO = in.readString();
        // readList appends into the list it is given, so a fresh list is created first. A Dlist
        // written as null (length -1) therefore comes back as an empty list, not null.
        this.Dlist = new ArrayList<TaskDListModel>();
        // Passing TaskDListModel's class loader lets Parcel find that class when it rebuilds the
        // list elements.
        in.readList(this.Dlist, TaskDListModel.class.getClassLoader());
        this.SENDRANGE = in.readString();
        this.HFTYPE = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a TaskModel.
     * Without it, reading a TaskModel from a Parcel or Bundle fails.
     */
    public static final Creator<TaskModel> CREATOR = new Creator<TaskModel>() {
        @Override
        public TaskModel[] newArray(int size) {
            return new TaskModel[size];
        }

        @Override
        public TaskModel createFromParcel(Parcel source) {

            return new TaskModel(source);
        }
    };

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Creator<TaskModel> getCreator() {
        return CREATOR;
    }
}
