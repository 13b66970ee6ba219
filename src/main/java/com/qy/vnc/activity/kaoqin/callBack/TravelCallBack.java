/*
 * Lets a holder ask its implementer to delete the item at a position.
 */
package com.qy.vnc.activity.kaoqin.callBack;

public interface TravelCallBack {
    void deleteItem(int position);

}
