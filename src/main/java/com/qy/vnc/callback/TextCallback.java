/*
 * Callback that passes back a modify type and two strings in a single call.
 */
package com.qy.vnc.callback;

public interface TextCallback {
    void setResult(int modifyType,String text1,String text2);
}
