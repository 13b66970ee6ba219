/*
 * Holds one record as plain string fields and two lists of strings, with getters and setters, and
 * implements Android's Parcelable so the record can be flattened into a Parcel and rebuilt from
 * one. writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel reads
 * them back in that same sequence into a fresh instance. The six count fields are stored as text
 * but cross the Parcel as ints, so they are parsed on the way out and turned back into text on the
 * way in. getCREATOR and getCreator both hand out the same static CREATOR.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GongGaoModel implements Parcelable {
    private String AUTONO;
    private String CANDELETE;
    private String COMMENTCOUNT;
    private String PRAISECOUNT;
    private String VIEWCOUNT;
    private String CONTENTS;
    private String CREATETIME;
    private String CREATETIMENAME;
    private String DEPTNAME;
    private String MECOMMENTCOUNT;
    private String MEPRAISECOUNT;
    private String MEVIEWCOUNT;
    private String NOTICETYPE;
    private String NOTICETYPENAME;
    private String TITLE;
    private String HAVEREAD;
    /**
     * The list setters store the caller's list reference directly, so later changes the caller
     * makes to that list show through this object.
     */
    private List<String> IMAGEURL;
    private List<String> IMAGEURL_HIGHT;
    private String NOTICEID;
    private String AGENTNAME;
    private String CREATEUSERNAME;
    private String USERPHOTO;

    public GongGaoModel() {
    }

    public String getUSERPHOTO() {
        return USERPHOTO;
    }

    /**
     * Setters from here through setNOTICEID return this so calls can be chained; the setters from
     * setHAVEREAD downward return void and cannot be chained.
     */
    public GongGaoModel setUSERPHOTO(String USERPHOTO) {
        this.USERPHOTO = USERPHOTO;
        return this;
    }

    public String getAGENTNAME() {
        return AGENTNAME;
    }

    public GongGaoModel setAGENTNAME(String AGENTNAME) {
        this.AGENTNAME = AGENTNAME;
        return this;
    }

    public String getCREATEUSERNAME() {
        return CREATEUSERNAME;
    }

    public GongGaoModel setCREATEUSERNAME(String CREATEUSERNAME) {
        this.CREATEUSERNAME = CREATEUSERNAME;
        return this;
    }

    /**
     * Returns the same static instance as getCreator and the CREATOR field itself.
     */
    public static Creator<GongGaoModel> getCREATOR() {
        return CREATOR;
    }


    public List<String> getIMAGEURL() {
        return IMAGEURL;
    }

    public GongGaoModel setIMAGEURL(List<String> IMAGEURL) {
        this.IMAGEURL = IMAGEURL;
        return this;
    }

    public List<String> getIMAGEURL_HIGHT() {
        return IMAGEURL_HIGHT;
    }

    public GongGaoModel setIMAGEURL_HIGHT(List<String> IMAGEURL_HIGHT) {
        this.IMAGEURL_HIGHT = IMAGEURL_HIGHT;
        return this;
    }

    public String getMECOMMENTCOUNT() {
        return MECOMMENTCOUNT;
    }

    public GongGaoModel setMECOMMENTCOUNT(String MECOMMENTCOUNT) {
        this.MECOMMENTCOUNT = MECOMMENTCOUNT;
        return this;
    }

    public String getMEPRAISECOUNT() {
        return MEPRAISECOUNT;
    }

    public GongGaoModel setMEPRAISECOUNT(String MEPRAISECOUNT) {
        this.MEPRAISECOUNT = MEPRAISECOUNT;
        return this;
    }


    public String getNOTICEID() {
        return NOTICEID;
    }

    public GongGaoModel setNOTICEID(String NOTICEID) {
        this.NOTICEID = NOTICEID;
        return this;
    }

    public String getHAVEREAD() {
        return HAVEREAD;
    }

    public void setHAVEREAD(String hAVEREAD) {
        this.HAVEREAD = hAVEREAD;
    }

    public String getAUTONO() {
        return AUTONO;
    }

    public void setAUTONO(String aUTONO) {
        this.AUTONO = aUTONO;
    }

    public String getCANDELETE() {
        return CANDELETE;
    }

    public void setCANDELETE(String cANDELETE) {
        this.CANDELETE = cANDELETE;
    }

    public String getCOMMENTCOUNT() {
        return COMMENTCOUNT;
    }

    public void setCOMMENTCOUNT(String cOMMENTCOUNT) {
        this.COMMENTCOUNT = cOMMENTCOUNT;
    }

    public String getPRAISECOUNT() {
        return PRAISECOUNT;
    }

    public void setPRAISECOUNT(String pRAISECOUNT) {
        this.PRAISECOUNT = pRAISECOUNT;
    }

    public String getVIEWCOUNT() {
        return VIEWCOUNT;
    }

    public void setVIEWCOUNT(String vIEWCOUNT) {
        this.VIEWCOUNT = vIEWCOUNT;
    }

    public String getCONTENTS() {
        return CONTENTS;
    }

    public void setCONTENTS(String cONTENTS) {
        this.CONTENTS = cONTENTS;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String cREATETIME) {
        this.CREATETIME = cREATETIME;
    }

    public String getCREATETIMENAME() {
        return CREATETIMENAME;
    }

    public void setCREATETIMENAME(String cREATETIMENAME) {
        this.CREATETIMENAME = cREATETIMENAME;
    }

    public String getDEPTNAME() {
        return DEPTNAME;
    }

    public void setDEPTNAME(String dEPTNAME) {
        this.DEPTNAME = dEPTNAME;
    }

    public String getMEVIEWCOUNT() {
        return MEVIEWCOUNT;
    }

    public void setMEVIEWCOUNT(String mEVIEWCOUNT) {
        this.MEVIEWCOUNT = mEVIEWCOUNT;
    }

    public String getNOTICETYPE() {
        return NOTICETYPE;
    }

    public void setNOTICETYPE(String nOTICETYPE) {
        this.NOTICETYPE = nOTICETYPE;
    }


    public String getNOTICETYPENAME() {
        return NOTICETYPENAME;
    }

    public void setNOTICETYPENAME(String nOTICETYPENAME) {
        this.NOTICETYPENAME = nOTICETYPENAME;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String tITLE) {
        this.TITLE = tITLE;
    }

    /**
     * Parcel machinery uses this to rebuild instances and to allocate typed arrays of them.
     */
    public static final Creator<GongGaoModel> CREATOR = new Creator<GongGaoModel>() {
        @Override
        public GongGaoModel[] newArray(int size) {
            // The array starts with every slot null; the caller fills it.
            return new GongGaoModel[size];
        }

        @Override
        public GongGaoModel createFromParcel(Parcel source) {
            // Builds the object with the no-arg constructor and assigns the private fields
            // directly, so no setter logic runs during unparceling.
            GongGaoModel GongGaoModel = new GongGaoModel();
            GongGaoModel.AUTONO = source.readString();
            GongGaoModel.CANDELETE = source.readString();
            // The int written by writeToParcel comes back as its decimal text, so the round trip
            // normalises the value: a COMMENTCOUNT of "007" is written as 7 and returns as "7".
            GongGaoModel.COMMENTCOUNT = String.valueOf(source.readInt());
            GongGaoModel.PRAISECOUNT = String.valueOf(source.readInt());
            GongGaoModel.VIEWCOUNT =String.valueOf(source.readInt()) ;
            GongGaoModel.CONTENTS = source.readString();
            GongGaoModel.CREATETIME = source.readString();
            GongGaoModel.CREATETIMENAME = source.readString();
            GongGaoModel.DEPTNAME = source.readString();
            // The three MEVIEWCOUNT-style counts follow the same int-to-text conversion as the
            // totals above and must stay in this position.
            GongGaoModel.MECOMMENTCOUNT = String.valueOf(source.readInt());
            GongGaoModel.MEPRAISECOUNT =String.valueOf(source.readInt()) ;
            GongGaoModel.MEVIEWCOUNT =String.valueOf(source.readInt()) ;
            GongGaoModel.NOTICETYPE = source.readString();
            GongGaoModel.NOTICETYPENAME = source.readString();
            GongGaoModel.TITLE = source.readString();
            GongGaoModel.HAVEREAD = source.readString();
            GongGaoModel.NOTICEID = source.readString();
            GongGaoModel.AGENTNAME = source.readString();
            GongGaoModel.CREATEUSERNAME = source.readString();
            GongGaoModel.USERPHOTO = source.readString();
            // Lists are read last because they were written last; a null list passed to
            // writeStringList comes back as null here, otherwise as a new ArrayList.
            GongGaoModel.IMAGEURL = (List<String>) source.createStringArrayList();
            GongGaoModel.IMAGEURL_HIGHT = (List<String>) source.createStringArrayList();
            return GongGaoModel;

        }
    };

    @Override
    public int describeContents() {
        // Zero means none of the flattened fields carry file descriptors.
        return 0;
    }

    // Counts travel as ints; field order must match createFromParcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AUTONO);
        dest.writeString(CANDELETE);
        // Integer.parseInt requires each count to hold decimal integer text within int range;
        // null, an empty string, text such as "12a" or a value above 2147483647 throws
        // NumberFormatException and the object is not written.
        dest.writeInt(Integer.parseInt( COMMENTCOUNT));
        dest.writeInt(Integer.parseInt(PRAISECOUNT));
        dest.writeInt(Integer.parseInt(VIEWCOUNT));
        dest.writeString(CONTENTS);
        dest.writeString(CREATETIME);
        dest.writeString(CREATETIMENAME);
        dest.writeString(DEPTNAME);
        // These three personal counts have the same precondition as the totals: each must parse as
        // an int before the record can be parcelled.
        dest.writeInt(Integer.parseInt( MECOMMENTCOUNT));
        dest.writeInt(Integer.parseInt( MEPRAISECOUNT));
        dest.writeInt(Integer.parseInt( MEVIEWCOUNT));
        dest.writeString(NOTICETYPE);
        dest.writeString(NOTICETYPENAME);
        dest.writeString(TITLE);
        dest.writeString(HAVEREAD);
        dest.writeString(NOTICEID);
        dest.writeString(AGENTNAME);
        dest.writeString(CREATEUSERNAME);
        dest.writeString(USERPHOTO);
        // Both lists go after all single strings; moving them would shift every later read in
        // createFromParcel.
        dest.writeStringList(IMAGEURL);
        dest.writeStringList(IMAGEURL_HIGHT);

    }

    /**
     * Second accessor for CREATOR, identical to getCREATOR.
     */
    public static Creator<GongGaoModel> getCreator() {
        return CREATOR;
    }
}
