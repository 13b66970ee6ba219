package com.qy.vnc.approval.bean;

/**
 * 价格明细: one product row of the price approval, sent in "prices". Every field starts empty
 * ("") so the rows show blank and the form's checks can compare the texts.
 */
public class PriceApplyInfo {
    /**
     * product_id and productname have separate setters, and nothing here keeps them in step.
     */
    private String product_id = "";
    private String productname = "";
    /**
     * Prices are kept as the typed text; parse them before comparing them as numbers.
     */
    private String original_price = "";
    private String new_price = "";
    private String reason = "";

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
