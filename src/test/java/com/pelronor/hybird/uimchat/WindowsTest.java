/*
 * Tests how the launcher's page opens windows and native fragments. startUrl is followed by
 * building NewMDActivity from the intent the launcher started, checking its window parameters, and
 * calling backToStart from the new window's own web view. The frame-group test logs in against an
 * ImServer, opens and closes two native fragments through the "window" module, and checks them in
 * the support FragmentManager by tag.
 */
package com.pelronor.hybird.uimchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.ui.main.contact.view.folder.ContactsMainFragment;
import com.pelronor.uimchat.ui.main.session.RecentMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Windows (startUrl, backToStart) and native frame pages in a window. */
@RunWith(RobolectricTestRunner.class)
public class WindowsTest {

    @Test
    public void startUrlOpensAWindowAndBackToStartClosesIt() throws Exception {
        Page page = new Page();
        page.call("initUIMClient", "{}", "init");
        page.call("startUrl", "{\"name\":\"detail\",\"pageParam\":{\"id\":7},\"bounces\":true}", "open");
        // Robolectric records the intent but does not start the activity, so the window is built
        // from that intent by hand.
        Intent intent = shadowOf(page.launcher).getNextStartedActivity();
        NewMDActivity window = Robolectric.buildActivity(NewMDActivity.class, intent).setup().get();
        assertEquals("detail", window.getWindowParam().name);
        // The pageParam object reaches the window as its JSON text.
        assertEquals("{\"id\":7}", window.getWindowParam().mdpageParams);
        assertTrue(window.getWindowParam().windowBounces);
        window.getWebview().call("uim", "backToStart", "{}", "back");
        // backToStart finishes the window it is called in.
        assertTrue(window.isFinishing());
    }

    @Test
    public void recentMsgAndDepartmentShowTheirFragmentsUntilClosed() throws Exception {
        // Only this test needs the server; try/finally resets the client and stops the server even
        // when an assertion fails.
        ImServer server = ImServer.start();
        try {
            Page page = new Page().login("u1");
            for (String widget : new String[] {"recentMsg", "department"}) {
                // The "window" module answers synchronously with "true" for each widget.
                assertEquals("true", page.launcher.getWebview().call("window", "openFrameGroup", "{\"widgetId\":\"" + widget + "\"}", "f"));
            }
            // Idling lets the fragment transactions commit before the fragments are looked up by
            // tag.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment recent = page.launcher.getSupportFragmentManager().findFragmentByTag("recentMsg");
            assertTrue(recent instanceof RecentMessageFragment && recent.isVisible());
            Fragment dept = page.launcher.getSupportFragmentManager().findFragmentByTag("department");
            assertTrue(dept instanceof ContactsMainFragment && dept.isVisible());
            for (String widget : new String[] {"recentMsg", "department"}) {
                assertEquals("true", page.launcher.getWebview().call("window", "closeFrameGroup", "{\"widgetId\":\"" + widget + "\"}", "f"));
                // The check comes right after the call with no idling, so closing must remove the
                // fragment at once.
                assertNull(page.launcher.getSupportFragmentManager().findFragmentByTag(widget));
            }
        } finally {
            Page.reset();
            server.stop();
        }
    }
}
