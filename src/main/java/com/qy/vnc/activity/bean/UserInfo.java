/*
 * Holds the signed-in user's profile, department, flags and remote-connection settings, read
 * through getters only. Almost every value, including flags such as is_admin, must_modify_password
 * and must_modify_info, is a String, so code must compare them as text rather than as booleans.
 * Nested types group the department, the P2P settings and the module data.
 */
package com.qy.vnc.activity.bean;

/**
 * 当前登录用户 (GET user)，由 UserUtils.saveUserInfo 存入 FILE_USER
 */
public class UserInfo {
    private String id;
    private String uuid;
    private String username;
    private String realname;
    private String realname_pinyin;
    private String company_name;
    /**
     * Refers to UserInfo.DepartmentBean below, not the package's own DepartmentBean: inside this
     * class the nested name wins, so it carries id, name and is_top but no users or child
     * departments.
     */
    private DepartmentBean department;
    private String gender;
    private String avatar;
    private String email;
    private String qq;
    private String phone;
    private String number;
    private String address;
    private String is_admin;
    private String status;
    private String create_time_text;
    private String bg_color;
    private String tel;
    private String unionid;
    private String score;
    private ConfigsBean configs;
    private ModulesBeanX modules;
    /**
     * A String flag, not a boolean; its meaning rests on the exact text it holds.
     */
    private String must_modify_password;
    private String must_modify_info;
    private String remote_uuid;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getRealname_pinyin() {
        return realname_pinyin;
    }

    public String getCompany_name() {
        return company_name;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getTel() {
        return tel;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getScore() {
        return score;
    }

    public ConfigsBean getConfigs() {
        return configs;
    }

    public ModulesBeanX getModules() {
        return modules;
    }

    public String getMust_modify_password() {
        return must_modify_password;
    }

    public String getMust_modify_info() {
        return must_modify_info;
    }

    public String getRemote_uuid() {
        return remote_uuid;
    }

    /**
     * Shares its simple name with com.qy.vnc.activity.bean.DepartmentBean, so code outside must
     * write UserInfo.DepartmentBean to reach this one.
     */
    public static class DepartmentBean {
        private String id;
        private String name;
        private String is_top;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIs_top() {
            return is_top;
        }
    }

    /** 远程 P2P 服务器配置 */
    public static class ConfigsBean {
        /**
         * The address and both ports are Strings, so code opening a connection must parse the
         * ports into numbers first.
         */
        private String p2p_ip;
        private String p2p_port;
        private String p2p_transferport;

        public String getP2p_ip() {
            return p2p_ip;
        }

        public String getP2p_port() {
            return p2p_port;
        }

        public String getP2p_transferport() {
            return p2p_transferport;
        }
    }

    /** 模块权限，原样保存 */
    public static class ModulesBeanX {
    }
}
