/*
 * Holds the staff-statistics card: a named total plus a list of series, each a name with its own
 * list of name/number points. The counts stay strings at every level, so code that draws a chart
 * from getData must parse each point's number itself.
 */
package com.qy.vnc.activity.workstation.bean;

import java.util.List;

/**
 * 工作台卡片 "人员统计" (module_id user): the staff total and two daily series for the line chart.
 */
public class WorkstationUserInfo {
    private String name;
    private TotalBean total;
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public TotalBean getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class TotalBean {
        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * One series: its name labels the line, and detaildata lists its points in the order they were
     * received.
     */
    public static class DataBean {
        private String name;
        private List<DetaildataBean> detaildata;

        public String getName() {
            return name;
        }

        public List<DetaildataBean> getDetaildata() {
            return detaildata;
        }

        /**
         * One point of a series: a label and a value, with the value kept as text.
         */
        public static class DetaildataBean {
            private String name;
            private String number;

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
