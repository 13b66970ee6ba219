/*
 * Public-field holder with MESSAGE and SUCCESS text and a nested DATA object, which carries an
 * UNREADNUM count as text, a DETAIL_URL, and two lists of nested records; all fields are public
 * and every value, counts included, is a String.
 */
package com.qy.vnc.modle;

import java.util.List;

public class HomeInfo {

    public String MESSAGE;
    public DATABean DATA;
    public String SUCCESS;

    public static class DATABean {

        public String UNREADNUM;
        public String DETAIL_URL;
        /**
         * Each ADLIST entry pairs an image link with a title, target URL and contents text.
         */
        public List<ADLISTBean> ADLIST;
        /**
         * Each DLIST entry describes one item by user, department, mode, time label, title and
         * URL.
         */
        public List<DLISTBean> DLIST;

        public static class ADLISTBean {

            public String IMAGELINK;
            public String TITLE;
            public String URL;
            public String CONTENTS;
        }

        public static class DLISTBean {

            public String USERNAME;
            public String MODENAME;
            public String USERPHOTO;
            public String DEPTNAME;
            public String TIMENAME;
            public String TITLE;
            public String USERID;
            public String AUTONO;
            public String MODE;
            public String URL;
        }
    }
}
