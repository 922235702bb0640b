package com.pelronor.hybird.md.engine.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device helpers.
 */
public class MDNativeUtils {

    /**
     * A UUID made once per installation and kept in preferences.
     */
    public static String getUUIDString(Context context) {
        SharedPreferences sp = context.getSharedPreferences("md_engine", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
