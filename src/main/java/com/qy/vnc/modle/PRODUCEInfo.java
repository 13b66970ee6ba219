/*
 * Holds three strings, producetype, produceName and salenum, that can travel inside a Parcel
 * through CREATOR, writeToParcel and the Parcel constructor.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class PRODUCEInfo implements Parcelable {
    /**
     * Fields start as empty strings, but reading a Parcel replaces them with whatever was written,
     * null included.
     */
    private String producetype = "";
    private String produceName = "";

    public String getSalenum() {
        return salenum;
    }

    private String salenum = "";

    /**
     * This is the only constructor, and it must read in the order writeToParcel writes:
     * producetype, produceName, salenum.
     */
    protected PRODUCEInfo(Parcel in) {
        producetype = in.readString();
        produceName = in.readString();
        salenum = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances.
     */
    public static final Creator<PRODUCEInfo> CREATOR = new Creator<PRODUCEInfo>() {
        @Override
        public PRODUCEInfo createFromParcel(Parcel in) {
            return new PRODUCEInfo(in);
        }

        @Override
        public PRODUCEInfo[] newArray(int size) {
            return new PRODUCEInfo[size];
        }
    };

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }


    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public String getProducetype() {
        return producetype;
    }

    public void setProducetype(String producetype) {
        this.producetype = producetype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(producetype);
        dest.writeString(produceName);
        dest.writeString(salenum);
    }
}
