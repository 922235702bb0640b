/*
 * Holds one eagerly created Gson behind a singleton, so every JSON-to-object conversion in the
 * engine shares it.
 */
package com.pelronor.hybird.md.engine.util;

import com.google.gson.Gson;

/**
 * The engine's shared Gson.
 */
public class MDGsonUtil {

    private static final MDGsonUtil instance = new MDGsonUtil();
    private final Gson gson = new Gson();

    public static MDGsonUtil getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
