/*
 * Holds STATUS, MESSAGE and a single DATA object with an ID and image URL strings.
 */
package com.qy.vnc.modle;

import java.util.List;

public class SplashInfo {

    public String STATUS;
    public String MESSAGE;
    public DATABean DATA;

    public static class DATABean {

        public String ID;
        public List<String> IMAGEURL;

    }
}
