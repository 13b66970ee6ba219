/*
 * Carries five string fields plus eight TaskTypeInfo.DATABean selections and makes the whole set
 * Parcelable. The Parcel constructor and writeToParcel list the thirteen fields in identical
 * order, which is what lets CREATOR rebuild an object with the same values; changing one list
 * without the other misreads every later field. The only constructor takes a Parcel and is
 * protected, so outside this package and its subclasses new instances come only through CREATOR.
 * Fields are public as well as having getters and setters, so both routes reach the same values.
 */
package com.qy.vnc.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskData implements Parcelable {
    public String id ;
    public String name ;
    public String contact;
    public String contact_pho;
    public String contact_pho_num;
    public TaskTypeInfo.DATABean task_class;//分类
    public TaskTypeInfo.DATABean task_theme;//主题
    public TaskTypeInfo.DATABean task_dep;//部门

    public TaskTypeInfo.DATABean task_kehu;//客户
    public TaskTypeInfo.DATABean task_type;//任务类型
    public TaskTypeInfo.DATABean task_responsible;//负责人
    public TaskTypeInfo.DATABean task_assist;//协助人

    public TaskTypeInfo.DATABean task_know;//知会人

    /**
     * Reads in exactly the order writeToParcel writes: the five strings first, then the eight
     * nested objects.
     */
    protected TaskData(Parcel in) {
        id = in.readString();
        name = in.readString();
        contact = in.readString();
        contact_pho = in.readString();
        contact_pho_num = in.readString();
        // Passing the DATABean class loader lets the nested parcel be resolved to that class; a
        // null written for an unset selection comes back as null.
        task_class = in.readParcelable(TaskTypeInfo.DATABean.class.getClassLoader());
        task_theme = in.readParcelable(TaskTypeInfo.DATABean.class.getClassLoader());
        task_dep = in.readParcelable(TaskTypeInfo.DATABean.class.getClassLoader());
        task_kehu = in.readParcelable(TaskTypeInfo.DATABean.class.getClassLoader());
        task_type = in.readParcelable(TaskTypeInfo.DATABean.class.getClassLoader());
        task_responsible = in.readParcelable(TaskTypeInfo.DATABean.class.getClassLoader());
        task_assist = in.readParcelable(TaskTypeInfo.DATABean.class.getClassLoader());
        task_know = in.readParcelable(TaskTypeInfo.DATABean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(contact);
        dest.writeString(contact_pho);
        dest.writeString(contact_pho_num);
        // writeParcelable requires TaskTypeInfo.DATABean to be Parcelable, and a null selection is
        // written as a null marker rather than failing. The incoming flags are forwarded so nested
        // objects are written under the same flags as this one.
        dest.writeParcelable(task_class, flags);
        dest.writeParcelable(task_theme, flags);
        dest.writeParcelable(task_dep, flags);
        dest.writeParcelable(task_kehu, flags);
        dest.writeParcelable(task_type, flags);
        dest.writeParcelable(task_responsible, flags);
        dest.writeParcelable(task_assist, flags);
        dest.writeParcelable(task_know, flags);
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel readers to rebuild instances; newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<TaskData> CREATOR = new Creator<TaskData>() {
        @Override
        public TaskData createFromParcel(Parcel in) {
            return new TaskData(in);
        }

        @Override
        public TaskData[] newArray(int size) {
            return new TaskData[size];
        }
    };

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact_pho() {
        return contact_pho;
    }

    public void setContact_pho(String contact_pho) {
        this.contact_pho = contact_pho;
    }

    public String getContact_pho_num() {
        return contact_pho_num;
    }

    public void setContact_pho_num(String contact_pho_num) {
        this.contact_pho_num = contact_pho_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TaskTypeInfo.DATABean getTask_assist() {
        return task_assist;
    }

    /**
     * Setters store the given bean reference as is, so later edits to that bean show through this
     * TaskData.
     */
    public void setTask_assist(TaskTypeInfo.DATABean task_assist) {
        this.task_assist = task_assist;
    }

    public TaskTypeInfo.DATABean getTask_class() {
        return task_class;
    }

    public void setTask_class(TaskTypeInfo.DATABean task_class) {
        this.task_class = task_class;
    }

    public TaskTypeInfo.DATABean getTask_dep() {
        return task_dep;
    }

    public void setTask_dep(TaskTypeInfo.DATABean task_dep) {
        this.task_dep = task_dep;
    }

    public TaskTypeInfo.DATABean getTask_kehu() {
        return task_kehu;
    }

    public void setTask_kehu(TaskTypeInfo.DATABean task_kehu) {
        this.task_kehu = task_kehu;
    }

    public TaskTypeInfo.DATABean getTask_know() {
        return task_know;
    }

    public void setTask_know(TaskTypeInfo.DATABean task_know) {
        this.task_know = task_know;
    }

    public TaskTypeInfo.DATABean getTask_responsible() {
        return task_responsible;
    }

    public void setTask_responsible(TaskTypeInfo.DATABean task_responsible) {
        this.task_responsible = task_responsible;
    }

    public TaskTypeInfo.DATABean getTask_theme() {
        return task_theme;
    }

    public void setTask_theme(TaskTypeInfo.DATABean task_theme) {
        this.task_theme = task_theme;
    }

    public TaskTypeInfo.DATABean getTask_type() {
        return task_type;
    }

    public void setTask_type(TaskTypeInfo.DATABean task_type) {
        this.task_type = task_type;
    }
}
