/*
 * Models one task as the server returns it. It holds scalar fields, the people around the task,
 * linked customers and tasks, images and attachments, the actions and permissions served with it,
 * an evaluation, scores and progress reports. Parcelling writes the whole object as a single JSON
 * string through GsonUtils.objectToString, and CREATOR rebuilds it with GsonUtils.jsonToBean, so
 * every nested bean crosses with it. ReportsBean uses the same scheme on its own, so a single
 * report can be handed over without its task. Nested classes reuse simple names such as
 * CreatorBean and ImagesBean at several levels, and each reference resolves to the innermost class
 * in scope.
 */
package com.qy.vnc.activity.task.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.GsonUtils;

import java.util.List;

/**
 * 任务 (GET oa-tasks). Parcelled as its JSON text, so the nested beans travel with it.
 */
public class TaskInfo implements Parcelable {
    /**
     * Every scalar is a String named as its JSON key, including counts, scores and flags such as
     * is_read and is_secret. Callers convert these values themselves.
     */
    private String id;
    private String sn;
    private String name;
    private String type;
    private String type_text;
    private String class_id;
    private String class_text;
    private String class_score;
    private String level;
    private String level_text;
    private String level_score;
    private String requirenum;
    private String description;
    private String content;
    private String plain_content;
    private String create_time_text;
    private String response_time_text;
    private String estimated_finish_time_text;
    private String progress;
    private String score;
    private String status_text;
    private String status_color;
    private String is_read;
    private String is_secret;
    private String is_favour;
    private String comment_count;
    private String evaluate_type_text;
    /**
     * creator, leader and supervisor use this class's own small beans. assist_users and cc_users
     * reuse PersonInfo from the approval tree instead.
     */
    private CreatorBean creator;
    private LeaderBean leader;
    private SupervisorBean supervisor;
    private List<PersonInfo> assist_users;
    private List<PersonInfo> cc_users;
    private List<CustomersBean> customers;
    private List<TasksBean> tasks;
    /**
     * images hold TaskInfo.ImagesBean entries with id and url, while attachments use the shared
     * ImageInfo type. The two lists are filled from separate keys.
     */
    private List<ImagesBean> images;
    private List<ImageInfo> attachments;
    /**
     * buttons and permissions arrive with the task; this class only carries them and computes
     * nothing from them.
     */
    private List<ButtonsBean> buttons;
    private List<String> permissions;
    private EvaluateBean evaluate;
    /**
     * score_list pairs a user's name with a score. score_ratio and ratio_score hold the same
     * element type under two different keys, each read through its own getter.
     */
    private List<Score_listBean> score_list;
    private List<ScoreInfo> score_ratio;
    private List<ScoreInfo> ratio_score;
    private List<ReportsBean> reports;

    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            // Reads the one string the parcel holds, which must be the JSON written by
            // writeToParcel. The task comes back as a new instance with new nested lists.
            return GsonUtils.jsonToBean(in.readString(), TaskInfo.class);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialises every field as it is at call time, so values changed through the setters
        // before parcelling reach the receiver.
        dest.writeString(GsonUtils.objectToString(this));
    }

    public String getId() {
        return id;
    }

    /**
     * On the outer class, only id, name, type, type_text, is_read and is_favour can be written.
     * Every other field changes only by deserialising new JSON.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_text() {
        return class_text;
    }

    public String getClass_score() {
        return class_score;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_text() {
        return level_text;
    }

    public String getLevel_score() {
        return level_score;
    }

    public String getRequirenum() {
        return requirenum;
    }

    public String getDescription() {
        return description;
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

    public String getResponse_time_text() {
        return response_time_text;
    }

    public String getEstimated_finish_time_text() {
        return estimated_finish_time_text;
    }

    public String getProgress() {
        return progress;
    }

    public String getScore() {
        return score;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getStatus_color() {
        return status_color;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * A local change to this flag stays in this object and in any copy parcelled after it.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_secret() {
        return is_secret;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getEvaluate_type_text() {
        return evaluate_type_text;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public LeaderBean getLeader() {
        return leader;
    }

    public SupervisorBean getSupervisor() {
        return supervisor;
    }

    public List<PersonInfo> getAssist_users() {
        return assist_users;
    }

    public List<PersonInfo> getCc_users() {
        return cc_users;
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

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public List<Score_listBean> getScore_list() {
        return score_list;
    }

    public List<ScoreInfo> getScore_ratio() {
        return score_ratio;
    }

    public List<ScoreInfo> getRatio_score() {
        return ratio_score;
    }

    public List<ReportsBean> getReports() {
        return reports;
    }

    /**
     * A value set here is written out with the rest of the object by writeToParcel.
     */
    public void setIs_favour(String is_favour) {
        this.is_favour = is_favour;
    }

    /**
     * 创建人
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
     * 负责人
     */
    public static class LeaderBean {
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
     * 检视人
     */
    public static class SupervisorBean {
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
     * 图片
     */
    public static class ImagesBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 当前用户可做的操作
     */
    public static class ButtonsBean {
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
     * 评价
     */
    public static class EvaluateBean {
        private String id;
        private String content;
        /**
         * This creator resolves to EvaluateBean.CreatorBean, which has realname only. It is not
         * the outer CreatorBean with avatar and bg_color.
         */
        private CreatorBean creator;

        /**
         * 评价人
         */
        public static class CreatorBean {
            private String realname;

            public String getRealname() {
                return realname;
            }
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public CreatorBean getCreator() {
            return creator;
        }
    }

    /**
     * 得分
     */
    public static class Score_listBean {
        /**
         * user is the nested UserBean holding only realname. The score stays a String.
         */
        private UserBean user;
        private String score;

        /**
         * 得分人
         */
        public static class UserBean {
            private String realname;

            public String getRealname() {
                return realname;
            }
        }

        public UserBean getUser() {
            return user;
        }

        public String getScore() {
            return score;
        }
    }

    /**
     * 进度汇报
     */
    public static class ReportsBean implements Parcelable {
        /**
         * ReportsBean declares its own CreatorBean and ImagesBean, which shadow TaskInfo's within
         * this class. Here creator carries realname and avatar, and images carry url only.
         */
        private String id;
        private CreatorBean creator;
        private String content;
        private String create_time_text;
        /**
         * is_can_comment is kept as a served String; this class does not interpret it.
         */
        private String is_can_comment;
        private String class_id;
        private String class_text;
        private String progress;
        private List<CommentBean> comment;
        private List<ImagesBean> images;
        private List<ImageInfo> attachments;

        /**
         * The same JSON round trip as TaskInfo.CREATOR, scoped to one report, so a report
         * parcelled alone brings its comments, images and attachments along.
         */
        public static final Creator<ReportsBean> CREATOR = new Creator<ReportsBean>() {
            @Override
            public ReportsBean createFromParcel(Parcel in) {
                return GsonUtils.jsonToBean(in.readString(), ReportsBean.class);
            }

            @Override
            public ReportsBean[] newArray(int size) {
                return new ReportsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(GsonUtils.objectToString(this));
        }

        /**
         * 汇报人
         */
        public static class CreatorBean {
            private String realname;
            private String avatar;

            public String getRealname() {
                return realname;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * 汇报的评论
         */
        public static class CommentBean {
            private String id;
            /**
             * Resolves to CommentBean.CreatorBean with id and realname, the innermost of the three
             * CreatorBean classes in reach.
             */
            private CreatorBean creator;
            private String content;
            private String create_time_text;
            private String reply_comment_description;
            /**
             * These permissions belong to one comment and are separate from the task-level
             * permissions list.
             */
            private List<String> permissions;

            /**
             * 评论人
             */
            public static class CreatorBean {
                private String id;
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

            public CreatorBean getCreator() {
                return creator;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }

            public String getReply_comment_description() {
                return reply_comment_description;
            }

            public List<String> getPermissions() {
                return permissions;
            }
        }

        /**
         * 汇报的图片
         */
        public static class ImagesBean {
            /**
             * Report images carry only a url, unlike the task-level ImagesBean, which also has an
             * id.
             */
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public String getId() {
            return id;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public String getIs_can_comment() {
            return is_can_comment;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getClass_text() {
            return class_text;
        }

        public String getProgress() {
            return progress;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<ImageInfo> getAttachments() {
            return attachments;
        }
    }
}
