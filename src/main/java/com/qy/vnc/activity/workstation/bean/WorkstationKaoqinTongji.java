/*
 * Flat read-only record with a name, a date and five day counters, all kept as received text with
 * nothing computed.
 */
package com.qy.vnc.activity.workstation.bean;

/**
 * 工作台卡片 "考勤统计" (module_id attendance): the day's attendance counters.
 */
public class WorkstationKaoqinTongji {
    private String name;
    private String date;
    private String attendance;
    private String punch_card;
    private String late;
    private String early;
    private String no_punch_card;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getPunch_card() {
        return punch_card;
    }

    public String getLate() {
        return late;
    }

    public String getEarly() {
        return early;
    }

    public String getNo_punch_card() {
        return no_punch_card;
    }
}
