/*
 * Carries one unread count per module as plain ints, with getters only.
 */
package com.qy.vnc.activity.bean;

/**
 * 各模块未读消息数 (messages/number)，用于功能格子的角标
 */
public class UnReadMessageCount {
    /**
     * Each count is an int field, so it reads 0 until set and is never null.
     */
    private int notice;
    private int oa_diary;
    private int oa_approval;
    private int oa_task;
    private int oa_sales_planning;
    private int oa_plan;

    public int getNotice() {
        return notice;
    }

    public int getOa_diary() {
        return oa_diary;
    }

    public int getOa_approval() {
        return oa_approval;
    }

    public int getOa_task() {
        return oa_task;
    }

    public int getOa_sales_planning() {
        return oa_sales_planning;
    }

    public int getOa_plan() {
        return oa_plan;
    }
}
