/*
 * Sends a form-encoded POST with Apache HttpClient, reads the body as UTF-8 text and parses it
 * with Jackson into a map. Both public methods hand straight to the private post routine, so they
 * return the same result for the same request. The lazily created singleton keeps no state between
 * requests, and each call builds a new client.
 */
package com.qy.vnc.utils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旧接口的POST请求（Apache HttpClient），返回解析后的JSON：键 "STATUS"（"1"/"0"）和 "DATA"
 * （对象为HashMap，数组为List&lt;HashMap&gt;）。请求失败、非200或解析失败时返回null。
 * 会阻塞，只能在子线程里调用。
 */
public class HttpUtils {

    private static HttpUtils mInstance = null;

    public static HttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new HttpUtils();
        }
        return mInstance;
    }

    public HashMap<String, Object> getMapResultByPost(String url, List<NameValuePair> params) {
        return post(url, params);
    }

    /** 与getMapResultByPost相同，DATA为数组时解析成List&lt;HashMap&lt;String, Object&gt;&gt; */
    public HashMap<String, Object> getListResultByPost(String url, List<NameValuePair> params) {
        // Same call as getMapResultByPost; whether DATA holds a map or a list depends only on the
        // response JSON.
        return post(url, params);
    }

    /**
     * Any exception ends in null, including a reply whose top-level JSON is not an object. Any
     * status other than 200 also gives null.
     */
    @SuppressWarnings("unchecked")
    private HashMap<String, Object> post(String url, List<NameValuePair> params) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            httpPost.addHeader("charset", HTTP.UTF_8);
            if (params != null) {
                // Without params the request is sent with no body.
                httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            }
            HttpResponse resp = httpClient.execute(httpPost);
            if (resp.getStatusLine().getStatusCode() != 200) {
                return null;
            }
            String result = EntityUtils.toString(resp.getEntity(), HTTP.UTF_8);
            // Jackson把JSON对象解析成LinkedHashMap（HashMap的子类），数组解析成ArrayList
            return (HashMap<String, Object>) new ObjectMapper().readValue(result, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
