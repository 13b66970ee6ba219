/*
 * Holds one department of the tree: its depth, its own id and its parent's id, whether it has
 * sub-departments, whether it is shown opened, and its people. Tree code reads level, parentId and
 * hasChildren to indent rows and to choose which rows to insert or remove. setExpanded is the only
 * setter. writeToParcel and the Parcel constructor must use the same field order, because the node
 * is passed between screens as a Parcelable.
 */
package com.qy.vnc.approval.tree;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门树的一个节点: a department with its depth (0 = top), its parent's id (-1 for a top
 * department), whether it has sub-departments and is shown opened, and its own people.
 * Parcelable because the person list receives it.
 */
public class TreeNode implements Parcelable {
    private String name;
    private int level;
    private int id;
    private int parentId;
    private boolean hasChildren;
    private boolean expanded;
    private List<PersonInfo> items;

    public TreeNode(String name, int level, int id, int parentId, boolean hasChildren, boolean expanded, List<PersonInfo> items) {
        this.name = name;
        this.level = level;
        this.id = id;
        this.parentId = parentId;
        this.hasChildren = hasChildren;
        this.expanded = expanded;
        // A null list becomes an empty one, so callers can call getItems().size() without a null
        // check; a non-null list is kept by reference.
        this.items = items == null ? new ArrayList<PersonInfo>() : items;
    }

    protected TreeNode(Parcel in) {
        name = in.readString();
        level = in.readInt();
        id = in.readInt();
        parentId = in.readInt();
        // Booleans travel as one byte each: 1 is written for true, and any non-zero byte reads
        // back as true.
        hasChildren = in.readByte() != 0;
        expanded = in.readByte() != 0;
        // Must stay the last read, to match writeTypedList at the end of writeToParcel; the
        // PersonInfo entries are rebuilt through its CREATOR.
        items = in.createTypedArrayList(PersonInfo.CREATOR);
    }

    public static final Creator<TreeNode> CREATOR = new Creator<TreeNode>() {
        @Override
        public TreeNode createFromParcel(Parcel in) {
            return new TreeNode(in);
        }

        @Override
        public TreeNode[] newArray(int size) {
            return new TreeNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeByte((byte) (hasChildren ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeTypedList(items);
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<PersonInfo> getItems() {
        return items;
    }
}
