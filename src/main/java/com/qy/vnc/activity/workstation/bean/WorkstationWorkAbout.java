/*
 * Holds the work-items card as a two-level list. Each DataBean names a module and its model_id,
 * and each of that module's filtrations pairs a condition with a display name and a count. The ids
 * and counts are strings, and the class exposes getters only.
 */
package com.qy.vnc.activity.workstation.bean;

import java.util.List;

/**
 * 工作台卡片 "工作事项" (module_id work_abouts): per module its filter conditions with their counts.
 */
public class WorkstationWorkAbout {
    private String name;
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String model_id;
        private List<FiltrationsBean> filtrations;

        public String getName() {
            return name;
        }

        public String getModel_id() {
            return model_id;
        }

        public List<FiltrationsBean> getFiltrations() {
            return filtrations;
        }

        public static class FiltrationsBean {
            /**
             * The condition is carried as it arrives and is not interpreted here; number is its
             * count as text.
             */
            private String condition;
            private String name;
            private String number;

            public String getCondition() {
                return condition;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
