package com.pelronor.uimcore.utils;

import android.content.Context;

/**
 * Holds the application context for the utils that need one (SPUtils, ToastUtils); the IM
 * client's init sets it.
 */
public final class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init was not called");
        }
        return context;
    }
}
