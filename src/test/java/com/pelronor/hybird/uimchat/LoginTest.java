/*
 * Runs the page's login calls on a Robolectric launcher against an ImServer that is started before
 * each test and stopped after it. Each test drives the "uim" module through Page, then reads the
 * JSON answer logged for each callbackId or event name. Kick-out is checked twice: once as the
 * logged event, and once as the JavaScript the web view last evaluated. The after-step resets
 * Page's static client state before stopping the server, because Robolectric keeps statics from
 * test to test.
 */
package com.pelronor.hybird.uimchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.constant.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** initUIMClient and initData, login, currentLogin, loginOut and the kick-out event. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ImServer server;

    @Before
    public void start() throws Exception {
        server = ImServer.start();
    }

    @After
    public void stop() {
        // Reset comes first so the socket is dropped and every listener cleared while the server
        // still runs; the next test then starts logged out.
        Page.reset();
        server.stop();
    }

    @Test
    public void initUIMClientTakesTheConfiguredServersAndInitDataAnswersAfterTheSync() throws Exception {
        // Page.login runs initUIMClient, login and initData, then waits for the socket, so by now
        // initUIMClient has filled the Config URLs checked below.
        new Page().login("u1");
        assertEquals("http://127.0.0.1:18087", Config.socketUrl);
        assertEquals("http://127.0.0.1:18088", Config.MSG_HTTP_URL);
        assertEquals("http://127.0.0.1:18089/file/thumbnail?path=", Config.thumbailUrl);
        // the seeded app account's notice came with the sync
        assertEquals("a1", UIMClient.getSessionList().get(0).getId());
    }

    @Test
    public void loginCurrentLoginAndLoginOut() throws Exception {
        Page page = new Page();
        page.call("initUIMClient", "{}", "init");
        // A wrong password gives an answer made of the JSON, a space, then a second text; callback
        // answers that succeed end in just the space.
        page.call("login", "{\"uid\":\"u1\",\"pwd\":\"bad\"}", "bad");
        assertTrue(page.answer("bad", 1), page.answer("bad", 1).endsWith(",\"msg\":\"登录失败用户名或密码错误\"} 登录失败"));
        // With needInitData false, login answers without syncing data first.
        page.call("login", "{\"uid\":\"u1\",\"pwd\":\"123456\",\"needInitData\":false}", "login");
        assertEquals("{\"code\":0,\"msg\":\"登录成功\",\"result\":\"u1\"} ", page.answer("login", 1));
        page.call("currentLogin", "{}", "now");
        // The result is itself a JSON string, so its quotes are escaped once more inside the outer
        // JSON.
        assertEquals("{\"code\":0,\"msg\":\"获取成功\",\"result\":\"{\\\"uid\\\":\\\"u1\\\",\\\"isLoginIn\\\":1}\"} ", page.answer("now", 1));
        page.call("loginOut", "{}", "out");
        assertEquals("{\"code\":0,\"msg\":\"退出成功\"} ", page.answer("out", 1));
        page.call("currentLogin", "{}", "after");
        assertTrue(page.answer("after", 1).contains("\\\"isLoginIn\\\":0"));
    }

    @Test
    public void kickOutReachesThePageAsAnEvent() throws Exception {
        Page page = new Page().login("u1");
        // The kick arrives as an event, so answer reads an "event kickOut" log line; unlike
        // callback answers, it has no trailing space.
        server.kick("u1");
        assertEquals("{\"code\":0,\"msg\":\"账号已经被踢下线\",\"result\":\"{\\\"uid\\\":\\\"u1\\\"}\"}", page.answer("kickOut", 1));
        assertTrue(shadowOf(page.launcher.getWebview()).getLastEvaluatedJavascript().startsWith("window.MDBridge && MDBridge.onEvent(\"kickOut\""));
        page.call("loginOut", "{}", "out"); // the old token is gone: the page is told, the app stays open
        // After the kick, logging out with the old token fails with code -1.
        assertEquals("{\"code\":-1,\"msg\":\"退出失败\"} ", page.answer("out", 1));
    }

    @Test
    public void aPageOpenedAfterTheFirstClosedGetsTheKickOut() throws Exception {
        Page first = new Page();
        first.call("initUIMClient", "{}", "first");
        // The second page uses the one-argument constructor, which skips Page()'s removeListener
        // and reset, so the kick-out must reach the new launcher even though the first one was
        // destroyed.
        first.controller.pause().stop().destroy();
        Page page = new Page(Robolectric.buildActivity(MDMainActivity.class).setup()).login("u1");
        server.kick("u1");
        page.answer("kickOut", 1);
        assertTrue(shadowOf(page.launcher.getWebview()).getLastEvaluatedJavascript().startsWith("window.MDBridge && MDBridge.onEvent(\"kickOut\""));
    }
}
