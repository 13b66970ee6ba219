/*
 * Callback for parsed HTTP results, either one map or a list of maps, each tagged with the
 * caller's integer requestType so one listener can tell requests apart.
 */
package com.qy.vnc.utils;

import java.util.HashMap;
import java.util.List;

/**
 * 用来回调返回的数据
 *
 */
public interface GetHttpData {

    //返回hashMap类型的结果
    void getMapDataBack(HashMap<String, Object> resultMap, Integer requestType);

    //返回List<HashMap> 类型的结果
    void getListDataBack(List<HashMap<String, Object>> mlist, Integer requestType);

    void getMapDataBackFromSend(HashMap<String, Object> resultMap, Integer requestType);

}
