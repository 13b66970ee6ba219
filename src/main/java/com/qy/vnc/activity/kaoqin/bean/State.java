/*
 * Carries six string values about an attendance record (type, status and distance offset, each as
 * a raw value and a text form) and lets Android pass them between components inside a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, which is what lets CREATOR rebuild an equal object on the receiving side. The
 * getters and setters give plain access to each field with no checks, so any field may be null.
 */
package com.qy.vnc.activity.kaoqin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class State implements Parcelable {
    private String attendance_type;
    private String attendance_type_text;
    private String attendance_status;
    private String distance_offset_text;
    private String distance_offset;
    private String attendance_status_text;

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; reordering or adding a
     * field on one side only would shift every later value into the wrong field.
     */
    protected State(Parcel in) {
        attendance_type = in.readString();
        attendance_type_text = in.readString();
        attendance_status = in.readString();
        distance_offset_text = in.readString();
        distance_offset = in.readString();
        attendance_status_text = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels State objects, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel in) {
            return new State(in);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attendance_type);
        dest.writeString(attendance_type_text);
        dest.writeString(attendance_status);
        dest.writeString(distance_offset_text);
        dest.writeString(distance_offset);
        dest.writeString(attendance_status_text);
    }

    public String getAttendance_type() {
        return attendance_type;
    }

    public void setAttendance_type(String attendance_type) {
        this.attendance_type = attendance_type;
    }

    public String getAttendance_type_text() {
        return attendance_type_text;
    }

    public void setAttendance_type_text(String attendance_type_text) {
        this.attendance_type_text = attendance_type_text;
    }

    public String getAttendance_status() {
        return attendance_status;
    }

    public void setAttendance_status(String attendance_status) {
        this.attendance_status = attendance_status;
    }

    public String getDistance_offset_text() {
        return distance_offset_text;
    }

    public void setDistance_offset_text(String distance_offset_text) {
        this.distance_offset_text = distance_offset_text;
    }

    public String getDistance_offset() {
        return distance_offset;
    }

    public void setDistance_offset(String distance_offset) {
        this.distance_offset = distance_offset;
    }

    public String getAttendance_status_text() {
        return attendance_status_text;
    }

    public void setAttendance_status_text(String attendance_status_text) {
        this.attendance_status_text = attendance_status_text;
    }
}
