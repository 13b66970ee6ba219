/*
 * Parcelable pair of strings, CODENO and CODENAME, written and read in that order. Its only
 * constructor is protected and takes a Parcel, so code outside the package that is not a subclass
 * gets instances through CREATOR.
 */
package com.qy.vnc.activity.kaoqin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DATA implements Parcelable {
    private String CODENO;
    private String CODENAME;

    /**
     * Reads CODENO before CODENAME to match writeToParcel. Swapping the order on only one side
     * swaps the two values after a round trip.
     */
    protected DATA(Parcel in) {
        CODENO = in.readString();
        CODENAME = in.readString();
    }

    public static final Creator<DATA> CREATOR = new Creator<DATA>() {
        @Override
        public DATA createFromParcel(Parcel in) {
            return new DATA(in);
        }

        @Override
        public DATA[] newArray(int size) {
            return new DATA[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
