/*
 * Holds STATUS, DATA and MESSAGE, all as public String fields with no methods.
 */
package com.qy.vnc.modle;

public class NoticeOther {

    public String STATUS;
    public String DATA;
    public String MESSAGE;


}
