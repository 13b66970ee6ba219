/*
 * Converts between JSON text and Java objects through one shared Gson instance.
 */
package com.qy.vnc.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 与实体类互转
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * A JSON array to a list of beans; an empty list when the text holds no array.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        // Null or empty text skips the parser and gives an empty list, and so does JSON that is
        // valid but not an array.
        JsonElement element = json == null || json.isEmpty() ? null : new JsonParser().parse(json);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(gson.fromJson(item, cls));
            }
        }
        return list;
    }

    public static String listToJsonArray(List<?> list) {
        // A null list is written as [] rather than null.
        return gson.toJson(list == null ? new ArrayList<>() : list);
    }

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }
}
