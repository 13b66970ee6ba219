/*
 * Holds one editable trip row. It keeps destination, start and end times, duration, purpose and
 * customer id as strings, plus the chosen transport code, a linked CustomInfo and a CommonCode.
 * Every getter has a matching setter, so the form edits the row in place. customer and
 * customer_id, and trans and transportation, are set separately, and nothing here keeps either
 * pair in step.
 */
package com.qy.vnc.approval.bean;

import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.customer.bean.CustomInfo;

/**
 * 行程明细: one trip row of the trip approval, sent in "travals". A new row starts empty ("")
 * so the form's checks can compare the texts; the transport stays null until one is chosen.
 */
public class EvectionItemInfo {
    private String destination = "";
    private String start_time = "";
    private String end_time = "";
    /**
     * time_length is stored as it is given. Nothing here works it out from the start and end
     * times.
     */
    private String time_length = "";
    private String purpose = "";
    private String customer_id = "";
    /**
     * Unlike the string fields above, this stays null until it is set, so any check on it must
     * handle null.
     */
    private String transportation;
    /**
     * These objects are not reflected into the string fields: setting customer leaves customer_id
     * unchanged, and setting trans leaves transportation unchanged.
     */
    private CustomInfo customer;
    private CommonCode trans;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTime_length() {
        return time_length;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getTransportation() {
        return transportation;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public CustomInfo getCustomer() {
        return customer;
    }

    public void setCustomer(CustomInfo customer) {
        this.customer = customer;
    }

    public CommonCode getTrans() {
        return trans;
    }

    public void setTrans(CommonCode trans) {
        this.trans = trans;
    }
}
