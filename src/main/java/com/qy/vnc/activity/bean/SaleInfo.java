/*
 * Holds one sales plan as the server returns it, with its department, creator, leader and planned
 * products. Parcelling writes the whole object, nested beans included, as one JSON string from
 * GsonUtils.objectToString, and CREATOR rebuilds it with GsonUtils.jsonToBean. Because of this, no
 * per-field parcel code has to be kept in step between the two directions. The outer class and its
 * creator and leader beans are read-only, so their fields are filled only by deserialising.
 * ProductsBean has setters, so a form can build products.
 */
package com.qy.vnc.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qy.vnc.utils.GsonUtils;

import java.util.List;

/**
 * 销售计划 (GET oa-sales-plannings) with its products. Parcelled as its JSON text, so the nested
 * beans travel with it.
 */
public class SaleInfo implements Parcelable {
    /**
     * Field names mirror the JSON keys, underscores included. Amounts and times stay Strings, and
     * callers convert them when they need numbers.
     */
    private String id;
    private String type;
    private String type_text;
    private String sales_amount;
    private String start_time_text;
    private String end_time_text;
    private String department_id;
    private String department_name;
    private String remark;
    private String create_time_text;
    private CreatorBean creator;
    private LeaderBean leader;
    private List<ProductsBean> products;

    public static final Creator<SaleInfo> CREATOR = new Creator<SaleInfo>() {
        @Override
        public SaleInfo createFromParcel(Parcel in) {
            // The parcel holds only the string written by writeToParcel, so one readString
            // recovers everything. The result is a new instance, not the sender's object.
            return GsonUtils.jsonToBean(in.readString(), SaleInfo.class);
        }

        @Override
        public SaleInfo[] newArray(int size) {
            return new SaleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialises every field at call time, including the products list, so changes made after
        // this call are not seen by the receiver.
        dest.writeString(GsonUtils.objectToString(this));
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public String getSales_amount() {
        return sales_amount;
    }

    public String getStart_time_text() {
        return start_time_text;
    }

    public String getEnd_time_text() {
        return end_time_text;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public LeaderBean getLeader() {
        return leader;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * 产品 with the planned quantity; built in the form and sent as JSON [{id,name,quantity}].
     */
    public static class ProductsBean {
        /**
         * quantity is a String like the rest, so the planned amount goes out exactly as typed.
         */
        private String id;
        private String name;
        private String quantity;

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

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * The plan's creator with id, realname and avatar; it has no setters.
     */
    public static class CreatorBean {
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
     * The plan's leader with id and realname only; it has no setters.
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
}
