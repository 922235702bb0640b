/*
 * Shows toasts on the main looper from any calling thread: each show posts a Runnable through a
 * new main-thread Handler, and that Runnable builds the toast with the Utils context. Gravity and
 * offsets are static settings shared by every later toast.
 */
package com.pelronor.uimcore.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toasts from any thread; shown on the main thread.
 */
public final class ToastUtils {

    /**
     * -1 means no custom gravity, so toasts keep the platform placement until setGravity replaces
     * it.
     */
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        // The resource text is resolved on the calling thread, before the post.
        show(Utils.getContext().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Gravity and offsets are read when the Runnable runs, not when show was called.
                Toast toast = Toast.makeText(Utils.getContext(), text, duration);
                if (gravity != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            }
        });
    }
}
