package com.qy.vnc.modle;

import java.util.List;

/**
 * 资源库首页: the banner pictures and the resource categories.
 */
public class ResourceInfo {

    /**
     * Fields are public and read directly. Only TYPEBean adds getters.
     */
    public DATABean DATA;

    public static class DATABean {

        public List<BANNERBean> BANNER;
        public List<TYPEBean> TYPE;

        public static class BANNERBean {

            /**
             * IMAGELINK is the picture and TITLE its caption, both stored as received.
             */
            public String IMAGELINK;
            public String TITLE;
        }

        /**
         * 资源分类: id, name and icon of a category.
         */
        public static class TYPEBean {

            public String ID;
            public String RESNAME;
            public String IMAGEURL;

            public String getID() {
                return ID;
            }

            public String getRESNAME() {
                return RESNAME;
            }
        }
    }
}
