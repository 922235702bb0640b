/*
 * Holds one application context in a static field and uses it to show short toasts from anywhere.
 */
package com.quarovia.location.ipsmap.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the map screen sets the context.
 */
public class T {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShort(int resId) {
        // init has to be called first, since the static context is null until then.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
