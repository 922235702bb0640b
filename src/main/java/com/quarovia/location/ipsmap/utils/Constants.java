/*
 * Reads the host application's display label from its manifest through the package manager.
 */
package com.quarovia.location.ipsmap.utils;

import android.content.Context;

public class Constants {

    /** The host app's label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
