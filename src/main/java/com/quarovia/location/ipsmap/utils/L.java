/*
 * Thin wrapper that writes each message to the Android log at error level.
 */
package com.quarovia.location.ipsmap.utils;

import android.util.Log;

public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
