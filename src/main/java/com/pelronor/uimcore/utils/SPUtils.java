/*
 * Stores strings and ints in a private preferences file named "spUtils", using the context from
 * Utils, which must be initialised first or getContext throws IllegalStateException. The singleton
 * keeps no state: each call fetches the preferences again, and apply updates them in memory at
 * once and writes to disk in the background.
 */
package com.pelronor.uimcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in the app's SharedPreferences.
 */
public final class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * "" when the key is absent.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    /**
     * defaultValue is returned when the key is absent.
     */
    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    private SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }
}
