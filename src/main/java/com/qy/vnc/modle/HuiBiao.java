/*
 * Public-field holder: MESSAGE and STATUS text plus DATA, whose String fields are named ALL or
 * after FUN* functions and TAB* tabs.
 */
package com.qy.vnc.modle;

public class HuiBiao {

    public String MESSAGE;
    public DATABean DATA;
    public String STATUS;

    public static class DATABean {

        public String FUNSALETASK;
        public String FUNSCHEDULE;
        public String ALL;
        public String FUNTASK;
        public String FUNNOTICE;
        public String TABREMOTE;
        public String TABWORK;
        public String TABSET;
        public String TABHOMEPAGE;
        public String FUNAPPROVAL;
    }
}
