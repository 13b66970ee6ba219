/*
 * Holds one id and name pair from a code list as a Parcelable, so it can pass between screens;
 * CREATOR rebuilds it through the Parcel constructor.
 */
package com.qy.vnc.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统代码 (an entry of a code list such as a report or approval type).
 */
public class CommonCode implements Parcelable {
    private String id;
    private String name;

    public CommonCode() {
    }

    /**
     * Reads id then name, the order writeToParcel writes them; a field added on one side must go
     * at the same position on the other.
     */
    protected CommonCode(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<CommonCode> CREATOR = new Creator<CommonCode>() {
        @Override
        public CommonCode createFromParcel(Parcel in) {
            return new CommonCode(in);
        }

        @Override
        public CommonCode[] newArray(int size) {
            return new CommonCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
