package com.pelronor.hybird.uimchat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.service.sokect.SockectClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the web page in the IM job tests: calls through the launcher's bridge, the answers and events
 * that came back, and a second client of another user on the server's HTTP API.
 */
final class Page {

    final ActivityController<MDMainActivity> controller;
    final MDMainActivity launcher;

    Page() throws Exception {
        this(Robolectric.buildActivity(MDMainActivity.class).setup());
        // the kick-out listener is one for the app: this page takes it over from an earlier launcher
        call("removeListener", "{\"listenerType\":\"kickOut\"}", "reset");
        reset();
    }

    /** A launcher that takes over nothing from earlier ones. */
    Page(ActivityController<MDMainActivity> controller) {
        this.controller = controller;
        launcher = controller.get();
    }

    /** Robolectric keeps the statics from test to test: the IM client is left logged out, with no listeners. */
    static void reset() {
        SockectClient.getInstance().disConnect();
        IMDataControl.getInstance().clearAndTologin();
        UIMClient.clearMsgLisetner();
        UIMClient.clearCustomNotifyLisetner();
        UIMClient.clearOOGEMsgClickLisetner();
        UIMClient.mUnReadCountListeners.clear();
    }

    String call(String method, String json, String callbackId) {
        return launcher.getWebview().call("uim", method, json, callbackId);
    }

    /** The n-th answer (from 1) sent back to the page for a callbackId or an event name. */
    String answer(String id, int n) throws InterruptedException {
        waitFor(() -> answers(id).size() >= n, "answer " + n + " for " + id);
        return answers(id).get(n - 1);
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("no " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    List<String> answers(String id) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MDModlueUtil.TAG)) {
            for (String kind : new String[] {"callback " + id + " ", "event " + id + " "}) {
                if (item.msg.startsWith(kind)) {
                    list.add(item.msg.substring(kind.length()));
                }
            }
        }
        return list;
    }

    /** initUIMClient, login and initData, as the page makes them. */
    Page login(String uid) throws InterruptedException {
        call("initUIMClient", "{}", "init");
        call("login", "{\"uid\":\"" + uid + "\",\"pwd\":\"123456\"}", "login");
        assertTrue(answer("login", 1), answer("login", 1).contains("\"code\":0"));
        call("initData", "{}", "initData");
        assertTrue(answer("initData", 1).contains("\"code\":0"));
        waitFor(() -> SockectClient.getInstance().getConnect(), "socket");
        return this;
    }

    /** Another user, logged in on their own phone, sends a text to `to`. */
    static void sendText(String from, String to, String text) throws IOException {
        Login.UIMLoginReq login = Login.UIMLoginReq.newBuilder().setUid(from).setPassword("123456").setDeviceId("phone-" + from)
                .setClientType(BaseDefine.ClientType.CLIENT_TYPE_ANDROID).build();
        String token = Login.UIMLoginRsp.parseFrom(post("/uim/uimLogin", null, login.toByteArray())).getToken();
        Message.UIMSendMsgReq msg = Message.UIMSendMsgReq.newBuilder().setFrom(from).setTo(to)
                .setMsgType(BaseDefine.MsgType.MSG_TYPE_TEXT).setSessionType(BaseDefine.SessionType.SESSION_TYPE_SINGLE)
                .setMsgData(BaseDefine.MsgData.newBuilder().setTextMsg(BaseDefine.TextMsg.newBuilder().setText(text))).build();
        post("/uim/msg/sendMsgReq", token, msg.toByteArray());
    }

    private static byte[] post(String path, String token, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Config.MSG_HTTP_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-protobuf");
        if (token != null) {
            c.setRequestProperty("uim-token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return c.getInputStream().readAllBytes();
    }
}
