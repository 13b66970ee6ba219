/*
 * Holds a STATUS string, a MESSAGE string and one DATABean of fifteen public String fields, with
 * no methods.
 */
package com.qy.vnc.modle;

public class Personage {

    public String STATUS;
    public String MESSAGE;
    /**
     * A single object rather than a list; it is null when not assigned.
     */
    public DATABean DATA;

    public static class DATABean {

        public String NAME;
        public String USER_NAME;
        public String ADDRESS;
        public String TYPE;
        public String IMGURL;
        public String PROVINCE;
        public String CITY;
        public String COUNTY;
        public String PHONE;
        public String QQ;
        public String UNIONID;
        public String EMAIL;
        public String MOBILE;
        public String POINTS;
        public String ID;
    }
}
