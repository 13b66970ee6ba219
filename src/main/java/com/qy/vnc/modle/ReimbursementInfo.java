/*
 * Holds amount, type and cost_detail as strings that start empty, with getters and setters that
 * return the same object.
 */
package com.qy.vnc.modle;

public class ReimbursementInfo {
    public  String amount    = "";
    public  String type      = "";
    public  String cost_detail    = "";

    public String getAmount() {
        return amount;
    }

    /**
     * Returns this, so new ReimbursementInfo().setAmount(a).setType(b) fills two fields in one
     * expression; amount stays text and is never parsed.
     */
    public ReimbursementInfo setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getCost_detail() {
        return cost_detail;
    }

    public ReimbursementInfo setCost_detail(String cost_detail) {
        this.cost_detail = cost_detail;
        return this;
    }

    public String getType() {
        return type;
    }

    public ReimbursementInfo setType(String type) {
        this.type = type;
        return this;
    }

}
