/*
 * Callback with two overloads, a modify type alone or a modify type with one string, so
 * implementers must handle both.
 */
package com.qy.vnc.callback;

public interface TextIntCallBack {
    public void setResult(int modifyType);
    public void setResult(int modifyType,String by);
}
