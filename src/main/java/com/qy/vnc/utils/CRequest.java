/*
 * A single static helper that turns the query part of a URL into a map from parameter names to
 * values, without URL-decoding them.
 */
package com.qy.vnc.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析URL中的参数
 */
public class CRequest {

    /**
     * 取 "?" 之后（"#" 之前）的参数，如 http://host/path?uuid=1&action=login 得到 {uuid=1, action=login}；
     * 没有 "=" 的参数值为空字符串，没有参数时返回空Map
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<String, String>();
        // A null URL is treated the same as a URL without a query.
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return map;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Empty pieces, such as those from a&&b or a trailing &, are skipped, and a name that
        // appears twice keeps its last value.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // The limit of 2 splits only at the first =, so a=b=c maps a to b=c.
            String[] keyValue = pair.split("=", 2);
            map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return map;
    }
}
