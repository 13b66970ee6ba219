/*
 * One day's sign overview in two halves. lastest holds a count and, for each signer, the latest
 * record with its creator, time, address and that day's sign count. not_sign_users holds a count
 * and the users as PersonInfo. Each count is text sent beside its list, so nothing here checks
 * that number matches the size of data.
 */
package com.qy.vnc.activity.sign.bean;

import com.qy.vnc.approval.tree.PersonInfo;

import java.util.List;

/**
 * 当天签到情况: the latest sign of everyone who signed, and the users who did not sign.
 */
public class GroupSignInfo {
    private LastestBean lastest;
    private Not_sign_usersBean not_sign_users;

    public LastestBean getLastest() {
        return lastest;
    }

    public Not_sign_usersBean getNot_sign_users() {
        return not_sign_users;
    }

    public static class LastestBean {
        /**
         * The signer count as received, not derived from data.
         */
        private String number;
        private List<DataBean> data;

        public String getNumber() {
            return number;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 签到记录: number is how many times the creator signed that day.
         */
        public static class DataBean {
            private CreatorBean creator;
            private String create_time_text;
            private String number;
            private String gps_address;

            public CreatorBean getCreator() {
                return creator;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }

            public String getNumber() {
                return number;
            }

            public String getGps_address() {
                return gps_address;
            }

            /**
             * Identity and avatar of the signer for one row.
             */
            public static class CreatorBean {
                private String id;
                private String realname;
                private String avatar;

                public String getId() {
                    return id;
                }

                public String getRealname() {
                    return realname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }

    public static class Not_sign_usersBean {
        /**
         * The count of users who did not sign, as received; data reuses PersonInfo rather than its
         * own bean.
         */
        private String number;
        private List<PersonInfo> data;

        public String getNumber() {
            return number;
        }

        public List<PersonInfo> getData() {
            return data;
        }
    }
}
