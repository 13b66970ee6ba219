/*
 * Holds one plan with its texts, people, attachments, permissions and the linked items grouped by
 * module. Unlike the other Parcelable beans, it has no Parcel constructor: writeToParcel turns the
 * whole object into one string with GsonUtils.objectToString, and CREATOR reads it back with
 * GsonUtils.jsonToBean. A field added to the class therefore needs no parcel code of its own.
 * Almost every field is read-only; is_read alone has a setter.
 */
package com.qy.vnc.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qy.vnc.utils.GsonUtils;

import java.util.List;

/**
 * 计划 (GET oa-plans). my_child_datas / child_datas group the linked items by module (expand
 * chooses which one is filled). Parcelled as its JSON text, so the nested beans travel with it.
 */
public class PlanInfo implements Parcelable {
    private String id;
    private String name;
    private String type;
    private String type_text;
    private String category;
    private String category_text;
    private String status_text;
    /**
     * Kept as text like every other value, so code that needs a number must parse it.
     */
    private String progress;
    private String content;
    private String plain_content;
    private String create_time_text;
    private String start_time_text;
    private String end_time_text;
    /**
     * The only field with a setter; changing it alters this object and any copy parcelled from it
     * afterwards.
     */
    private String is_read;
    private String is_secret;
    private String top_plan_id;
    private CreatorBean creator;
    private SupervisorBean supervisor;
    private LeaderBean leader;
    private List<Cc_usersBean> cc_users;
    /**
     * Reuses ImageInfo, so each attachment has the same id, url, name and type fields as an image.
     */
    private List<ImageInfo> attachments;
    private List<String> permissions;
    /**
     * Both lists share ChildDatasBean, so one piece of code can display either.
     */
    private List<ChildDatasBean> my_child_datas;
    private List<ChildDatasBean> child_datas;

    /**
     * createFromParcel reads exactly one string, matching the single writeString in writeToParcel;
     * the plan it returns is whatever jsonToBean builds from that string, not an object made with
     * new.
     */
    public static final Creator<PlanInfo> CREATOR = new Creator<PlanInfo>() {
        @Override
        public PlanInfo createFromParcel(Parcel in) {
            return GsonUtils.jsonToBean(in.readString(), PlanInfo.class);
        }

        @Override
        public PlanInfo[] newArray(int size) {
            return new PlanInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One string carries the whole plan, so nothing else is written to this parcel for it; flags
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    public String getCategory() {
        return category;
    }

    public String getCategory_text() {
        return category_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getProgress() {
        return progress;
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

    public String getStart_time_text() {
        return start_time_text;
    }

    public String getEnd_time_text() {
        return end_time_text;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_secret() {
        return is_secret;
    }

    public String getTop_plan_id() {
        return top_plan_id;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public SupervisorBean getSupervisor() {
        return supervisor;
    }

    public LeaderBean getLeader() {
        return leader;
    }

    public List<Cc_usersBean> getCc_users() {
        return cc_users;
    }

    public List<ImageInfo> getAttachments() {
        return attachments;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<ChildDatasBean> getMy_child_datas() {
        return my_child_datas;
    }

    public List<ChildDatasBean> getChild_datas() {
        return child_datas;
    }

    /**
     * This creator keeps only the avatar; the linked items below use their own CreatorBean with a
     * realname instead.
     */
    public static class CreatorBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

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
     * Each copied user has an id, a name and an avatar, unlike SupervisorBean and LeaderBean,
     * which have no avatar.
     */
    public static class Cc_usersBean {
        private String id;
        private String realname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * 关联模块 (id = notice, oa_task, oa_diary, oa_approval or oa_plan) with its item count and items.
     */
    public static class ChildDatasBean {
        private String id;
        private String name;
        /**
         * Kept as text and separate from the data list; nothing in this class ties it to
         * data.size().
         */
        private String count;
        private List<DataBean> data;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One linked item; its fields cover several kinds of item at once, and all of them are
         * read-only Strings or nested person beans.
         */
        public static class DataBean {
            private String id;
            private String name;
            private String top_plan_id;
            private String show_begin_text;
            private String create_time_text;
            private String status;
            private String status_text;
            private String status_color;
            private String type_text;
            private String progress;
            /**
             * These three type names resolve to DataBean's own nested classes, not PlanInfo's,
             * because Java picks the innermost declaration; so here creator, leader and supervisor
             * carry only a realname, with no avatar or id.
             */
            private CreatorBean creator;
            private LeaderBean leader;
            private SupervisorBean supervisor;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTop_plan_id() {
                return top_plan_id;
            }

            public String getShow_begin_text() {
                return show_begin_text;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getStatus_color() {
                return status_color;
            }

            public String getType_text() {
                return type_text;
            }

            public String getProgress() {
                return progress;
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

            /**
             * Shadows PlanInfo.CreatorBean inside DataBean; renaming this class would make the
             * creator field above refer to the outer type.
             */
            public static class CreatorBean {
                private String realname;

                public String getRealname() {
                    return realname;
                }
            }

            public static class LeaderBean {
                private String realname;

                public String getRealname() {
                    return realname;
                }
            }

            public static class SupervisorBean {
                private String realname;

                public String getRealname() {
                    return realname;
                }
            }
        }
    }
}
