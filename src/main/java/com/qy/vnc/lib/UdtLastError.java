/*
 * Holds a numeric error code with its text; UdtApi.getLastError returns this type.
 */
package com.qy.vnc.lib;

public class UdtLastError {

    public int errorCode;
    public String errorDesc;

    public UdtLastError(int code, String errDesc)
    {
        errorCode = code;
        errorDesc = errDesc;
    }
}
