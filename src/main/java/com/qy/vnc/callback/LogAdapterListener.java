/*
 * Listener through which one LogMenusInfo item is handed to its receiver.
 */
package com.qy.vnc.callback;

import com.qy.vnc.activity.bean.LogMenusInfo;

public interface LogAdapterListener {
    public void setBean(LogMenusInfo bean);
}
