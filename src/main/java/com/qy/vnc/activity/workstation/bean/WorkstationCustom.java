/*
 * Read-only card data in three groups, each with its own label. total has one number, while add
 * and visit each have a today and a yesterday value. All values are kept as received text.
 */
package com.qy.vnc.activity.workstation.bean;

/**
 * 工作台卡片 "客户统计" (module_id customer): total customers, new and visited ones today and yesterday.
 */
public class WorkstationCustom {
    private String name;
    private TotalBean total;
    private AddBean add;
    private VisitBean visit;

    public String getName() {
        return name;
    }

    public TotalBean getTotal() {
        return total;
    }

    public AddBean getAdd() {
        return add;
    }

    public VisitBean getVisit() {
        return visit;
    }

    /**
     * The total has a single number with no split by day.
     */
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
     * AddBean and VisitBean have the same fields but are separate types.
     */
    public static class AddBean {
        private String name;
        private String today;
        private String yesterday;

        public String getName() {
            return name;
        }

        public String getToday() {
            return today;
        }

        public String getYesterday() {
            return yesterday;
        }
    }

    public static class VisitBean {
        private String name;
        private String today;
        private String yesterday;

        public String getName() {
            return name;
        }

        public String getToday() {
            return today;
        }

        public String getYesterday() {
            return yesterday;
        }
    }
}
