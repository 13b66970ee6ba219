package com.qy.vnc.fragment.bean;

import java.util.List;

/**
 * 工作台标签 (GET menus/workbench, kept as WORKSTATIONTABS): a module tab and its filter
 * conditions, each item with the number of records it selects.
 */
public class WorkStationTabInfo {
    /**
     * Field names follow the response keys by name.
     */
    private String id;
    /**
     * A tab may carry several filter groups, each with its own list of items.
     */
    private List<FiltrationsBean> filtrations;

    public String getId() {
        return id;
    }

    public List<FiltrationsBean> getFiltrations() {
        return filtrations;
    }

    public static class FiltrationsBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String id;
            private String name;
            /**
             * The count arrives as a string. Parse it before doing arithmetic.
             */
            private String number;

            public String getId() {
                return id;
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
