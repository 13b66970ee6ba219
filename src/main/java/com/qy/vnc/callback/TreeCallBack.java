/*
 * Callback that hands a whole list of PersonInfo entries to its receiver at once.
 */
package com.qy.vnc.callback;

import com.qy.vnc.approval.tree.PersonInfo;

import java.util.List;

public interface TreeCallBack {
    public void setItems(List<PersonInfo> personInfos);
}
