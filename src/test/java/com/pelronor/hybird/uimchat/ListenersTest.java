/*
 * Logs a page in as u1 against a local IM server and registers three listeners. It then checks
 * that each callback id receives its pushed event: a text message, a custom notification and an
 * OOGE button tap. Clearing receiveMsg and removing customNotify must each answer with the fixed
 * success JSON. A message listener added afterwards still gets the next message, while the old ids
 * get no second answer. clearListener without a listenerType must answer with the error JSON.
 */
package com.pelronor.hybird.uimchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.sdk.UIMOOGEMsgClickListener;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.vo.OOGEOperate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** addMsgListener, addCustomNotifyListener, addOogeListener, clearListener and removeListener. */
@RunWith(RobolectricTestRunner.class)
public class ListenersTest {

    /**
     * The trailing space is part of the answer as the page receives it.
     */
    private static final String REMOVED = "{\"code\":0,\"msg\":\"成功\",\"result\":\"移除监听成功\"} ";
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
    public void listenersTellThePageUntilClearedOrRemoved() throws Exception {
        Page page = new Page().login("u1");
        page.call("addMsgListener", "{}", "msg");
        page.call("addCustomNotifyListener", "{}", "notify");
        page.call("addOogeListener", "{}", "ooge");
        Page.sendText("u2", "u1", "one");
        assertTrue(page.answer("msg", 1).contains("\\\"text\\\":\\\"one\\\""));
        server.customNotify("u1");
        assertEquals("{\"code\":0,\"msg\":\"成功\",\"result\":\"{}\"} ", page.answer("notify", 1));
        // a tap on an app-account message's button (the chat screen's OOGE row) tells the listeners
        OOGEOperate operate = new OOGEOperate();
        operate.setCallMethod("toast?msg=hi");
        // Calls every registered click listener directly, so the answer arrives without any screen
        // being shown.
        for (UIMOOGEMsgClickListener listener : UIMClient.mUIMOOGEMsgClickListeners) {
            listener.oogeMsgClick(new Message(), operate);
        }
        assertTrue(page.answer("ooge", 1).contains("toast?msg=hi"));

        page.call("clearListener", "{\"listenerType\":\"receiveMsg\"}", "clear");
        assertEquals(REMOVED, page.answer("clear", 1));
        page.call("addMsgListener", "{}", "msg2");
        page.call("removeListener", "{\"listenerType\":\"customNotify\"}", "remove");
        assertEquals(REMOVED, page.answer("remove", 1));
        server.customNotify("u1");
        Page.sendText("u2", "u1", "two");
        assertTrue(page.answer("msg2", 1).contains("\\\"text\\\":\\\"two\\\""));
        // The msg and notify ids each hold only their first answer, so the later message and
        // notification reached no removed listener.
        assertEquals(1, page.answers("msg").size());
        assertEquals(1, page.answers("notify").size());
        // The body has no listenerType, which gives code -1 and "参数错误".
        page.call("clearListener", "{}", "bad");
        assertEquals("{\"code\":-1,\"msg\":\"失败\",\"result\":\"参数错误\"} ", page.answer("bad", 1));
    }
}
