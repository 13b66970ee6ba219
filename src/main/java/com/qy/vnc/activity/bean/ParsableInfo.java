/*
 * Holds the id and title of a linked item and is Parcelable, so a list of them can pass between
 * screens. The public no-arg constructor and setters let code build one from its own data, while
 * the Parcel constructor restores one, reading id then name in the order writeToParcel writes
 * them.
 */
package com.qy.vnc.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关联项 (a linked notice, task, report or approval: its id and title).
 */
public class ParsableInfo implements Parcelable {
    private String id;
    private String name;

    public ParsableInfo() {
    }

    protected ParsableInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<ParsableInfo> CREATOR = new Creator<ParsableInfo>() {
        @Override
        public ParsableInfo createFromParcel(Parcel in) {
            return new ParsableInfo(in);
        }

        @Override
        public ParsableInfo[] newArray(int size) {
            return new ParsableInfo[size];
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
