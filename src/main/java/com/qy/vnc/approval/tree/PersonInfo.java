/*
 * A Parcelable person record passed between screens. writeToParcel and the Parcel constructor
 * handle the same ten strings in the same order, which is what lets an instance be rebuilt after
 * travelling in an intent. The empty constructor leaves every field null. The two-argument
 * constructor fills only id and realname, which is how a chosen file is stored, with its url and
 * name. Of the ten fields, only id, realname, avatar, bg_color and username have setters.
 */
package com.qy.vnc.approval.tree;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人员 (a user as lists, pickers and forms show it). Forms also reuse it for a chosen file, with
 * the url as id and the file name as realname.
 */
public class PersonInfo implements Parcelable {
    private String id;
    private String realname;
    private String avatar;
    private String bg_color;
    private String department_name;
    private String company_name;
    private String company_id;
    private String uuid;
    private String username;
    private String job_title;

    public PersonInfo() {
    }

    /**
     * Every other field is left null, so code showing a file built this way must not rely on
     * avatar or company data.
     */
    public PersonInfo(String id, String realname) {
        this.id = id;
        this.realname = realname;
    }

    /**
     * The read order must match writeToParcel exactly. Adding a field to one but not the other
     * shifts every later value into the wrong field.
     */
    protected PersonInfo(Parcel in) {
        id = in.readString();
        realname = in.readString();
        avatar = in.readString();
        bg_color = in.readString();
        department_name = in.readString();
        company_name = in.readString();
        company_id = in.readString();
        uuid = in.readString();
        username = in.readString();
        job_title = in.readString();
    }

    /**
     * CREATOR is the static factory the Parcelable contract requires to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings in field order. flags is not used, since every field is a plain
     * String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realname);
        dest.writeString(avatar);
        dest.writeString(bg_color);
        dest.writeString(department_name);
        dest.writeString(company_name);
        dest.writeString(company_id);
        dest.writeString(uuid);
        dest.writeString(username);
        dest.writeString(job_title);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    /**
     * department_name, company_name, company_id, uuid and job_title have no setters, so they are
     * set only by the Parcel constructor or by code that writes the fields directly.
     */
    public String getDepartment_name() {
        return department_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getJob_title() {
        return job_title;
    }
}
