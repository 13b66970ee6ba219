/*
 * Holds one customer as read from the server and lets it be passed between screens. Fields follow
 * the server's JSON key names, and the class offers only getters, so an instance is only read once
 * it is built. Writing to a Parcel turns the whole object into a single JSON string through
 * GsonUtils, including the nested creator, manager and extension fields. CREATOR parses that
 * string back into a new instance.
 */
package com.qy.vnc.activity.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qy.vnc.utils.GsonUtils;

import java.util.List;

/**
 * 客户 (GET oa-customers). Parcelled as its JSON text, so the nested beans travel with it.
 */
public class CustomInfo implements Parcelable {
    private String id;
    private String name;
    private CreatorBean creator;
    private String tel;
    private String fax;
    private String email;
    private String homepage;
    private String contacts_account;
    private String level_id;
    /**
     * The customer list row shows level_id_text, source_text and account_period_text, not the
     * fields next to them.
     */
    private String level_id_text;
    private String source;
    private String source_text;
    private String department_id;
    private String department;
    private String manager;
    private Manager_userBean manager_user;
    private String account_period;
    private String account_period_text;
    private String important_date;
    private String important_date_text;
    private String is_notify;
    private String address;
    /**
     * Coordinates are kept as strings, matching the extras PoiKeywordSearchActivity returns, where
     * an unknown position comes back as "".
     */
    private String longitude;
    private String latitude;
    private String poi_name;
    private List<ExtendFieldBean> extend_field;

    /**
     * Reads the one string that writeToParcel writes, so the two methods must stay in step: one
     * string out and one string in.
     */
    public static final Creator<CustomInfo> CREATOR = new Creator<CustomInfo>() {
        @Override
        public CustomInfo createFromParcel(Parcel in) {
            // Returns a fresh object parsed from the JSON, not the instance that was written.
            return GsonUtils.jsonToBean(in.readString(), CustomInfo.class);
        }

        @Override
        public CustomInfo[] newArray(int size) {
            return new CustomInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored. Everything, nested lists included, goes out as one
        // string.
        dest.writeString(GsonUtils.objectToString(this));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public String getTel() {
        return tel;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getContacts_account() {
        return contacts_account;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getLevel_id_text() {
        return level_id_text;
    }

    public String getSource() {
        return source;
    }

    public String getSource_text() {
        return source_text;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDepartment() {
        return department;
    }

    public String getManager() {
        return manager;
    }

    public Manager_userBean getManager_user() {
        return manager_user;
    }

    public String getAccount_period() {
        return account_period;
    }

    public String getAccount_period_text() {
        return account_period_text;
    }

    public String getImportant_date() {
        return important_date;
    }

    public String getImportant_date_text() {
        return important_date_text;
    }

    public String getIs_notify() {
        return is_notify;
    }

    public String getAddress() {
        return address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public List<ExtendFieldBean> getExtend_field() {
        return extend_field;
    }

    /**
     * 创建人
     */
    public static class CreatorBean {
        /**
         * CustomAdapter passes this to displayNetHeadImage as the row avatar.
         */
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * 负责人
     */
    public static class Manager_userBean {
        private String id;
        private String realname;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }
    }

    /**
     * 自定义字段
     */
    public static class ExtendFieldBean {
        private String name;
        private String table_field;
        private String value;

        public String getName() {
            return name;
        }

        public String getTable_field() {
            return table_field;
        }

        public String getValue() {
            return value;
        }
    }
}
