/*
 * Static Logcat wrapper. Every public method goes through log, which drops the message unless init
 * enabled logging, prints a Throwable as its stack trace and any other object through
 * String.valueOf.
 */
package com.pelronor.uimcore.utils;

import android.util.Log;

/**
 * Logcat logger; logs only after init(true).
 */
public final class KLog {

    private static final String TAG = "KLog";
    private static boolean showLog;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void i(Object msg) {
        log(Log.INFO, TAG, msg);
    }

    public static void i(String tag, Object... objects) {
        log(Log.INFO, tag, join(objects));
    }

    public static void d(Object msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object... objects) {
        log(Log.DEBUG, tag, join(objects));
    }

    public static void e(Object msg) {
        log(Log.ERROR, TAG, msg);
    }

    private static void log(int priority, String tag, Object msg) {
        if (showLog) {
            Log.println(priority, tag, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
    }

    private static String join(Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object object : objects) {
            // Joins the arguments with single spaces; for example ("a", 1, null) becomes "a 1
            // null".
            sb.append(sb.length() == 0 ? "" : " ").append(object);
        }
        return sb.toString();
    }
}
