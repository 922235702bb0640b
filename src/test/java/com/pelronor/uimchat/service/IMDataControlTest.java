/*
 * Drives the IM client as a page does: before each test, ImServer is started, leftover client
 * state is cleared, a new launcher logs in as u1 and syncs data, and the socket must connect.
 * Tests then check the synced contacts, and check that messages u2 sends over HTTP reach u1's Room
 * database both live and after a reconnect. Database reads go through one background executor
 * because Room refuses the main thread. The after-step logs out and waits for the answer before
 * stopping the server.
 */
package com.pelronor.uimchat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.service.db.DBStorage;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.service.sokect.SockectClient;
import com.pelronor.uimchat.store.ContactStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The IM client as the page drives it, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IMDataControlTest {

    /**
     * One static thread shared by every test; off blocks on it for each read.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private ImServer server;
    private MDWebview page;

    @Before
    public void loginU1() throws Exception {
        server = ImServer.start();
        // what a kick-out does: drops the socket (with its old token) and the state another test class left
        SockectClient.getInstance().disConnect();
        IMDataControl.getInstance().clearAndTologin();
        page = Robolectric.buildActivity(MDMainActivity.class).setup().get().getWebview();
        page.call("uim", "initUIMClient", "{}", "init");
        page.call("uim", "login", "{\"uid\":\"u1\",\"pwd\":\"123456\"}", "login");
        page.call("uim", "initData", "{}", "data");
        // Waits for both the initData answer and a connected socket, so each test starts fully
        // logged in.
        await(() -> answer("data") != null && SockectClient.getInstance().getConnect());
    }

    @After
    public void logoutAndStop() throws Exception {
        page.call("uim", "loginOut", "{}", "out");
        // Waiting for the logout answer before stopping the server lets the logout request finish.
        await(() -> answer("out") != null);
        server.stop();
    }

    @Test
    public void loginSyncsUsersDepartmentsAndGroups() throws Exception {
        assertTrue(answer("data"), answer("data").contains("\"code\":0"));
        // The counts come from the server's seeded data: 4 users, 3 departments, and a group g1
        // with 3 members.
        assertEquals(4, ContactStore.ins().userMaps.size());
        assertEquals(3, ContactStore.ins().departMaps.size());
        assertEquals("项目组", ContactStore.ins().groupMaps.get("g1").getGroupName());
        DBStorage db = IMDataControl.getInstance().getDb();
        assertEquals("李娜", off(() -> db.userDao().findByUid("u2").getNickName()));
        assertEquals(2, (int) off(() -> db.userDao().findByDepartId("d1").size()));
        assertEquals(3, (int) off(() -> db.groupDao().findById("g1").getMemberList().size()));
    }

    @Test
    public void textSentByAnotherUserArrivesAsAPush() throws Exception {
        String id = sendAsU2("hi u1");
        DBStorage db = IMDataControl.getInstance().getDb();
        // The message may arrive after sendAsU2 returns, so the test polls the database for its
        // id.
        await(() -> off(() -> db.messageDao().findById(id)) != null);
        assertEquals("hi u1", off(() -> db.messageDao().findById(id).getMsgData().getTextMsg().getText()));
        await(() -> UIMClient.getUnreadMsgNum() == 2); // the app account's welcome notice and this text
    }

    @Test
    public void textSentWhileTheSocketIsAwayIsPulledAfterReconnecting() throws Exception {
        // The text is sent while the socket is down, so it can only reach u1 if relogin pulls it
        // from the server.
        SockectClient.getInstance().disConnect();
        String id = sendAsU2("while away");
        // subscribe starts the relogin; its result is not awaited, and the await below is what
        // checks it.
        IMDataControl.getInstance().relogin().subscribe();
        DBStorage db = IMDataControl.getInstance().getDb();
        await(() -> off(() -> db.messageDao().findById(id)) != null);
    }

    /** u2 logs in over HTTP as another client and sends u1 a text; answers its message id. */
    private static String sendAsU2(String text) throws Exception {
        // u2 logs in with another device id, and its login response gives both the token name and
        // the token for the send.
        Login.UIMLoginRsp u2 = Login.UIMLoginRsp.parseFrom(post("/uim/uimLogin", null, Login.UIMLoginReq.newBuilder()
                .setUid("u2").setPassword("123456").setDeviceId("other").build().toByteArray()));
        return Message.UIMSendMsgRsp.parseFrom(post("/uim/msg/sendMsgReq", u2, Message.UIMSendMsgReq.newBuilder()
                .setFrom("u2").setTo("u1").setMsgType(BaseDefine.MsgType.MSG_TYPE_TEXT)
                .setSessionType(BaseDefine.SessionType.SESSION_TYPE_SINGLE)
                .setMsgData(BaseDefine.MsgData.newBuilder().setTextMsg(BaseDefine.TextMsg.newBuilder().setText(text)))
                .build().toByteArray())).getMsgId();
    }

    /** The page's answer to callbackId, or null. */
    private static String answer(String callbackId) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MDModlueUtil.TAG)) {
            if (item.msg.startsWith("callback " + callbackId + " ")) {
                // Returns the whole log line, prefix included; callers only test for null or use
                // contains.
                return item.msg;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls every 50 ms for up to 15 s, idling the main looper each time so posted work can
        // run.
        for (long end = System.currentTimeMillis() + 15000; !done.call(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app's database is read off the main thread. */
    private static <T> T off(Callable<T> read) throws Exception {
        // Blocks until the read finishes; an exception from the read comes back wrapped in an
        // ExecutionException.
        return IO.submit(read).get();
    }

    /** A protobuf POST to the IM server, as another client of it. */
    private static byte[] post(String path, Login.UIMLoginRsp login, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Config.MSG_HTTP_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-protobuf");
        if (login != null) {
            // The header name comes from the login response rather than being fixed.
            c.setRequestProperty(login.getTokenName(), login.getToken());
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // Returns the whole response body, which the callers parse as protobuf.
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
