/*
 * Read-only data nested two levels deep. Each outer SchedulingsBeanX carries a work_type, a status
 * and its own list of shifts. Each inner SchedulingsBean holds a shift time text and attendance
 * flags. The field name schedulings is used at both levels with different element types.
 */
package com.qy.vnc.activity.workstation.bean;

import java.util.List;

/**
 * 工作台卡片 "今日打卡" (module_id attendance_card): the day's shifts and their punches.
 */
public class WorkstationDakaInfo {
    private String date;
    private String name;
    private List<SchedulingsBeanX> schedulings;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public List<SchedulingsBeanX> getSchedulings() {
        return schedulings;
    }

    public static class SchedulingsBeanX {
        private String work_type;
        private String status;
        private List<SchedulingsBean> schedulings;

        public String getWork_type() {
            return work_type;
        }

        public String getStatus() {
            return status;
        }

        public List<SchedulingsBean> getSchedulings() {
            return schedulings;
        }

        /**
         * One shift: the is_* flags and attendance values are kept as received text, with no enum
         * or check.
         */
        public static class SchedulingsBean {
            private String shift_time_text;
            private String is_attendance;
            private String is_fill_card;
            private String attendance_status;
            private String attendance_type;

            public String getShift_time_text() {
                return shift_time_text;
            }

            public String getIs_attendance() {
                return is_attendance;
            }

            public String getIs_fill_card() {
                return is_fill_card;
            }

            public String getAttendance_status() {
                return attendance_status;
            }

            public String getAttendance_type() {
                return attendance_type;
            }
        }
    }
}
