/*
 * Identifies the vendor ROM by reading one system property per vendor through reflection on
 * android.os.SystemProperties.get. A non-empty value means the phone runs that ROM. Any reflection
 * failure yields null, which reads as not that ROM.
 */
package com.pelronor.messagepush.utils;

import android.text.TextUtils;

/**
 * Tells the phone's ROM by the system property each ROM sets.
 */
public class RomUtil {

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getProp("ro.vivo.os.version"));
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom"));
    }

    private static String getProp(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
