/*
 * Drives the chat screens end to end under Robolectric. Each test starts a local IM server, logs
 * u1 in through the hybrid page's webview bridge, and opens screens by calling page methods; other
 * users are played by posting protobuf requests to the server's HTTP API. A screen is reached by
 * checking which activity the page started and then building that activity. Waits poll a condition
 * while settle lets the app run, and fail once a time limit passes. The server's own history, read
 * back over HTTP, shows what the client sent, recalled or marked read.
 */
package com.pelronor.uimchat.ui;

import static com.pelronor.uimchat.ui.Screens.logOut;
import static com.pelronor.uimchat.ui.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.MessageLite;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.databinding.ActivitySessionBinding;
import com.pelronor.uimchat.databinding.IncludeToolbarBinding;
import com.pelronor.uimchat.databinding.ItemTextSendBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.service.protobuf.Session;
import com.pelronor.uimchat.service.sokect.SockectClient;
import com.pelronor.uimchat.ui.component.group.CreateGroupActivity;
import com.pelronor.uimchat.ui.component.qrcode.ActivityScanerCode;
import com.pelronor.uimchat.ui.main.session.RecentMessageActivity;
import com.pelronor.uimchat.ui.main.session.RecentMsgBridge;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.utils.ScanQRCodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Chat actions not covered by ChatScreensTest: the connection bar, the "+" menu, older pages, resend,
 * copy/recall and read receipts, logged in as u1 through the page; u2..u4 are phones on the server's HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {

    /**
     * Started fresh in each test's setup and stopped after logout. Tests switch it down and back
     * up to cut the client's connection.
     */
    private ImServer server;
    private MDMainActivity page;
    /**
     * Caches login tokens per phone user. JUnit builds a new test instance for every test, so the
     * cache starts empty each time.
     */
    private final Map<String, String> tokens = new HashMap<>();

    @Before
    public void login() throws Exception {
        server = ImServer.start();
        page = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        page.getWebview().call("uim", "initUIMClient", "{}", "cb1");
        page.getWebview().call("uim", "login", "{\"uid\":\"u1\",\"pwd\":\"123456\"}", "cb2");
        // Setup finishes only once the socket reports a connection, so every test starts online
        // and logged in; otherwise the 20 s limit fails setup.
        waitFor(() -> SockectClient.getInstance().getConnect());
    }

    @After
    public void logout() throws InterruptedException {
        // The logout runs while the server is still up, and the server is stopped last.
        logOut(page);
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(20000, condition);
    }

    private static void waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any settling, so one that already holds returns at once.
        // Between checks settle(50) runs, and the deadline assertion fails the test once the time
        // is up.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); settle(50)) {
            assertTrue(System.currentTimeMillis() < end);
        }
    }

    /** The page's call, and the screen it starts. */
    private <T extends Activity> T open(Class<T> type, String method, String json) throws InterruptedException {
        // The method and its JSON go through the webview bridge, and the fixed settle lets the
        // page start its screen before the started intent is read.
        page.getWebview().call("uim", method, json, "cb3");
        settle(500);
        // The page's shadow returns the next activity it started; if none was started this is null
        // and the next line throws.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the page's own intent,
        // so it sees the extras the page passed.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        return activity;
    }

    private static View withText(View view, String text) {
        // A view matches only if it is a TextView that is shown and whose whole text equals the
        // argument, so partial text and hidden rows never match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth-first in child order and returns the first match, or null when nothing in
        // the tree matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ActivitySessionBinding binding(SessionActivity chat) {
        // The layout root is the content frame's first child, and its data binding gives typed
        // access to the chat's views and view model.
        return DataBindingUtil.getBinding(((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Another user's phone: a protobuf call to the server's HTTP API, logged in as that user. */
    private byte[] phone(String uid, String path, MessageLite body) throws IOException {
        // The first call for a uid logs in without a token and caches the token from the reply;
        // later calls for that uid reuse it.
        if (!tokens.containsKey(uid)) {
            tokens.put(uid, Login.UIMLoginRsp.parseFrom(post("/uim/uimLogin", "", Login.UIMLoginReq.newBuilder().setUid(uid)
                    .setPassword("123456").setDeviceId("phone").build())).getToken());
        }
        return post(path, tokens.get(uid), body);
    }

    private static byte[] post(String path, String token, MessageLite body) throws IOException {
        // The token goes in the uim-token header, and the body is the request message's raw
        // protobuf bytes.
        Request request = new Request.Builder().url(Config.MSG_HTTP_URL + path).header("uim-token", token)
                .post(RequestBody.create(MediaType.parse("application/x-protobuf"), body.toByteArray())).build();
        // try-with-resources closes the response after its body is read in full; each call builds
        // its own OkHttpClient.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().bytes();
        }
    }

    private void says(String uid, String text) throws IOException {
        // Sends one text from uid to u1 in a single chat, as that user's own device would send it.
        phone(uid, "/uim/msg/sendMsgReq", Message.UIMSendMsgReq.newBuilder().setFrom(uid).setTo("u1")
                .setMsgType(BaseDefine.MsgType.MSG_TYPE_TEXT).setSessionType(BaseDefine.SessionType.SESSION_TYPE_SINGLE)
                .setMsgData(BaseDefine.MsgData.newBuilder().setTextMsg(BaseDefine.TextMsg.newBuilder().setText(text))).build());
    }

    /** The chat with u1 as the server shows it to uid (each test uses its own partner: u1's local store outlives a test). */
    private List<BaseDefine.MsgInfo> history(String uid) throws IOException {
        // Returns up to 100 messages of the single chat with u1, read as uid; the tests take the
        // last element as the newest.
        return Session.UIMGetMsgListRsp.parseFrom(phone(uid, "/uim/msg/getMsgList", Session.UIMGetMsgListReq.newBuilder().setTo("u1")
                .setSessionType(BaseDefine.SessionType.SESSION_TYPE_SINGLE).setCount(100).build())).getMsgListList();
    }

    @Test
    public void afterTheServerIsBackTheClientReconnectsByItselfAndTheOpenChatGetsNewTexts() throws Exception {
        // The session list holds the connection bar, and the test checks the bar text's parent
        // because that is the view whose visibility is asserted.
        RecentMessageActivity list = open(RecentMessageActivity.class, "goSessionList", "{}");
        View bar = (View) list.findViewById(R.id.netError_tv).getParent();
        assertFalse(bar.isShown());
        SessionActivity chat = open(SessionActivity.class, "chatTo", "{\"uid\":\"u2\"}");
        // While the server is down the client loses its connection, and the bar must appear within
        // 20 s.
        server.down(true);
        waitFor(bar::isShown);
        // The server stays down for a further 3 s before it comes back.
        settle(3000);
        server.down(false); // back before the heartbeat (20 s after the login) would connect
        // This limit is tighter than the default 20 s, and all three things must hold at once: the
        // bar is hidden, the socket is connected and the login is done again.
        waitFor(9000, () -> !bar.isShown() && SockectClient.getInstance().getConnect() && IMDataControl.getInstance().isLogined());
        says("u2", "服务器回来了");
        // A text from u2 sent after the reconnect must reach the chat screen that was opened
        // before the outage.
        waitFor(() -> withText(binding(chat).rvMsg, "服务器回来了") != null);
    }

    @Test
    public void plusMenuCreatesAGroupAndScansOnceTheCameraIsAllowed() throws Exception {
        RecentMsgBridge.customPop = null; // no main menu from the page (an earlier test's stays in the static)
        RecentMessageActivity list = open(RecentMessageActivity.class, "goSessionList", "{}");
        // The plus button is reached through the toolbar's binding, which is found from its search
        // icon.
        View plus = ((IncludeToolbarBinding) DataBindingUtil.findBinding(list.findViewById(R.id.search_imgv))).ibAddMenu;
        plus.performClick();
        // The menu is a popup window, so its entries are looked up in the content view of the
        // latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lyCreateGroup).performClick();
        assertEquals(CreateGroupActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // ScanQRCodeUtils.scanType is a static field, so it is cleared first; the final assertion
        // then shows that this scan set it.
        ScanQRCodeUtils.scanType = "";
        plus.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lyScan).performClick();
        // Tapping scan requests permissions instead of starting the scanner, and the request must
        // include the camera.
        ShadowActivity.PermissionsRequest ask = shadowOf(list).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.CAMERA));
        int[] allowed = new int[ask.requestedPermissions.length]; // PERMISSION_GRANTED is 0
        // Answering with every requested permission granted lets the list screen go on and start
        // the scanner for a result.
        list.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, allowed);
        assertEquals(ActivityScanerCode.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("native", ScanQRCodeUtils.scanType);
    }

    @Test
    public void chatLoadsTheLatestPageAndPullingDownTheOlderOne() throws Exception {
        // Twenty-five texts from u3 are more than one page, so the first load shows 20 and leaves
        // five older ones.
        for (int i = 1; i <= 25; i++) {
            says("u3", "第" + i + "条");
        }
        SessionActivity chat = open(SessionActivity.class, "chatTo", "{\"uid\":\"u3\"}");
        SessionViewModel vm = binding(chat).getVm();
        waitFor(() -> vm.msgList.size() == 20);
        // The page holds the newest 20 in ascending order, so with 25 sent it starts at the sixth
        // (25 - 20 + 1) and ends at the 25th.
        assertEquals("第6条", vm.msgList.get(0).getMsgData().getTextMsg().getText());
        assertEquals("第25条", vm.msgList.get(19).getMsgData().getTextMsg().getText());

        binding(chat).refreshLayout.beginRefreshing(); // pulled down
        // Pulling down adds the remaining five in front, so the list grows to 25 and its first
        // entry is now the oldest text.
        waitFor(() -> vm.msgList.size() == 25);
        assertEquals("第1条", vm.msgList.get(0).getMsgData().getTextMsg().getText());
        // Refreshing is switched off once there are no older messages left.
        assertFalse(vm.canRefreshMessages.get());
    }

    @Test
    public void aTextTheServerMissedShowsItsFailedMarkAndResendsOnTap() throws Exception {
        SessionActivity chat = open(SessionActivity.class, "chatTo", "{\"uid\":\"u2\"}");
        // With the server down the send is never acknowledged, so the row stays in the list, gets
        // status 2 and shows its error layout.
        server.down(true);
        ((EditText) chat.findViewById(R.id.etContent)).setText("稍后再发");
        settle(300);
        chat.findViewById(R.id.btnSend).performClick();
        waitFor(() -> withText(binding(chat).rvMsg, "稍后再发") != null);
        ItemTextSendBinding row = DataBindingUtil.findBinding(withText(binding(chat).rvMsg, "稍后再发"));
        waitFor(() -> row.getMessage().getStatus() == 2);
        assertTrue(row.llError.isShown());

        server.down(false);
        // Tapping the error layout resends the text. Once the server has it, the error layout
        // hides and the server's newest message in the chat is this text.
        row.llError.performClick();
        waitFor(() -> !row.llError.isShown());
        assertEquals("稍后再发", history("u2").get(history("u2").size() - 1).getMsgData().getTextMsg().getText());
    }

    /** Long-presses the row's text and picks an entry of its menu. */
    private static void longPressMenu(SessionActivity chat, TextView text, String entry) throws InterruptedException {
        // A touch-down at (50, 50) is dispatched to the activity before the long click, with every
        // time field zero.
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        text.performLongClick();
        // The entry is matched by its exact shown text inside the latest popup; if the entry is
        // missing, withText returns null and the click throws.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry).performClick();
        settle(1000);
    }

    @Test
    public void longPressCopiesAndRecallsOnBothSides() throws Exception {
        SessionActivity chat = open(SessionActivity.class, "chatTo", "{\"uid\":\"u2\"}");
        ((EditText) chat.findViewById(R.id.etContent)).setText("说错了");
        settle(300);
        chat.findViewById(R.id.btnSend).performClick();
        waitFor(() -> withText(binding(chat).rvMsg, "说错了") != null);
        ItemTextSendBinding row = DataBindingUtil.findBinding(withText(binding(chat).rvMsg, "说错了"));
        // The test waits for status 1, the status the sent row reaches before any menu action.
        waitFor(() -> row.getMessage().getStatus() == 1);

        longPressMenu(chat, row.tvText, "复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first clip item holds the copied text.
        assertEquals("说错了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPressMenu(chat, row.tvText, "撤回");
        // After the recall the row hides its text layout and shows a notice line in its place.
        waitFor(() -> row.tvNotiMsg.isShown() && !row.textLayout.isShown());
        assertEquals("你撤回了一条消息", row.tvNotiMsg.getText().toString());
        // The newest message in u2's view of the chat now carries the revert operation type.
        assertEquals(BaseDefine.MsgOptType.MSG_OPT_TYPE_REVERT, history("u2").get(history("u2").size() - 1).getOperation());
    }

    @Test
    public void openingTheChatTellsTheServerJustTheMessagesOnScreenWereRead() throws Exception {
        // Fifteen texts from u4, so the chat opens with a list longer than the screen.
        for (int i = 1; i <= 15; i++) {
            says("u4", "读" + i);
        }
        SessionActivity chat = open(SessionActivity.class, "chatTo", "{\"uid\":\"u4\"}");
        settle(1500);
        LinearLayoutManager rows = (LinearLayoutManager) binding(chat).rvMsg.getLayoutManager();
        int first = rows.findFirstVisibleItemPosition();
        // The list opens at the bottom, so position 14, the newest of the 15, is visible, and
        // first > 0 means older rows are off screen.
        assertEquals(14, rows.findLastVisibleItemPosition());
        assertTrue(first > 0);
        List<BaseDefine.MsgInfo> sent = history("u4"); // u4's texts, read (1) once u1 has seen them
        for (int i = 0; i < 15; i++) {
            // Only rows from the first visible position onward are reported read, and index i
            // holds text i + 1 because the list is oldest first. For example, with first at 5, the
            // first five texts stay 0 and the 6th to the 15th become 1.
            assertEquals("读" + (i + 1), i >= first ? 1 : 0, sent.get(i).getUnReadStatus());
        }
    }
}
