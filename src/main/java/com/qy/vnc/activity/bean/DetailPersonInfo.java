/*
 * Carries the profile shown for one person: name, phone, avatar with its background colour,
 * company, job title, address, QQ and email. It is Parcelable so the whole card can be handed to
 * another screen; it has only getters, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.qy.vnc.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人员详情 (GET users/{id}): the person card of the directory.
 */
public class DetailPersonInfo implements Parcelable {
    private String realname;
    private String phone;
    private String avatar;
    private String bg_color;
    private String company_name;
    private String job_title;
    private String address;
    private String qq;
    private String email;

    /**
     * Reads nine strings in exactly the order writeToParcel writes them; a Parcel keeps no names,
     * so swapping the first two reads would, for example, put the phone number into realname.
     */
    protected DetailPersonInfo(Parcel in) {
        realname = in.readString();
        phone = in.readString();
        avatar = in.readString();
        bg_color = in.readString();
        company_name = in.readString();
        job_title = in.readString();
        address = in.readString();
        qq = in.readString();
        email = in.readString();
    }

    public static final Creator<DetailPersonInfo> CREATOR = new Creator<DetailPersonInfo>() {
        @Override
        public DetailPersonInfo createFromParcel(Parcel in) {
            return new DetailPersonInfo(in);
        }

        @Override
        public DetailPersonInfo[] newArray(int size) {
            return new DetailPersonInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position, or
     * every later field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realname);
        dest.writeString(phone);
        dest.writeString(avatar);
        dest.writeString(bg_color);
        dest.writeString(company_name);
        dest.writeString(job_title);
        dest.writeString(address);
        dest.writeString(qq);
        dest.writeString(email);
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getAddress() {
        return address;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }
}
