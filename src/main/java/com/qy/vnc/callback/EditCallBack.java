/*
 * Callback that passes back a modify type together with two strings, text and Phone, in one call.
 */
package com.qy.vnc.callback;

public interface EditCallBack {
    public void setResult(int modifyType,String text,String Phone);
}
