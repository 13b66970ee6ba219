/*
 * Holds one resource from the legacy responses: id, title, content, view and recommendation texts,
 * two display values and two lists of image URLs. ResoureListDetailActivity builds a list of these
 * from a DATA array, and ResrouceDetailActivty builds one from a DATA object. Both read the title,
 * content and view text, and the detail screen also reads the recommendation text. The upper-case
 * names follow the response keys.
 */
package com.qy.vnc.modle;

import java.util.List;

/**
 * 资源条目: one resource of a list, built from the legacy list response.
 */
public class ResoureDetailInfo {
    private String ID;
    private String TITLE;
    private String CONTENT;
    private String VIEWTIMESNAME;
    private String RECOMMENDNAME;
    /**
     * SHOWIMAGE and PUBTYPE have setters but no getters, so code outside this class cannot read
     * them back.
     */
    private String SHOWIMAGE;
    private String PUBTYPE;
    private List<String> IMAGEURL;
    private List<String> IMAGEURL_HIGHT;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getVIEWTIMESNAME() {
        return VIEWTIMESNAME;
    }

    public void setVIEWTIMESNAME(String VIEWTIMESNAME) {
        this.VIEWTIMESNAME = VIEWTIMESNAME;
    }

    public String getRECOMMENDNAME() {
        return RECOMMENDNAME;
    }

    public void setRECOMMENDNAME(String RECOMMENDNAME) {
        this.RECOMMENDNAME = RECOMMENDNAME;
    }

    public void setSHOWIMAGE(String SHOWIMAGE) {
        this.SHOWIMAGE = SHOWIMAGE;
    }

    public void setPUBTYPE(String PUBTYPE) {
        this.PUBTYPE = PUBTYPE;
    }

    /**
     * IMAGEURL and IMAGEURL_HIGHT are separate lists; nothing here ties their entries to each
     * other by index.
     */
    public List<String> getIMAGEURL() {
        return IMAGEURL;
    }

    public void setIMAGEURL(List<String> IMAGEURL) {
        this.IMAGEURL = IMAGEURL;
    }

    public List<String> getIMAGEURL_HIGHT() {
        return IMAGEURL_HIGHT;
    }

    public void setIMAGEURL_HIGHT(List<String> IMAGEURL_HIGHT) {
        this.IMAGEURL_HIGHT = IMAGEURL_HIGHT;
    }
}
