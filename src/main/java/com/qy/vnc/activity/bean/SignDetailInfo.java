/*
 * Groups one day's sign records under ready-made day and month labels. Only the record class is
 * Parcelable, so a single record can be passed to another screen without its day. Every record
 * field, longitude and latitude included, is a String, so code that needs coordinates as numbers
 * must parse them.
 */
package com.qy.vnc.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一天的签到: the day ("05") and month ("3月") labels and that day's sign records.
 */
public class SignDetailInfo {
    private String day;
    private String month;
    private List<DataBean> data;

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 签到记录, handed to SignDetailActivity as the "info" extra.
     */
    public static class DataBean implements Parcelable {
        private String create_time_text;
        private String longitude;
        private String latitude;
        private String gps_address;
        private String poi_name;
        private String remark;
        private String customer_name;

        /**
         * Reads seven strings in the order writeToParcel writes them; the order, not the names,
         * decides where each value lands, so swapping the longitude and latitude reads would flip
         * the coordinates of every record passed on.
         */
        protected DataBean(Parcel in) {
            create_time_text = in.readString();
            longitude = in.readString();
            latitude = in.readString();
            gps_address = in.readString();
            poi_name = in.readString();
            remark = in.readString();
            customer_name = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must keep the same seven fields in the same order as the Parcel constructor; a field
         * added on only one side shifts all later values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(create_time_text);
            dest.writeString(longitude);
            dest.writeString(latitude);
            dest.writeString(gps_address);
            dest.writeString(poi_name);
            dest.writeString(remark);
            dest.writeString(customer_name);
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getGps_address() {
            return gps_address;
        }

        public String getPoi_name() {
            return poi_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getCustomer_name() {
            return customer_name;
        }
    }
}
