/*
 * Holds a message, a status and a list of DATABean entries, each carrying five public strings and
 * no methods.
 */
package com.qy.vnc.modle;

import java.util.List;

public class LogDetailZanInfo {

    public String MESSAGE;
    public String STATUS;
    public List<DATABean> DATA;

    public static class DATABean {
        public String COMMENTS;
        public String CREATETIME;
        public String GPSADDRESS;
        public String USERNAME;
        public String USERPHOTO;
    }
}
