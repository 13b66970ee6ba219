package com.qy.vnc.activity.sale.callBack;

/**
 * 接口回调
 *
 */
public interface SaleCallBack {

    /**
     * 去选择产品
     */
    public void goChoosProductionName(int position);

    /**
     * 设置数量
     */
    public void setQuantity(int position,String quantity);

    /**
     * 删除订单详情数据
     */
    public void deleteItem(int position);
}
