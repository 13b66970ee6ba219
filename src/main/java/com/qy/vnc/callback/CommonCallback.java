/*
 * Single-method listener that hands one integer result back to whoever registered it.
 */
package com.qy.vnc.callback;

public interface CommonCallback {
    void setResult(int result);
}
