package com.pelronor.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.bridge.avchat.AVLocgic;
import com.pelronor.uimchat.service.sokect.SockectClient;
import com.pelronor.uimchat.ui.session.SessionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Calls through the app as it is joined: the page's initUIMClient and login as u1, then the
 * chat screen or an invite pushed by the IM server stand-in; the other user (u2) drives the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ImServer server;
    private MDMainActivity launcher;
    private OtherUser u2;

    @Before
    public void login() throws Exception {
        server = ImServer.start();
        // the phone's ringtone, as the device's media player knows it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // a socket and a call screen left by an earlier test
        SockectClient.getInstance().disConnect();
        AVCallModule.getInstance().closeRoom();
        launcher = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        page("initUIMClient", "{}");
        page("login", "{\"uid\":\"u1\",\"pwd\":\"123456\"}");
        page("initData", "{}");
        waitFor(() -> SockectClient.getInstance().getConnect());
        u2 = new OtherUser("u2");
    }

    @After
    public void stop() throws Exception {
        // no push may stay queued for the main looper when the test ends (the event bus would wait on it)
        SockectClient.getInstance().disConnect();
        for (int i = 0; i < 25; i++, Thread.sleep(20)) {
            idle();
        }
        screens.stream().filter(s -> !((Activity) s.get()).isDestroyed()).forEach(ActivityController::destroy);
        server.stop();
    }

    @Test
    public void singleCallFromTheChatIsAnsweredThenHungUpByTheOther() throws Exception {
        page("chatTo", "{\"uid\":\"u2\"}");
        chatMenu(open(), "语音通话");
        CallActivity call = (CallActivity) open();
        assertEquals("李娜（等待接听）", text(call, 0));
        assertEquals("等待对方接听...", text(call, 1));

        u2.rtc("receive", room(call));
        waitFor(() -> text(call, 1).equals("语音通话中"));
        u2.rtc("hangup", room(call));
        waitFor(call::isFinishing);
    }

    @Test
    public void groupCallFromThePickerInvitesTheMembersThenEnds() throws Exception {
        SessionActivity.goChat(launcher, "g1", 2);
        chatMenu(open(), "视频通话");
        Activity picker = open();
        pick(picker, "李娜");
        pick(picker, "王强");
        tap(picker, "确定");
        CallActivity call = (CallActivity) open();
        assertEquals("李娜（等待接听）\n王强（等待接听）", text(call, 0));

        u2.rtc("hangup", room(call)); // 李娜 refuses
        waitFor(() -> text(call, 0).equals("王强（等待接听）"));
        tap(call, "挂断");
        waitFor(() -> u2.ended(room(call)));
    }

    @Test
    public void incomingCallIsAcceptedOnTheBeingCalledScreenThenHungUp() throws Exception {
        u2.call("u1", 2);
        CallActivity call = (CallActivity) open();
        assertEquals("李娜", text(call, 0));
        assertEquals("邀请你加入视频通话", text(call, 1));

        tap(call, "接听");
        waitFor(() -> text(call, 1).equals("视频通话中"));
        tap(call, "挂断");
        assertTrue(call.isFinishing());
        waitFor(() -> u2.ended(room(call)));
    }

    @Test
    public void incomingCallInTheBackgroundIsNotifiedAndRefused() throws Exception {
        Intent ringing = notification(u2.call("u1", 1), "李娜邀请你加入音频通话");
        // in the background the call screen comes up only from its notification
        assertNull(shadowOf(app).getNextStartedActivity());
        CallActivity call = (CallActivity) open(ringing);
        assertEquals("邀请你加入语音通话", text(call, 1));
        tap(call, "挂断");
        waitFor(() -> u2.ended(room(call)));
    }

    @Test
    public void aRoomThatEndedBeforeTheAnswerIsReportedAsGone() throws Exception {
        String room = u2.call("u1", 1);
        Intent ringing = notification(room, "李娜邀请你加入音频通话");
        u2.rtc("hangup", room);
        waitFor(() -> !AVLocgic.getInstance().isCurrentRoom(room));
        CallActivity call = (CallActivity) open(ringing);
        tap(call, "接听");
        waitFor(call::isFinishing);
        assertTrue(ShadowToast.showedToast("语音通话已结束"));
    }

    @Test
    public void aCallEndedBeforeItsScreenCameUpLeavesTheUserFree() throws Exception {
        String room = u2.call("u1", 1);
        Intent[] ringing = new Intent[1];
        waitFor(() -> (ringing[0] = shadowOf(app).getNextStartedActivity()) != null);
        u2.rtc("hangup", room);
        waitFor(() -> !AVCallModule.getInstance().isBussiness());
        Activity call = open(ringing[0]);
        assertTrue(call.isFinishing());
        assertFalse(AVCallModule.getInstance().isBussiness());
    }

    @Test
    public void anIncomingCallRingsAfterTheUserCancelledTheirOwnCall() throws Exception {
        page("chatTo", "{\"uid\":\"u2\"}");
        chatMenu(open(), "语音通话");
        CallActivity own = (CallActivity) open();
        tap(own, "挂断");
        waitFor(() -> u2.ended(room(own)));

        u2.call("u1", 2);
        assertEquals("邀请你加入视频通话", text((CallActivity) open(), 1));
    }

    /** Puts the app in the background, lets u2's invite of the room ring and returns the intent of its notification. */
    private Intent notification(String room, String text) throws Exception {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        waitFor(() -> (shown[0] = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null)) != null);
        return shadowOf(shown[0].contentIntent).getSavedIntent();
    }

    /** Makes a page call and waits for its answer. */
    private void page(String method, String json) throws Exception {
        String id = "cb" + method;
        launcher.getWebview().call("uim", method, json, id);
        waitFor(() -> ShadowLog.getLogsForTag(MDModlueUtil.TAG).stream().anyMatch(l -> l.msg.startsWith("callback " + id + " ")));
    }

    /** Opens the screen the app starts next. */
    private Activity open() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    private Activity open(Intent intent) throws Exception {
        ActivityController<?> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(screen);
        idle();
        return (Activity) screen.get();
    }

    private static String room(Activity call) {
        return String.valueOf(call.getIntent().getIntExtra("roomId", -1));
    }

    private static String text(Activity call, int i) {
        return ((TextView) ((ViewGroup) ((ViewGroup) call.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i)).getText().toString();
    }

    /** The view showing the text, once it shows (the picker's confirm bar shows after the picks). */
    private View find(Activity screen, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Taps the view showing the text (the row holding it, when the text itself takes no taps). */
    private void tap(Activity screen, String text) throws Exception {
        View v = find(screen, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Opens the chat's "more" panel and taps its entry. */
    private void chatMenu(Activity chat, String entry) throws Exception {
        click(chat.findViewById(R.id.ivMore));
        tap(chat, entry);
    }

    /** Ticks the check box of the picker's row of the user. */
    private void pick(Activity picker, String name) throws Exception {
        click(((View) find(picker, name).getParent()).findViewById(R.id.checkBoxContainer));
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper a little; the screens that finished are destroyed, as the system does. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (ActivityController<?> s : screens) {
            if (((Activity) s.get()).isFinishing() && !((Activity) s.get()).isDestroyed()) {
                s.destroy();
            }
        }
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }
}
