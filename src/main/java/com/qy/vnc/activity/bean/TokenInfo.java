/*
 * Holds the tokens of a token response, read only through getters.
 */
package com.qy.vnc.activity.bean;

/**
 * oauth2/token 返回的令牌 (expires_in 为秒)
 */
public class TokenInfo {
    private String access_token;
    private String refresh_token;
    /**
     * An int, so it can be used in arithmetic without parsing.
     */
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }
}
