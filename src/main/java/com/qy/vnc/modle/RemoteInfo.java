/*
 * Holds a STATUS, a MESSAGE and a tree of nodes that can be passed through a Parcel. Each DATABean
 * is a top-level node with a node_name, a list of AccBean leaves and a list of ChildBean children.
 * Each ChildBean repeats that shape, so the tree can go to any depth. Every class writes its
 * fields in a fixed order in writeToParcel and reads them back in the same order in its Parcel
 * constructor. Nested lists are handled by writeTypedList and createTypedArrayList, using each
 * class's CREATOR.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RemoteInfo implements Parcelable {
    public String STATUS;
    public String MESSAGE;
    public List<DATABean> DATA;

    public static class DATABean implements Parcelable  {

        public String node_name;
        public List<AccBean> acc;
        public List<ChildBean> child;

        /**
         * Reads node_name, acc and child in the same order writeToParcel writes them; reordering
         * either side would give the fields the wrong data.
         */
        protected DATABean(Parcel in) {
            node_name = in.readString();
            // createTypedArrayList yields null if a null list was written and an empty list if an
            // empty one was, so both cases survive the round trip.
            acc = in.createTypedArrayList(AccBean.CREATOR);
            child = in.createTypedArrayList(ChildBean.CREATOR);
        }

        public static final Creator<DATABean> CREATOR = new Creator<DATABean>() {
            @Override
            public DATABean createFromParcel(Parcel in) {
                return new DATABean(in);
            }

            @Override
            public DATABean[] newArray(int size) {
                return new DATABean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(node_name);
            dest.writeTypedList(acc);
            dest.writeTypedList(child);
        }

        /**
         * Has the same fields as DATABean but is a separate type, which lets it list children of
         * its own type.
         */
        public static class ChildBean implements Parcelable {

            public String node_name;
            public List<AccBean> acc;
            public List<ChildBean> child;

            protected ChildBean(Parcel in) {
                node_name = in.readString();
                acc = in.createTypedArrayList(AccBean.CREATOR);
                // Uses ChildBean's own CREATOR, so reading recurses once per level of the tree.
                child = in.createTypedArrayList(CREATOR);
            }

            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel in) {
                    return new ChildBean(in);
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(node_name);
                dest.writeTypedList(acc);
                dest.writeTypedList(child);
            }
        }

        /**
         * The leaf of the tree: six strings and no lists.
         */
        public static class AccBean implements Parcelable  {

            public String name;
            public String user_name;
            public String online;
            public String ver;
            public String ver_img;
            public String ip;

            /**
             * The order here is name, user_name, online, ver, ver_img, ip, matching writeToParcel;
             * a field added to one must go in the same place in the other.
             */
            protected AccBean(Parcel in) {
                name = in.readString();
                user_name = in.readString();
                online = in.readString();
                ver = in.readString();
                ver_img = in.readString();
                ip = in.readString();
            }

            public static final Creator<AccBean> CREATOR = new Creator<AccBean>() {
                @Override
                public AccBean createFromParcel(Parcel in) {
                    return new AccBean(in);
                }

                @Override
                public AccBean[] newArray(int size) {
                    return new AccBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(user_name);
                dest.writeString(online);
                dest.writeString(ver);
                dest.writeString(ver_img);
                dest.writeString(ip);
            }
        }
    }

    /**
     * Reads STATUS, MESSAGE, then DATA, the order writeToParcel writes them; as the only
     * constructor, it means instances outside this package and its subclasses come through
     * CREATOR.
     */
    protected RemoteInfo(Parcel in) {
        STATUS = in.readString();
        MESSAGE = in.readString();
        DATA = in.createTypedArrayList(DATABean.CREATOR);
    }

    public static final Creator<RemoteInfo> CREATOR = new Creator<RemoteInfo>() {
        @Override
        public RemoteInfo createFromParcel(Parcel in) {
            return new RemoteInfo(in);
        }

        @Override
        public RemoteInfo[] newArray(int size) {
            return new RemoteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(STATUS);
        dest.writeString(MESSAGE);
        dest.writeTypedList(DATA);
    }
}
