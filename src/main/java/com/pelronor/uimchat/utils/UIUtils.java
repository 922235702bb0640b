/*
 * Application-wide UI helpers. They show toasts, read resources through UIMApp's context, convert
 * dp to pixels and post delayed tasks, all through one main-thread handler.
 */
package com.pelronor.uimchat.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.pelronor.uimchat.base.UIMApp;

public class UIUtils {

    /**
     * The handler is bound to the main looper, so toasts and tasks posted from any thread run on
     * the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        handler.post(() -> Toast.makeText(UIMApp.getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static String getString(int resId) {
        return UIMApp.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(UIMApp.getContext(), resId);
    }

    public static int dip2Px(int dip) {
        // Uses the system display density, and the +0.5 rounds to the nearest pixel. For example
        // 15 dip at density 1.5 gives 22.5 + 0.5, which truncates to 23.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
