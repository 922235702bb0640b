package com.pelronor.uimchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.uimchat.store.MainStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the IM screen tests share: the main looper run, a view by its text, the page's logout. */
public final class Screens {

    private static final List<Throwable> unhandled = new ArrayList<>();

    private Screens() {
    }

    /** Runs the main looper, with its clock, while the IO threads and the server answer. */
    public static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Keeps the errors nothing handled on the main thread from here on (Robolectric prints them; on the phone the app closes). */
    public static void watchUnhandled() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> unhandled.add(error));
    }

    /**
     * The page logs out; the IM client clears its stores (on main, once the server answers) before the next test logs in.
     * Fails on an error nothing handled since watchUnhandled or while the screens still open draw from the cleared stores.
     */
    public static void logOut(MDMainActivity page) throws InterruptedException {
        watchUnhandled();
        page.getWebview().call("uim", "loginOut", "{}", "cb0");
        for (long end = System.currentTimeMillis() + 20000; MainStore.ins().getLoginUser() != null; settle(100)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        settle(500);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        List<Throwable> errors = new ArrayList<>(unhandled);
        unhandled.clear();
        assertEquals(new ArrayList<>(), errors);
    }
}
