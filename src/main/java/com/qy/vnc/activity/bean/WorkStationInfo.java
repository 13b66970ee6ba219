package com.qy.vnc.activity.bean;

import java.util.List;

/**
 * 工作台分组 (GET workbenches): one module with its latest to-do rows. As a source of list rows the
 * group counts its header: item 0 is the text "name@id" (title and module), items 1.. are the rows.
 * The workbench tabs (GET menus/workbench) are read with the same class, where only id is used.
 */
public class WorkStationInfo {
    private String id;
    private String name;
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    /**
     * Counts the header plus the rows: 3 rows give 4, and null data gives 1, the header alone.
     */
    public int size() {
        return 1 + (data == null ? 0 : data.size());
    }

    /**
     * Position 0 is the header text "name@id" and position n is data row n-1. Positions past
     * size() throw.
     */
    public Object getItem(int position) {
        return position == 0 ? name + "@" + id : data.get(position - 1);
    }

    public static class DataBean {
        private String id;
        private String model_id;
        private String name;
        private String content;
        private String status_text;
        private String create_time_text;
        private String is_read;

        public String getId() {
            return id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public String getIs_read() {
            return is_read;
        }
    }
}
