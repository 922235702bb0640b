package com.pelronor.hybird.md.engine.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Module helpers: the engine config shipped in assets and the engine log.
 */
public class MDModlueUtil {

    public static final String TAG = "MDEngine";
    public static final String CONFIG_FILE = "md_config.json";

    private static JSONObject config;

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * The engine config: the start page, the module table and the third-party configs.
     */
    public static synchronized JSONObject getConfig(Context context) {
        if (config == null) {
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                config = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("engine config " + CONFIG_FILE, e);
            }
        }
        return config;
    }

    /**
     * The third-party config under the key, as a JSON string (null when absent).
     */
    public static String getThirdConfigInfo(String key, Context context) {
        JSONObject third = getConfig(context).optJSONObject("thirdConfig");
        JSONObject info = third == null ? null : third.optJSONObject(key);
        return info == null ? null : info.toString();
    }
}
