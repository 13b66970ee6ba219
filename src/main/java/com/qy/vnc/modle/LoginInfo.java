/*
 * Holds a STATUS string, a MESSAGE string and a list of DATABean entries. Each entry has many
 * String fields and three nested objects: a DATABean of the same type, a ROLESBean of seven groups
 * of strings, and an UNREADBean of ten strings. All members are public fields with no methods, so
 * callers read and assign them directly and must check each nested reference for null.
 */
package com.qy.vnc.modle;

import java.util.List;

public class LoginInfo {

    public String STATUS;
    public String MESSAGE;
    public List<DATABean> DATA;

    public static class DATABean {

        public String POINTS;
        public String ADDRESS;
        public String TYPE_NAME;
        public String TYPE;
        public String IMGURL;
        public String PROVINCE;
        public String CITY;
        public String COUNTY;
        public String PHONE;
        public String QQ;
        public String UNIONID;
        public String EMAIL;
        public String NAME;
        public String USER_NAME;
        public String MOBILE;
        public String CLEAR_TEXT;
        /**
         * A DATABean can hold another DATABean here, so entries can nest to any depth; the chain
         * ends where this field is null.
         */
        public DATABean DATA;
        public String P2P_IP;
        public String P2P_PORT;
        public String P2P_TRANSFERPORT;
        public ROLESBean ROLES;
        public UNREADBean UNREAD;
        public String COMPANY_NAME;
        public String DEPARTMENT;
        public String SCORE;
        public String ID;

        public static class FUNDATABean {
            public String FUNAPPROVAL;
        }


        /**
         * Seven nested beans, each with INSERT, DELETE, SEARCH and UPDATE strings; REMOTEBean adds
         * a fifth string, REMOTE.
         */
        public static class ROLESBean {

            public SIGNBean SIGN;
            public TASKBean TASK;
            public SCHEDULEBean SCHEDULE;
            public SIGNSETBean SIGN_SET;
            public SALETASKBean SALETASK;
            public NOTICEBean NOTICE;
            public REMOTEBean REMOTE;

            /**
             * SIGNBean through NOTICEBean have identical fields but are distinct types, so a value
             * of one cannot be assigned to another's field without copying each string.
             */
            public static class SIGNBean {

                public String INSERT;
                public String DELETE;
                public String SEARCH;
                public String UPDATE;
            }

            public static class TASKBean {

                public String INSERT;
                public String DELETE;
                public String SEARCH;
                public String UPDATE;
            }

            public static class SCHEDULEBean {

                public String INSERT;
                public String DELETE;
                public String SEARCH;
                public String UPDATE;
            }

            public static class SIGNSETBean {

                public String INSERT;
                public String DELETE;
                public String SEARCH;
                public String UPDATE;
            }

            public static class SALETASKBean {

                public String INSERT;
                public String DELETE;
                public String SEARCH;
                public String UPDATE;
            }

            public static class NOTICEBean {

                public String INSERT;
                public String DELETE;
                public String SEARCH;
                public String UPDATE;
            }

            public static class REMOTEBean {

                public String INSERT;
                public String DELETE;
                public String REMOTE;
                public String SEARCH;
                public String UPDATE;
            }
        }

        /**
         * All ten values are strings, so summing them needs parsing first, and null or non-numeric
         * text makes Integer.parseInt throw.
         */
        public static class UNREADBean {

            public String ALL;
            public String TABHOMEPAGE;
            public String TABWORK;
            public String TABREMOTE;
            public String TABSET;
            public String FUNTASK;
            public String FUNNOTICE;
            public String FUNSCHEDULE;
            public String FUNAPPROVAL;
            public String FUNSALETASK;
        }
    }
}
