/*
 * Queries the ActivityManager, PackageManager and AudioManager system services about this app and
 * others. Each method falls back to a fixed answer when a service, a process list or a package is
 * missing: false, or the normal ringer mode.
 */
package com.pelronor.uimchat.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.pelronor.uimchat.base.UIMApp;

import java.util.List;

/**
 * Facts about this app and others on the device.
 */
public class AppUtils {

    /**
     * Whether a process of the package is running.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, and on recent Android versions it may list only
        // the caller's own processes, so other packages may not be found.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether this app's process is in the foreground.
     */
    public static boolean isAppForeground() {
        Context context = UIMApp.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    // The first process named after this package decides the answer. Any
                    // importance other than foreground, such as visible, gives false.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static boolean isInstallApp(String packageName) {
        try {
            UIMApp.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo throws instead of returning null for an absent package, so the
            // exception is the not-installed answer.
            return false;
        }
    }

    /**
     * The ringer mode: 0 silent, 1 vibrate, 2 normal.
     */
    public static int getAudioManager(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? AudioManager.RINGER_MODE_NORMAL : audioManager.getRingerMode();
    }
}
