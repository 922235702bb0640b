/*
 * Static helpers: fromJson delegates to the shared Gson, and mapToJson wraps a map in an org.json
 * JSONObject.
 */
package com.pelronor.hybird.md.engine.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers for modules.
 */
public class MDJsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return MDGsonUtil.getInstance().fromJson(json, clazz);
    }

    public static JSONObject mapToJson(Map<String, Object> map) {
        return new JSONObject(map);
    }
}
