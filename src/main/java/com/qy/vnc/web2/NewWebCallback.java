package com.qy.vnc.web2;

/**
 * 接口回调: every SaitianWebUtils call reports back through one of these, with the methodName the
 * caller passed in. result is the response body as JSON text; pageCount is "" when unknown.
 */
public interface NewWebCallback {

    /**
     * This is called for IOException failures, such as no connection or a timeout.
     */
    void onNetError(String methodName);

    void onRequestError(String methodName, String errorMessage);

    void onSuccess(String methodName, String pageCount, String message, String result);

    void RegetData(String methodName);
}
