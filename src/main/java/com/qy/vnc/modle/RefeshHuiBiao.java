/*
 * Holds STATUS and MESSAGE strings and one DATABean of nine public String fields; these match
 * LoginInfo's UNREADBean except that FUNAPPROVAL is absent.
 */
package com.qy.vnc.modle;

public class RefeshHuiBiao {

    public String STATUS;
    public String MESSAGE;
    public DATABean DATA;

    public static class DATABean {

        public String ALL;
        public String TABHOMEPAGE;
        public String TABWORK;
        public String TABREMOTE;
        public String TABSET;
        public String FUNTASK;
        public String FUNNOTICE;
        public String FUNSCHEDULE;
        public String FUNSALETASK;
    }
}
