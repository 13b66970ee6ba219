/*
 * Holds the server-status card: a name, one total and a list of per-state counts, each a name
 * paired with a number. The class offers getters only, and nothing here sums the states or checks
 * them against the total.
 */
package com.qy.vnc.activity.workstation.bean;

import java.util.List;

/**
 * 工作台卡片 "服务器状态" (module_id server): the total and one count per state (online, offline).
 */
public class WorkstationServerInfo {
    private String name;
    private TotalBean total;
    private List<StateBean> state;

    public String getName() {
        return name;
    }

    public TotalBean getTotal() {
        return total;
    }

    public List<StateBean> getState() {
        return state;
    }

    public static class TotalBean {
        private String name;
        /**
         * The count is kept as a String, so callers must parse it before doing any arithmetic.
         */
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class StateBean {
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
