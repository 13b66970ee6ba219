/*
 * Parcelable holding a time string and a list of PersonInfo, so it can travel in an Intent or
 * Bundle. writeToParcel writes time and then the list, and the Parcel constructor reads them back
 * in that order.
 */
package com.qy.vnc.activity.kaoqin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qy.vnc.approval.tree.PersonInfo;

import java.util.List;

public class KaoqinStateInfo implements Parcelable {
    private String time;
    private List<PersonInfo> user;

    protected KaoqinStateInfo(Parcel in) {
        time = in.readString();
        // The list is rebuilt with PersonInfo.CREATOR, so PersonInfo must stay Parcelable with a
        // public CREATOR. A list written as null reads back as null.
        user = in.createTypedArrayList(PersonInfo.CREATOR);
    }

    public static final Creator<KaoqinStateInfo> CREATOR = new Creator<KaoqinStateInfo>() {
        @Override
        public KaoqinStateInfo createFromParcel(Parcel in) {
            return new KaoqinStateInfo(in);
        }

        @Override
        public KaoqinStateInfo[] newArray(int size) {
            return new KaoqinStateInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeTypedList(user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PersonInfo> getUser() {
        return user;
    }

    public void setUser(List<PersonInfo> user) {
        this.user = user;
    }
}
