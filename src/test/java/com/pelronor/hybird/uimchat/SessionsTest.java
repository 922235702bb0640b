/*
 * Checks, on a logged-in page against an ImServer, how the session list and the unread count
 * change when another user sends a text over the server's HTTP API. Before the message arrives,
 * the count is read as a return value. Afterwards it is read through an unread listener and
 * through a callback, and the session list is checked for both senders.
 */
package com.pelronor.hybird.uimchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelronor.imserver.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** getSessionList, getUnreadMsgNum and addUnReadListener. */
@RunWith(RobolectricTestRunner.class)
public class SessionsTest {

    private ImServer server;

    @Before
    public void start() throws Exception {
        server = ImServer.start();
    }

    @After
    public void stop() {
        Page.reset();
        server.stop();
    }

    @Test
    public void sessionsAndUnreadCountFollowAMessageFromAnotherUser() throws Exception {
        Page page = new Page().login("u1");
        // the seeded app account's notice is the one unread message
        assertEquals("1", page.call("getUnreadMsgNum", "{}", ""));
        // Registered before the text is sent, so the listener's first answer already carries the
        // new count.
        page.call("addUnReadListener", "{}", "unread");
        Page.sendText("u2", "u1", "hello");
        assertEquals("{\"code\":0,\"msg\":\"成功\",\"result\":\"2\"} ", page.answer("unread", 1));
        // With a callbackId the call returns "0" right away and sends the real count in its
        // callback, unlike the call without an id above.
        assertEquals("0", page.call("getUnreadMsgNum", "{}", "num"));
        assertEquals("{\"code\":0,\"msg\":\"成功\",\"result\":\"2\"} ", page.answer("num", 1));
        page.call("getSessionList", "{}", "list");
        String list = page.answer("list", 1);
        // The list is a JSON string nested in the answer, hence the escaped quotes; it must
        // include both the new session with u2 and the app account's a1.
        assertTrue(list, list.contains("\\\"id\\\":\\\"u2\\\"") && list.contains("\\\"id\\\":\\\"a1\\\""));
    }
}
