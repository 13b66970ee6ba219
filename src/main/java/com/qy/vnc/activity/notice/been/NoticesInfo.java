/*
 * Models one notice with its text, its show window, its counters, the viewer's own read, comment
 * and favour flags, and the departments and users it is visible to. Counters and flags are all
 * Strings. Only the comment and favour counts and the three is_* flags have setters, so those are
 * the values a screen can change after loading. Parcel support runs through GsonUtils in both
 * directions: writeToParcel puts a single string into the Parcel and CREATOR reads that single
 * string back, so the two must stay in step. Anything GsonUtils does not write out is lost across
 * the Parcel.
 */
package com.qy.vnc.activity.notice.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.utils.GsonUtils;

import java.util.List;

/**
 * 公告 (GET notices). type "0" limits it to the chosen departments/users, "1" has no read list;
 * the is_* flags and counts are the viewer's. Parcelled as its JSON text, so the nested beans
 * travel with it.
 */
public class NoticesInfo implements Parcelable {
    private String id;
    private String title;
    private String content;
    private String plain_content;
    private String type;
    private String type_text;
    private String show_begin_text;
    private String show_end_text;
    /**
     * Counts are kept as received text and never parsed here, so any caller doing arithmetic must
     * handle null or non-numeric values itself.
     */
    private String hit_count;
    private String comment_count;
    private String favour_count;
    private String is_read;
    private String is_comment;
    private String is_favour;
    private List<ImageInfo> images;
    private List<ImageInfo> attachments;
    private List<String> permissions;
    private List<DepartmentsBean> departments;
    private List<UsersBean> users;

    /**
     * createFromParcel reads exactly one string, matching the one writeString in writeToParcel;
     * any extra write on one side without the other would misalign the read.
     */
    public static final Creator<NoticesInfo> CREATOR = new Creator<NoticesInfo>() {
        @Override
        public NoticesInfo createFromParcel(Parcel in) {
            // Builds a fresh instance from the text, so setters called on the receiving side do
            // not change the sender's object.
            return GsonUtils.jsonToBean(in.readString(), NoticesInfo.class);
        }

        @Override
        public NoticesInfo[] newArray(int size) {
            return new NoticesInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing but a string goes into the Parcel, so no special contents such as file
        // descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtils.objectToString(this));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPlain_content() {
        return plain_content;
    }

    public String getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public String getShow_begin_text() {
        return show_begin_text;
    }

    public String getShow_end_text() {
        return show_end_text;
    }

    public String getHit_count() {
        return hit_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    /**
     * Lets a screen bump the comment count locally; the value is stored as given, with no format
     * check.
     */
    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getFavour_count() {
        return favour_count;
    }

    public void setFavour_count(String favour_count) {
        this.favour_count = favour_count;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * The is_* setters store whatever flag text they are given; nothing here restricts the values.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getIs_favour() {
        return is_favour;
    }

    public void setIs_favour(String is_favour) {
        this.is_favour = is_favour;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public List<ImageInfo> getAttachments() {
        return attachments;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<DepartmentsBean> getDepartments() {
        return departments;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * 可见部门
     */
    public static class DepartmentsBean {
        /**
         * parent_id refers to another department id; nothing here links the entries into a tree,
         * and user_count stays text.
         */
        private String id;
        private String name;
        private String parent_id;
        private String user_count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getUser_count() {
            return user_count;
        }
    }

    /**
     * 可见人员
     */
    public static class UsersBean {
        /**
         * Only id and display name are kept for each visible user.
         */
        private String id;
        private String realname;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }
    }
}
