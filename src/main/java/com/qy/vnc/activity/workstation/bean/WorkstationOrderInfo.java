package com.qy.vnc.activity.workstation.bean;

/**
 * 工作台模块排序 (GET workbenches/module-info): a module and whether it is shown (status "1"). The
 * whole list, id included, is sent back in its new order (POST workbenches/modules).
 */
public class WorkstationOrderInfo {
    /**
     * id has no getter but must stay on each object, because the whole list is sent back with it.
     */
    private String id;
    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status is the only mutable field; "1" means the module is shown.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
