/*
 * Drives the page's vendor push calls on MDMainActivity against an ImServer started before each
 * test. Xiaomi notification taps are simulated as broadcasts, and tap follows the deep link they
 * start, either into a new launcher or as a new intent to the running singleTask one. Page answers
 * are read from the module's log by callback id, and the main looper is idled in short sleeps
 * until each answer appears. The thread's uncaught-exception handler is swapped during the test
 * and restored afterwards.
 */
package com.pelronor.hybird.uimchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Base64;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.ui.session.SessionActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The page's vendor push calls on the launcher, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushPageTest {

    private ImServer server;
    private MDMainActivity launcher;
    /**
     * Counter behind the callback ids cb1, cb2, …, so that each call in a test reads its own
     * answer.
     */
    private int calls;
    /**
     * The handler in place before the test, saved so a test that replaces it cannot affect later
     * ones.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void startServer() throws Exception {
        server = ImServer.start();
        handler = Thread.currentThread().getUncaughtExceptionHandler();
    }

    @After
    public void stopServer() {
        // Put back first, because pageRegistersPushUploadsTheTokenAndShieldsPush installs a
        // collecting handler on this thread.
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        server.stop();
    }

    @Test
    public void pageRegistersPushUploadsTheTokenAndShieldsPush() throws Exception {
        launcher = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        call("initUIMClient", "{}");
        String huawei = "{\"haWei\":{\"appId\":\"hw1\",\"appKey\":\"k\"}}";
        // No ROM property is set yet, so the Huawei config is refused with code -1.
        assertEquals("{\"msg\":\"不支持的手机推送类型\",\"code\":-1}", call("initPush", huawei));
        // From here the EMUI property is present, so the same initPush call is accepted as Huawei.
        ShadowSystemProperties.override("ro.build.version.emui", "10");
        List<Throwable> crashes = new ArrayList<>();
        // Any exception that reaches this thread's uncaught path is collected rather than thrown;
        // the list must still be empty at the end.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // before login the server refuses the token, which must not crash the app
        assertEquals("{\"msg\":\"huawei注册成功：\",\"code\":0}", call("initPush", huawei));
        login();
        assertEquals("{\"msg\":\"huawei注册成功：\",\"code\":0}", call("initPush", huawei));
        // The token upload happens after the call answers, so the loop idles up to 100 times at 50
        // ms each, about 5 s, until the server holds a token for u1.
        for (int i = 0; i < 100 && server.pushToken("u1") == null; i++) {
            idle();
        }
        // The token the server stored includes the appId "hw1" sent in the page's config.
        assertEquals("huawei hms-hw1", server.pushToken("u1"));
        assertEquals(new ArrayList<>(), crashes);
        assertEquals("{\"result\":1,\"msg\":\"打开状态，接收消息和推送，默认是OPEN\",\"code\":0}", call("getPushStatus", "{}"));
        // Setting pushShield to true moves the status from 1 to 2.
        assertEquals("{\"msg\":\"设置成功\",\"code\":0}", call("setPushShieldStatus", "{\"pushShield\":true}"));
        assertEquals("{\"result\":2,\"msg\":\"关闭状态，屏蔽消息和推送\",\"code\":0}", call("getPushStatus", "{}"));
    }

    @Test
    public void tappedVendorMessageOpensTheAppWithItsDataOrTheChat() throws Exception {
        // No launcher exists yet, so tap builds a new one from the link.
        launcher = tap("news: 1+1=2&more");
        call("initUIMClient", "{}");
        login();
        // The tapped data comes back unchanged, including its '+' and '&'.
        assertEquals("{\"msg\":\"返回成功\",\"result\":\"{\\\"notifyData\\\":\\\"news: 1+1=2&more\\\"}\",\"code\":0}",
                call("registEnterAppByNotifyListner", "{}"));
        byte[] body = Message.UIMMsgNotifyNewData.newBuilder().setFrom("u2").setTo("u1").setMsgId("m1")
                .setSessionType(BaseDefine.SessionType.SESSION_TYPE_SINGLE).build().toByteArray();
        // The frame is a 16-byte header whose first int is the total length (16 + body), followed
        // by the protobuf body; NO_WRAP keeps the base64 on one line after "uim:".
        byte[] frame = ByteBuffer.allocate(16 + body.length).putInt(16 + body.length).putInt(0).putShort((short) 4)
                .putShort((short) 1025).putInt(0).put(body).array();
        // A launcher is running now, so when the link resolves to singleTask it is handed over as
        // a new intent rather than opening a second launcher.
        launcher = tap("uim:" + Base64.encodeToString(frame, Base64.NO_WRAP));
        launcher.getWebview().call("uim", "registEnterAppByNotifyListner", "{}", "chat");
        idle();
        // A "uim:" payload opens the chat with the sender: SessionActivity is started with session
        // id u2.
        Intent chat = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra(SessionActivity.sessionIdWhat));
        // In that case no callback is logged for "chat"; the chat is opened in place of answering
        // the page.
        assertNull(answer("chat"));
    }

    @Test
    public void tapWhileTheAppRunsGivesThePageItsData() throws Exception {
        launcher = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // The listener is registered before the tap, so data arriving while the app runs is what
        // the later call returns.
        launcher.getWebview().call("uim", "registEnterAppByNotifyListner", "{}", "start");
        launcher = tap("news: 3");
        assertEquals("{\"msg\":\"返回成功\",\"result\":\"{\\\"notifyData\\\":\\\"news: 3\\\"}\",\"code\":0}",
                call("registEnterAppByNotifyListner", "{}"));
    }

    /**
     * A tap on a Xiaomi notification carrying data; returns the launcher the deep link opens, or the
     * running one when the manifest's launch mode (singleTask) hands the link to it as a new intent.
     */
    private MDMainActivity tap(String data) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Sent as an explicit broadcast to this app's own package, with notified set as a tapped
        // notification would have it.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("notified", true).putExtra("content", data));
        idle();
        Intent link = shadowOf(app).getNextStartedActivity();
        // Checking for null first means the launch mode is only looked up when a running launcher
        // could receive the link.
        if (launcher != null && app.getPackageManager().resolveActivity(link, 0).activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // Delivers the link through onNewIntent, as the system would for a singleTask activity
            // that already runs.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(launcher, link);
            return launcher;
        }
        return Robolectric.buildActivity(MDMainActivity.class, link).setup().get();
    }

    private void login() throws Exception {
        // A successful login answer ends in a space, because its second text is empty.
        assertEquals("{\"code\":0,\"msg\":\"登录成功\",\"result\":\"u1\"} ", call("login", "{\"uid\":\"u1\",\"pwd\":\"123456\"}"));
    }

    /** Makes the page's call on the launcher's web view and waits (at most 10 s) for its answer. */
    private String call(String method, String json) throws Exception {
        String id = "cb" + (++calls);
        launcher.getWebview().call("uim", method, json, id);
        // Up to 200 rounds of 50 ms, about 10 s, before answer is read one last time, which may
        // still be null.
        for (int i = 0; i < 200 && answer(id) == null; i++) {
            idle();
        }
        return answer(id);
    }

    private String answer(String id) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MDModlueUtil.TAG)) {
            // Only callback lines match here; event lines are ignored.
            if (item.msg.startsWith("callback " + id + " ")) {
                return item.msg.substring(("callback " + id + " ").length());
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // The sleep lets background threads post their results before the main looper runs what is
        // queued.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
