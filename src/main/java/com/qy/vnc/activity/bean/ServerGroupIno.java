/*
 * Holds a server-group tree: the top group lists ChildsBeanX entries, each of those lists
 * ChildsBean entries, and ChildsBean lists more of itself, so everything from the second level
 * down shares one type. All fields are read-only.
 */
package com.qy.vnc.activity.bean;

import java.util.List;

/**
 * 服务器分组: a group with its sub-groups, two levels deep and then recursive.
 */
public class ServerGroupIno {
    private String id;
    private String name;
    private List<ChildsBeanX> childs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildsBeanX> getChilds() {
        return childs;
    }

    public static class ChildsBeanX {
        private String id;
        private String name;
        private List<ChildsBean> childs;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean {
            private String id;
            private String name;
            /**
             * Points at its own type, so groups below the second level can nest to any depth.
             */
            private List<ChildsBean> childs;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildsBean> getChilds() {
                return childs;
            }
        }
    }
}
