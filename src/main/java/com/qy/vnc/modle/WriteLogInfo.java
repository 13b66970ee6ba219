/*
 * Reply holder: STATUS and MESSAGE strings plus a list of CODENO/CODENAME pairs.
 */
package com.qy.vnc.modle;

import java.util.List;

public class WriteLogInfo {

    public List<DATABean> DATA;
    public String MESSAGE;
    public String STATUS;

    public static class DATABean {

        public String CODENO;
        public String CODENAME;
    }
}
