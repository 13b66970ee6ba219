/*
 * Holds one log or report as read from the server. It carries the author, reviews, linked servers,
 * customers and tasks, images, attachments and two lists of PersonInfo users. It is passed between
 * screens as a Parcelable by writing the whole object as one JSON string and parsing it back, so
 * the receiver gets a new copy. Only is_read, is_favour and favour_count have setters, so these
 * are the only fields a screen can change on the object.
 */
package com.qy.vnc.activity.log.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志/汇报 (GET oa-diaries). Parcelled as its JSON text, so the nested beans travel with it.
 */
public class LogInfo implements Parcelable {
    private String id;
    private String name;
    private String type;
    private String type_text;
    private String diary_date;
    private String content;
    private String plain_content;
    private String create_time_text;
    private String gps_address;
    /**
     * Counts and flags stay strings as the JSON gives them.
     */
    private String comment_count;
    private String favour_count;
    private String is_read;
    private String is_comment;
    private String is_favour;
    private String can_review;
    private CreatorBean creator;
    private List<ReviewsBean> reviews;
    private List<ServersBean> servers;
    private List<CustomersBean> customers;
    private List<TasksBean> tasks;
    private List<ImagesBean> images;
    private List<ImageInfo> attachments;
    /**
     * Declared as ArrayList, which matches parameters such as CommonAdapter's that take
     * ArrayList<PersonInfo>.
     */
    private ArrayList<PersonInfo> critic_users;
    private ArrayList<PersonInfo> cc_users;

    /**
     * Must read exactly the one string that writeToParcel writes.
     */
    public static final Creator<LogInfo> CREATOR = new Creator<LogInfo>() {
        @Override
        public LogInfo createFromParcel(Parcel in) {
            // Returns a new object parsed from the string, not the written instance. Changes the
            // receiver makes through the setters do not reach the sender's copy.
            return GsonUtils.jsonToBean(in.readString(), LogInfo.class);
        }

        @Override
        public LogInfo[] newArray(int size) {
            return new LogInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored. The author, reviews, users and every other nested list are
        // written as part of the same single string.
        dest.writeString(GsonUtils.objectToString(this));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public String getDiary_date() {
        return diary_date;
    }

    public String getContent() {
        return content;
    }

    public String getPlain_content() {
        return plain_content;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public String getGps_address() {
        return gps_address;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getFavour_count() {
        return favour_count;
    }

    /**
     * Changes only this copy. The value stays a string, so going from "3" to "4" means parsing and
     * formatting it outside this class.
     */
    public void setFavour_count(String favour_count) {
        this.favour_count = favour_count;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * Changes only this copy. A copy already parcelled to another screen keeps its old value.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public String getIs_favour() {
        return is_favour;
    }

    /**
     * Like the other two setters, this updates only the in-memory object.
     */
    public void setIs_favour(String is_favour) {
        this.is_favour = is_favour;
    }

    public String getCan_review() {
        return can_review;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    public List<ServersBean> getServers() {
        return servers;
    }

    public List<CustomersBean> getCustomers() {
        return customers;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<ImageInfo> getAttachments() {
        return attachments;
    }

    public ArrayList<PersonInfo> getCritic_users() {
        return critic_users;
    }

    public ArrayList<PersonInfo> getCc_users() {
        return cc_users;
    }

    /**
     * 日志作者
     */
    public static class CreatorBean {
        private String realname;
        private String avatar;
        private String bg_color;

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBg_color() {
            return bg_color;
        }
    }

    /**
     * 点评 (评分 + 内容)
     */
    public static class ReviewsBean {
        private String id;
        /**
         * Kept as a string and may be null. LogScoreAdapter then shows no score for the review.
         */
        private String score;
        private String content;
        private CreatorBean creator;

        /**
         * 点评人
         */
        public static class CreatorBean {
            private String id;
            /**
             * Shown as the reviewer's name in LogScoreAdapter.
             */
            private String realname;

            public String getId() {
                return id;
            }

            public String getRealname() {
                return realname;
            }
        }

        public String getId() {
            return id;
        }

        public String getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public CreatorBean getCreator() {
            return creator;
        }
    }

    /**
     * 关联服务器
     */
    public static class ServersBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * 关联客户
     */
    public static class CustomersBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 关联任务
     */
    public static class TasksBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 日志图片
     */
    public static class ImagesBean {
        private String id;
        /**
         * Kept as text exactly as the server sends it.
         */
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
