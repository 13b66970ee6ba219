/*
 * Maps a system-code response whose DATA array holds pairs of code number and code name; the
 * upper-case field names are spelled exactly as the keys shown in the class comment.
 */
package com.qy.vnc.modle;

import java.util.List;

/**
 * 系统代码 (legacy interface.php type=getsyscode): {DATA:[{CODENO, CODENAME}]}.
 */
public class ContantInfo {
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public static class DATABean {
        private String CODENO;
        private String CODENAME;

        public String getCODENO() {
            return CODENO;
        }

        public String getCODENAME() {
            return CODENAME;
        }
    }
}
