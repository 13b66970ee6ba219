/*
 * Describes one to-do entry read from the server. It holds a message to show, the module and
 * action that decide which screen it leads to, the record id, and an optional parameter bundle.
 * Only the nested ParamBean is Parcelable, so the bundle, not the outer entry, is what can be put
 * into an intent.
 */
package com.qy.vnc.activity.kaoqin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待办事项 (user/to-do-works)：提示语，模块 (oa_task/oa_diary/oa_approval)，动作 (index/create/view)，
 * 记录 id，以及目标页面带上的参数 (extra "PARAM")
 */
public class UnfinishTaskInfo {
    private String message;
    private String model;
    private String model_id;
    private String action;
    private ParamBean param;

    public String getMessage() {
        return message;
    }

    public String getModel() {
        return model;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getAction() {
        return action;
    }

    public ParamBean getParam() {
        return param;
    }

    /** 列表筛选 name=value，或写日志时的类型 value/title */
    public static class ParamBean implements Parcelable {
        private String name;
        private String value;
        private String title;

        /**
         * Reads name, value and title in the order writeToParcel writes them. Changing one side
         * without the other mixes up the fields.
         */
        protected ParamBean(Parcel in) {
            name = in.readString();
            value = in.readString();
            title = in.readString();
        }

        public static final Creator<ParamBean> CREATOR = new Creator<ParamBean>() {
            @Override
            public ParamBean createFromParcel(Parcel in) {
                return new ParamBean(in);
            }

            @Override
            public ParamBean[] newArray(int size) {
                return new ParamBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order defines the parcel layout. A null field is written as a null string and
            // read back as null.
            dest.writeString(name);
            dest.writeString(value);
            dest.writeString(title);
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }
    }
}
