/*
 * Thin wrappers over android.util.Log that write under one fixed tag at debug, info or warn level.
 */
package cn.com.torromex.sdk.msk.util;

import android.util.Log;

public class LogUtils {
    private static final String LOG_TAG = "SCCA_MOBILE_SHILED";
    /**
     * While this is false every method returns without logging; set it true to send output to
     * Logcat.
     */
    private static final Boolean USE_LOG = false;

    public static void debug(String content) {
        if (USE_LOG) {
            Log.d(LOG_TAG, content);
        }
    }

    public static void info(String content) {
        if (USE_LOG) {
            Log.i(LOG_TAG, content);
        }
    }

    public static void warn(String content) {
        if (USE_LOG) {
            Log.w(LOG_TAG, content);
        }
    }

    public static void warn(String content, Throwable throwable) {
        if (USE_LOG) {
            Log.w(LOG_TAG, content, throwable);
        }
    }
}
