/*
 * Reply container whose public fields mirror a nested reply: STATUS and MESSAGE strings plus a
 * DATA list of user records. Each record carries profile and connection strings, a ROLES object
 * with seven permission groups and an UNREAD object of counts, all held as strings in static
 * nested classes without methods.
 */
package com.qy.vnc.modle;

import java.util.List;

public class WXLoginInfo {

    /**
     * DATA is null until assigned and may be empty, so check both before calling DATA.get(0).
     */
    public List<DATABean> DATA;
    public String STATUS;
    public String MESSAGE;

    public static class DATABean {

        public String ADDRESS;
        public String CITY;
        public String CLEAR_TEXT;
        public String COMPANY_NAME;
        public String COUNTY;
        public String DEPARTMENT;
        public String EMAIL;
        public String ID;
        public String IMGURL;
        public String MOBILE;
        public String NAME;
        /**
         * P2P_IP, P2P_PORT and P2P_TRANSFERPORT are strings; port fields must be parsed before
         * numeric use, e.g. Integer.parseInt("8000") gives 8000.
         */
        public String P2P_IP;
        public String P2P_PORT;
        public String P2P_TRANSFERPORT;
        public String PHONE;
        public String POINTS;
        public String PROVINCE;
        public String QQ;
        /**
         * ROLES and UNREAD are object references that stay null when not filled, so ROLES.NOTICE
         * needs a null check on ROLES first.
         */
        public ROLESBean ROLES;
        /**
         * SCORE and POINTS are separate fields; neither is derived from the other.
         */
        public String SCORE;
        public String TYPE;
        public String TYPE_NAME;
        public String UNIONID;
        public UNREADBean UNREAD;
        public String USER_NAME;

        public static class ROLESBean {

            public NOTICEBean NOTICE;
            public REMOTEBean REMOTE;
            public SALETASKBean SALETASK;
            public SCHEDULEBean SCHEDULE;
            public SIGNBean SIGN;
            public SIGNSETBean SIGN_SET;
            public TASKBean TASK;

            /**
             * Each permission flag (DELETE, INSERT, SEARCH, UPDATE) is a String rather than a
             * boolean, so callers compare its text.
             */
            public static class NOTICEBean {

                public String DELETE;
                public String INSERT;
                public String SEARCH;
                public String UPDATE;
            }

            /**
             * REMOTEBean is the only group with a fifth flag, REMOTE, on top of the four shared
             * ones.
             */
            public static class REMOTEBean {

                public String DELETE;
                public String INSERT;
                public String REMOTE;
                public String SEARCH;
                public String UPDATE;
            }

            public static class SALETASKBean {

                public String DELETE;
                public String INSERT;
                public String SEARCH;
                public String UPDATE;
            }

            public static class SCHEDULEBean {

                public String DELETE;
                public String INSERT;
                public String SEARCH;
                public String UPDATE;
            }

            public static class SIGNBean {

                public String DELETE;
                public String INSERT;
                public String SEARCH;
                public String UPDATE;
            }

            public static class SIGNSETBean {

                public String DELETE;
                public String INSERT;
                public String SEARCH;
                public String UPDATE;
            }

            public static class TASKBean {

                public String DELETE;
                public String INSERT;
                public String SEARCH;
                public String UPDATE;
            }
        }

        /**
         * Unread counts are strings; ALL is not computed from the FUN* and TAB* entries and must
         * be read as sent.
         */
        public static class UNREADBean {

            public String ALL;
            public String FUNNOTICE;
            public String FUNSALETASK;
            public String FUNSCHEDULE;
            public String FUNTASK;
            public String TABHOMEPAGE;
            public String TABREMOTE;
            public String TABSET;
            public String TABWORK;
        }
    }
}
