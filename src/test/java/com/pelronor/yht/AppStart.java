/*
 * Runs the app's launcher under Robolectric against a freshly started server and replays page
 * calls given in the calls system property, printing each answer and the app's bridge log lines.
 * Each call is split into module, method and JSON, passed through the web view's call with a new
 * callback id, and followed by settle, which keeps running the main looper until the log has been
 * quiet for a second. Each activity the launcher then started is built and shown: its visible view
 * tree is printed and a PNG of it is saved under a running number. The logged and screens counters
 * keep their place across calls.
 */
package com.pelronor.yht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.imserver.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start (README): opens the launcher under Robolectric, makes the page calls of -Dcalls
 * ("module.method {json}", separated by ';') through the web view's bridge as the page would,
 * prints each answer and event, and prints and saves (target/screens/) each screen shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    /**
     * Index of the next bridge log line to print, so settle prints each line once across all
     * calls.
     */
    private int logged;
    /**
     * Running number in the saved file names, so the files sort in the order the screens were
     * shown.
     */
    private int screens;
    private ImServer server;

    @Before
    public void startServer() throws Exception {
        server = ImServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        MDMainActivity launcher = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        settle();
        show(launcher);
        int n = 0;
        // An unset property gives an empty string and so no calls; empty pieces, such as after a
        // trailing ';', are skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) {
                continue;
            }
            // Without a space the method runs to the end and the JSON defaults to "{}"; "uim.login
            // {}" gives module uim, method login and JSON "{}".
            int space = call.indexOf(' ') < 0 ? call.length() : call.indexOf(' ');
            String module = call.substring(0, call.indexOf('.'));
            String method = call.substring(call.indexOf('.') + 1, space);
            String json = space < call.length() ? call.substring(space + 1).trim() : "{}";
            System.out.println("> " + module + "." + method + " " + json);
            // Callback ids count up from cb1, one per call; a non-null return is printed as the
            // call's direct answer.
            String result = launcher.getWebview().call(module, method, json, "cb" + (++n));
            if (result != null) {
                System.out.println("< returned " + result);
            }
            settle();
            // Activities are built in the order they were started, until the launcher's queue is
            // empty.
            for (Intent next; (next = shadowOf(launcher).getNextStartedActivity()) != null; ) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                show(Robolectric.buildActivity(type, next).setup().get());
            }
        }
    }

    /** Runs the main looper until no answer has come for a second (at most 15 s). */
    private void settle() throws InterruptedException {
        // quiet is pushed a second ahead by every new log line, while end caps the whole wait at
        // 15 s.
        long quiet = System.currentTimeMillis() + 1000, end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < Math.min(quiet, end)) {
            // idle runs only what is already due, so the sleep below gives the background threads
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(MDModlueUtil.TAG);
            for (; logged < logs.size(); logged++) {
                System.out.println("< " + logs.get(logged).msg);
                quiet = System.currentTimeMillis() + 1000;
            }
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + activity.getClass().getName());
        print(root, "  ");
        // A view that has not been laid out has zero size, and a bitmap needs at least 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file);
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An id of 0 or less has no resource name to look up.
        String id = view.getId() > 0 && view.getResources() != null ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private String safeName(View view) {
        try {
            // getResourceEntryName throws when the id has no entry in the resources, and the name
            // is then left out.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
