/*
 * Describes a department tree: the top department carries its users and first-level children, and
 * each ChildsBeanX carries its own childs list of the same type, so the tree can nest level after
 * level. Only the child level has setters; the top level is read-only.
 */
package com.qy.vnc.activity.bean;

import com.qy.vnc.approval.tree.PersonInfo;

import java.util.List;

/**
 * 部门: a department with its users and its sub-departments.
 */
public class DepartmentBean {
    private String id;
    private String name;
    private List<PersonInfo> users;
    /**
     * Unlike the top level, children carry a user_count string and a parent_id instead of a users
     * list.
     */
    private List<ChildsBeanX> childs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PersonInfo> getUsers() {
        return users;
    }

    public List<ChildsBeanX> getChilds() {
        return childs;
    }

    /**
     * 子部门
     */
    public static class ChildsBeanX {
        private String id;
        private String name;
        private String user_count;
        private String parent_id;
        /**
         * Has the same type as the enclosing class, which is what lets each child hold further
         * children.
         */
        private List<ChildsBeanX> childs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public List<ChildsBeanX> getChilds() {
            return childs;
        }
    }
}
