/*
 * Holds a STATUS string, a MESSAGE string and a list of DATABean code-number/name pairs, and moves
 * them across Android Parcels. writeToParcel writes the two strings, then the DATA list through
 * writeTypedList. The Parcel constructor reads them back in that same order and rebuilds each
 * DATABean through DATABean.CREATOR. Fields are public and also have getters and setters.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskTypeInfo implements Parcelable {

    public String STATUS;
    public String MESSAGE;
    /**
     * Public fields, so callers may read or assign them directly as well as through the accessors.
     */
    public List<DATABean> DATA;

    public TaskTypeInfo(){

    }

    protected TaskTypeInfo(Parcel in) {
        STATUS = in.readString();
        MESSAGE = in.readString();
        // createTypedArrayList reads the element count, then builds each element with
        // DATABean.CREATOR. A DATA list written as null (count -1) comes back as null.
        DATA = in.createTypedArrayList(DATABean.CREATOR);
    }

    public static final Creator<TaskTypeInfo> CREATOR = new Creator<TaskTypeInfo>() {
        @Override
        public TaskTypeInfo createFromParcel(Parcel in) {
            return new TaskTypeInfo(in);
        }

        @Override
        public TaskTypeInfo[] newArray(int size) {
            return new TaskTypeInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(STATUS);
        dest.writeString(MESSAGE);
        // writeTypedList writes each DATABean through its own writeToParcel, which is the format
        // the constructor above expects.
        dest.writeTypedList(DATA);
    }

    @Override
    public int describeContents() {
        return 0;
    }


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

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean implements Parcelable {

        public String CODENO;
        public String CODENAME;

        /**
         * DATABean's only constructor reads from a Parcel; there is no no-argument constructor.
         */
        protected DATABean(Parcel in) {
            CODENO = in.readString();
            CODENAME = in.readString();
        }

        public static final Creator<DATABean> CREATOR = new Creator<DATABean>() {
            @Override
            public DATABean createFromParcel(Parcel in) {
                return new DATABean(in);
            }

            @Override
            public DATABean[] newArray(int size) {
                return new DATABean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // CODENO must be written before CODENAME, because the Parcel constructor reads them in
            // that order.
            dest.writeString(CODENO);
            dest.writeString(CODENAME);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
