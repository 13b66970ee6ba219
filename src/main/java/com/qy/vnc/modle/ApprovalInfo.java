/*
 * Models one approval, either as a list row or as a detail, and carries it between components as a
 * Parcelable. writeToParcel does not write each field. It turns the whole object into one JSON
 * string with GsonUtils, and CREATOR parses that string back. As a result, creator, attachments,
 * images, buttons, approvers and data_list all cross the parcel without Parcelable code of their
 * own, and a new field travels too as long as GsonUtils can serialise it. The nested beans are
 * read-only holders that have getters only.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.utils.GsonUtils;

import java.util.List;

/**
 * 审批 (GET v1/oa-approvals, v1/oa-approvals/{id}). Parcelled as its JSON text, so the nested
 * beans travel with it.
 */
public class ApprovalInfo implements Parcelable {
    private String id;
    private String title_text;
    private String is_read;
    private String status;
    private String status_text;
    private String create_time_text;
    private CreatorBean creator;
    /**
     * attachments use the shared ImageInfo type, while images use the local ImagesBean, which
     * holds only a url.
     */
    private List<ImageInfo> attachments;
    private List<ImagesBean> images;
    private List<ButtonsBean> buttons;
    /**
     * The steps of the approval flow, kept in the order the JSON array lists them.
     */
    private List<ApproversBean> approvers;
    /** 审批内容: groups of label/value rows, one block per group. */
    private List<List<DataListBean>> data_list;

    /**
     * CREATOR mirrors writeToParcel. It reads back the single string written there, so both sides
     * must keep the one-string format; any extra write before or after that string would misalign
     * the read.
     */
    public static final Creator<ApprovalInfo> CREATOR = new Creator<ApprovalInfo>() {
        @Override
        public ApprovalInfo createFromParcel(Parcel in) {
            return GsonUtils.jsonToBean(in.readString(), ApprovalInfo.class);
        }

        @Override
        public ApprovalInfo[] newArray(int size) {
            return new ApprovalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Only a string is written, with no file descriptors, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, nested beans included, becomes one JSON string. For example, an
        // approval with two approvers and three data_list groups is written as a single string
        // that holds all of them.
        dest.writeString(GsonUtils.objectToString(this));
    }

    public String getId() {
        return id;
    }

    public String getTitle_text() {
        return title_text;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public List<ImageInfo> getAttachments() {
        return attachments;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public List<ApproversBean> getApprovers() {
        return approvers;
    }

    public List<List<DataListBean>> getData_list() {
        return data_list;
    }

    /**
     * The top-level creator also carries bg_color, while ApproversBean has its own CreatorBean
     * with only avatar and realname, so the two types are not interchangeable.
     */
    public static class CreatorBean {
        private String avatar;
        private String realname;
        private String bg_color;

        public String getAvatar() {
            return avatar;
        }

        public String getRealname() {
            return realname;
        }

        public String getBg_color() {
            return bg_color;
        }
    }

    /**
     * Holds only a picture url, unlike attachments, which use ImageInfo.
     */
    public static class ImagesBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** 可执行的操作: id is the operate sent back, name the button text. */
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

    /** 审批流程的一步 */
    public static class ApproversBean {
        private String status;
        private String status_text;
        private String content;
        private String create_time_text;
        private CreatorBean creator;

        public String getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        /**
         * A separate type from the outer CreatorBean: it has no bg_color, and only approver steps
         * refer to it.
         */
        public static class CreatorBean {
            private String avatar;
            private String realname;

            public String getAvatar() {
                return avatar;
            }

            public String getRealname() {
                return realname;
            }
        }
    }

    /** 审批内容的一行: a label and its value. */
    public static class DataListBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
