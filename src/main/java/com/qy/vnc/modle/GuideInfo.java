/*
 * Public-field holder: MESSAGE and STATUS text plus DATA carrying an ID and image URL list.
 */
package com.qy.vnc.modle;

import java.util.List;

public class GuideInfo {

    public String MESSAGE;
    public DATABean DATA;
    public String STATUS;

    public static class DATABean {

        public String ID;
        public List<String> IMAGEURL;
    }
}
