/*
 * Holds two strings that can be written to a Parcel and rebuilt from one through CREATOR.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskDListModel  implements Parcelable {
    private String PROCESSTIMENAME;
    private String TITLE;

    public TaskDListModel(){}

    public String getPROCESSTIMENAME() {
        return PROCESSTIMENAME;
    }

    public void setPROCESSTIMENAME(String dPROCESSTIMENAME) {
        PROCESSTIMENAME = dPROCESSTIMENAME;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String dTITLE) {
        TITLE = dTITLE;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes PROCESSTIMENAME then TITLE; createFromParcel reads them in that same order, so
        // adding or moving a field means changing both places together.
        dest.writeString(PROCESSTIMENAME);
        dest.writeString(TITLE);
    }

    public   static final Parcelable.Creator<TaskDListModel>CREATOR=new Creator<TaskDListModel>(){
        @Override
        public TaskDListModel[] newArray(int size) {
            return new TaskDListModel[size];
        }

        @Override
        public TaskDListModel createFromParcel(Parcel source) {
            // Builds the object through the public no-argument constructor and assigns the private
            // fields directly, which is allowed because this anonymous class is nested inside
            // TaskDListModel.
            TaskDListModel approveModel=new TaskDListModel();
            approveModel.PROCESSTIMENAME=source.readString();
            approveModel.TITLE=source.readString();
            return approveModel;
        }
    } ;

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Parcelable.Creator<TaskDListModel> getCreator() {
        return CREATOR;
    }

}
