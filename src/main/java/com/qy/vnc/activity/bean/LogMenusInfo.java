/*
 * Describes one menu module: its id and name, the permission strings the user holds on it, whether
 * it is a common function, and the filters its list offers. Only the filter classes are
 * Parcelable, so filters can be passed on without the module, and each filter parcels its choices
 * as a typed list of ItemsBean. is_common is the only field with a setter.
 */
package com.qy.vnc.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 模块菜单: a module of the "oa" menus with the user's permissions on it and the filters its list
 * offers; is_common marks it as a common function.
 */
public class LogMenusInfo {
    private String id;
    private String name;
    private String is_common;
    private List<String> permissions;
    private List<FiltrationsBean> filtrations;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIs_common() {
        return is_common;
    }

    /**
     * The one mutable field, so marking a module as common or not changes this object in place.
     */
    public void setIs_common(String is_common) {
        this.is_common = is_common;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<FiltrationsBean> getFiltrations() {
        return filtrations;
    }

    /**
     * 筛选条件 with its choices.
     */
    public static class FiltrationsBean implements Parcelable {
        private String id;
        private String name;
        private List<ItemsBean> items;

        /**
         * Reads id, name, then the items in the order writeToParcel writes them;
         * createTypedArrayList builds each entry with ItemsBean.CREATOR and returns null when a
         * null list was written, since writeTypedList writes -1 for null.
         */
        protected FiltrationsBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            items = in.createTypedArrayList(ItemsBean.CREATOR);
        }

        public static final Creator<FiltrationsBean> CREATOR = new Creator<FiltrationsBean>() {
            @Override
            public FiltrationsBean createFromParcel(Parcel in) {
                return new FiltrationsBean(in);
            }

            @Override
            public FiltrationsBean[] newArray(int size) {
                return new FiltrationsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            // Writes a length and then each ItemsBean through its own writeToParcel, without class
            // names, which is why the reader must be given ItemsBean.CREATOR.
            dest.writeTypedList(items);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Parcelable on its own so that a filter's items can be written with writeTypedList.
         */
        public static class ItemsBean implements Parcelable {
            private String id;
            private String name;

            protected ItemsBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
