/*
 * Defines Parcelable types that carry a node tree between Android components. RootNode holds a
 * status, a message and a list of ChildNode. Each ChildNode holds a name, a list of EndNode leaves
 * and a list of further ChildNode, so the tree can nest to any depth. In each type, writeToParcel
 * writes the fields in the same order that its Parcel constructor reads them, and nested lists go
 * through writeTypedList and createTypedArrayList with the element type's CREATOR. The outer
 * DataInfo itself writes and reads nothing.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DataInfo implements Parcelable{

    /**
     * Reads nothing, matching the empty writeToParcel below; the two must stay in step if DataInfo
     * ever gains fields.
     */
    protected DataInfo(Parcel in) {
    }

    public static final Creator<DataInfo> CREATOR = new Creator<DataInfo>() {
        @Override
        public DataInfo createFromParcel(Parcel in) {
            return new DataInfo(in);
        }

        @Override
        public DataInfo[] newArray(int size) {
            return new DataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class RootNode implements Parcelable{
        public String STATUS;
        public String MESSAGE;
        public List<ChildNode> data;

        protected RootNode(Parcel in) {
            STATUS = in.readString();
            MESSAGE = in.readString();
            // Must come after the two readString calls, because writeToParcel writes STATUS,
            // MESSAGE, then the list; reordering either side misaligns every later value.
            data = in.createTypedArrayList(ChildNode.CREATOR);
        }

        public static final Creator<RootNode> CREATOR = new Creator<RootNode>() {
            @Override
            public RootNode createFromParcel(Parcel in) {
                return new RootNode(in);
            }

            @Override
            public RootNode[] newArray(int size) {
                return new RootNode[size];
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
            dest.writeTypedList(data);
        }
    }

    public static class ChildNode implements Parcelable{
        public String node_name;
        public List<EndNode> acc;
        public List<ChildNode> child;

        protected ChildNode(Parcel in) {
            node_name = in.readString();
            acc = in.createTypedArrayList(EndNode.CREATOR);
            // Recurses through this class's own CREATOR, so each nested level is rebuilt by the
            // same constructor until an empty list ends the descent.
            child = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<ChildNode> CREATOR = new Creator<ChildNode>() {
            @Override
            public ChildNode createFromParcel(Parcel in) {
                return new ChildNode(in);
            }

            @Override
            public ChildNode[] newArray(int size) {
                return new ChildNode[size];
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

    public static class EndNode implements Parcelable{
        public String name;
        public String user_name;
        public String online;

        /**
         * Reads the three strings in the order name, user_name, online, mirroring writeToParcel.
         */
        protected EndNode(Parcel in) {
            name = in.readString();
            user_name = in.readString();
            online = in.readString();
        }

        public static final Creator<EndNode> CREATOR = new Creator<EndNode>() {
            @Override
            public EndNode createFromParcel(Parcel in) {
                return new EndNode(in);
            }

            @Override
            public EndNode[] newArray(int size) {
                return new EndNode[size];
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
        }
    }
}
