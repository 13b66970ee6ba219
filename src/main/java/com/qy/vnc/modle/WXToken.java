/*
 * Plain token reply holder; expires_in is its only int field.
 */
package com.qy.vnc.modle;

public class WXToken {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
