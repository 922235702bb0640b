/*
 * Drives the chat screens the way the web page reaches them, with u1 logged in and u2 sending from
 * outside the app. Before each test the page's bridge initialises the IM client and logs u1 in.
 * Each test then opens screens through bridge calls and reads what they show, collecting the text
 * views. Page callbacks are checked through the log lines the bridge writes under its tag. u2 logs
 * in and sends over protobuf HTTP, so u1 receives the message by push while a screen is open. The
 * server is started once for the class, and u1 is logged out after every test.
 */
package com.pelronor.uimchat.ui;

import static com.pelronor.uimchat.ui.Screens.logOut;
import static com.pelronor.uimchat.ui.Screens.settle;
import static com.pelronor.uimchat.ui.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.databinding.ActivitySearchBinding;
import com.pelronor.uimchat.databinding.ActivitySessionBinding;
import com.pelronor.uimchat.databinding.IncludeToolbarBinding;
import com.pelronor.uimchat.databinding.ItemRecentMessageBinding;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.search.SearchActivity;
import com.pelronor.uimchat.ui.main.session.RecentMessageActivity;
import com.pelronor.uimchat.ui.session.SessionActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The session list, chat, search and notifications as the page opens them, logged in as u1 against
 * the IM server stand-in; u2 writes through the server's HTTP API like another client.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /**
     * Shared by every test in the class: it is started before the first test and stopped after the
     * last.
     */
    private static ImServer server;
    /**
     * A new page activity is built for each test, and the bridge calls in call() go through its
     * web view.
     */
    private MDMainActivity page;
    /**
     * Counter for callback ids. It starts at 2 because login() already uses cb1 and cb2, so the
     * first call() sends cb3.
     */
    private int calls = 2;

    /** One server for the class. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ImServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void login() throws Exception {
        // setup() takes the activity through create, start and resume, so its web view exists
        // before the bridge calls below.
        page = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // The client has to be initialised before login. The answers to cb1 and cb2 are not
        // checked; the wait afterwards gives the login time to finish.
        page.getWebview().call("uim", "initUIMClient", "{}", "cb1");
        page.getWebview().call("uim", "login", "{\"uid\":\"u1\",\"pwd\":\"123456\"}", "cb2");
        settle(3000);
    }

    /** The IM client is left logged out, its stores cleared, for the next test class. */
    @After
    public void logout() throws InterruptedException {
        logOut(page);
    }

    /**
     * Sends one bridge call with the next free callback id and waits half a second. It returns the
     * id so that answered() can find the page's reply.
     */
    private String call(String method, String json) throws InterruptedException {
        String id = "cb" + (++calls);
        page.getWebview().call("uim", method, json, id);
        settle(500);
        return id;
    }

    /**
     * Searches the log for a reply to this callback that contains the given fragment. The space
     * after the id stops cb3 from also matching the replies to cb30.
     */
    private static boolean answered(String callbackId, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MDModlueUtil.TAG)) {
            if (item.msg.startsWith("callback " + callbackId + " ") && item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds and resumes the screen that the intent targets, then waits for it to load. The class
     * assertion fails straight away if a different screen was started.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        return activity;
    }

    /**
     * Walks the view tree depth first and appends the text of each visible TextView in tree order.
     * Hidden views are skipped, but their children are still visited.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Everything readable on the activity's window, starting from the decor view.
     */
    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Session titles in the order the store's session list holds them, which is the order the list
     * screen is expected to follow.
     */
    private static List<String> titles() {
        List<String> out = new ArrayList<>();
        for (com.pelronor.uimchat.service.model.Session session : SessionStore.ins().sessionList) {
            out.add(session.getTitle());
        }
        return out;
    }

    /** Presses the row's 置顶 (or 取消置顶); the store and the rows on screen come to the order. */
    private static void stick(Activity list, String title, List<String> order) throws InterruptedException {
        ((ItemRecentMessageBinding) DataBindingUtil.findBinding(withText(list.getWindow().getDecorView(), title))).btnTop.performClick();
        // Starts empty so that the loop body runs at least once for a non-empty order.
        List<String> shown = new ArrayList<>();
        // Polls every 100 ms for up to 5 s until the store and the screen both match. Screen texts
        // that are not in the order are dropped. For example, [A, B, C, message text] becomes [A,
        // B, C]. If the deadline passes, the assertion fails and shows both lists.
        for (long end = System.currentTimeMillis() + 5000; !titles().equals(order) || !shown.equals(order); settle(100)) {
            assertTrue(titles() + " " + shown, System.currentTimeMillis() < end);
            shown = screen(list);
            shown.retainAll(order);
        }
    }

    /** u2 logs in over HTTP and sends u1 a text, as another client would. */
    private static void u2Says(String text) throws Exception {
        // A separate client with its own login token, so u2 stays apart from the app's own u1
        // connection.
        OkHttpClient http = new OkHttpClient();
        MediaType proto = MediaType.parse("application/x-protobuf");
        Login.UIMLoginReq req = Login.UIMLoginReq.newBuilder().setUid("u2").setPassword("123456").setDeviceId("web").build();
        Login.UIMLoginRsp rsp;
        // The login reply carries the name of the token header and its value, both of which the
        // send request needs.
        try (Response r = http.newCall(new Request.Builder().url(Config.MSG_HTTP_URL + "/uim/uimLogin").post(RequestBody.create(proto, req.toByteArray())).build()).execute()) {
            rsp = Login.UIMLoginRsp.parseFrom(r.body().bytes());
        }
        Message.UIMSendMsgReq send = Message.UIMSendMsgReq.newBuilder().setFrom("u2").setTo("u1")
                .setMsgType(BaseDefine.MsgType.MSG_TYPE_TEXT).setSessionType(BaseDefine.SessionType.SESSION_TYPE_SINGLE)
                .setMsgData(BaseDefine.MsgData.newBuilder().setTextMsg(BaseDefine.TextMsg.newBuilder().setText(text))).build();
        // The response to the send is closed without being read. The wait that follows lets the
        // server push the message to u1.
        http.newCall(new Request.Builder().url(Config.MSG_HTTP_URL + "/uim/msg/sendMsgReq").header(rsp.getTokenName(), rsp.getToken())
                .post(RequestBody.create(proto, send.toByteArray())).build()).execute().close();
        settle(2000);
    }

    @Test
    public void chatToAndGoSessionListOpenTheirScreens() throws Exception {
        // The page asks for a chat with u2. The screen is not started yet; the started intent is
        // queued on the page's shadow.
        call("chatTo", "{\"uid\":\"u2\"}");
        Intent chat = shadowOf(page).getNextStartedActivity();
        // The extra under SessionActivity.sessionIdWhat carries the peer uid that the chat screen
        // opens.
        assertEquals("u2", chat.getStringExtra(SessionActivity.sessionIdWhat));
        // The title shows u2's display name, not the uid.
        assertTrue(screen(open(SessionActivity.class, chat)).contains("李娜"));

        call("goSessionList", "{}");
        assertTrue(screen(open(RecentMessageActivity.class, shadowOf(page).getNextStartedActivity())).contains("消息"));
    }

    @Test
    public void recentListShowsSessionsSticksDeletesAndOpensSearch() throws Exception {
        // The message is sent first so that the list holds a session with u2 whose latest text is
        // shown.
        u2Says("在吗");
        call("goSessionList", "{}");
        RecentMessageActivity list = open(RecentMessageActivity.class, shadowOf(page).getNextStartedActivity());
        assertTrue(screen(list).containsAll(java.util.Arrays.asList("李娜", "在吗")));

        // the oldest row goes on top and back, ten rounds: the store and the screen keep every session in order
        List<String> order = titles();
        // titles() is newest first, so the last entry is the session that would sit lowest.
        String oldest = order.get(order.size() - 1);
        List<String> stuck = new ArrayList<>(order);
        // Moves the last title to the front. For example, [A, B, C] becomes [C, A, B], the order
        // expected once the oldest session is pinned.
        stuck.add(0, stuck.remove(stuck.size() - 1));
        // Each round pins the session and then unpins it, and the original order has to come back
        // every time.
        for (int i = 0; i < 10; i++) {
            stick(list, oldest, stuck);
            stick(list, oldest, order);
        }

        ItemRecentMessageBinding row = DataBindingUtil.findBinding(withText(list.getWindow().getDecorView(), "李娜"));
        // Deletes u2's session from the list. Once the wait is over, its last message text is no
        // longer on screen.
        row.btnRemove.performClick();
        settle(1500);
        assertFalse(screen(list).contains("在吗"));

        list.findViewById(R.id.search_imgv).performClick();
        // The search screen's intent is read from the application's shadow rather than from the
        // list activity's.
        assertEquals(SearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatSendsTextAndShowsMessagesArrivingLive() throws Exception {
        call("chatTo", "{\"uid\":\"u2\"}");
        SessionActivity chat = open(SessionActivity.class, shadowOf(page).getNextStartedActivity());
        ((EditText) chat.findViewById(R.id.etContent)).setText("你好");
        settle(300);
        chat.findViewById(R.id.btnSend).performClick();
        settle(2000);
        assertTrue(screen(chat).contains("你好"));

        u2Says("收到");
        assertTrue(screen(chat).containsAll(java.util.Arrays.asList("你好", "收到")));
    }

    @Test
    public void mentionGoesInWholeComesOutWholeAndSendsAnAtMessage() throws Exception {
        // Opens group chat g1 directly, not through a bridge call.
        SessionActivity.goChat(page, "g1", 2);
        SessionActivity chat = open(SessionActivity.class, shadowOf(page).getNextStartedActivity());
        EditText input = chat.findViewById(R.id.etContent);
        // Inserts a mention of u2, which the input shows under u2's display name followed by a
        // space.
        chat.setAitName("u2");
        assertEquals("@李娜 ", input.getText().toString());
        // Deletes only the trailing space, and the whole mention has to disappear with it. The
        // mention is treated as one unit.
        input.getText().delete(input.length() - 1, input.length());
        assertEquals("", input.getText().toString());

        chat.setAitName("u2");
        input.getText().append("开会");
        settle(300);
        chat.findViewById(R.id.btnSend).performClick();
        settle(2000);
        // The view model is reached through the binding of the content view's first child.
        ActivitySessionBinding binding = DataBindingUtil.getBinding(((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0));
        // The message just sent is the last entry in the view model's list.
        com.pelronor.uimchat.service.model.Message sent = binding.getVm().msgList.get(binding.getVm().msgList.size() - 1);
        // A mention is sent with its own message type and carries u2's uid in its mention info,
        // not just the display text.
        assertEquals(18, sent.getMsgType());
        assertEquals("u2", sent.getMsgData().getAtMsg().getAtInfo(0).getAtUid());
        assertTrue(screen(chat).contains("@李娜 开会"));
    }

    @Test
    public void pageMenusShowAndAnswerThePage() throws Exception {
        // The icons are empty strings, so only the item names matter. The second item, at position
        // 1, is the one clicked below.
        String main = call("setMainMenu", "{\"content\":[{\"icon\":\"\",\"iconName\":\"发起群聊\"},{\"icon\":\"\",\"iconName\":\"签到\"}]}");
        call("goSessionList", "{}");
        RecentMessageActivity list = open(RecentMessageActivity.class, shadowOf(page).getNextStartedActivity());
        ((IncludeToolbarBinding) DataBindingUtil.findBinding(list.findViewById(R.id.search_imgv))).ibAddMenu.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) withText(menu.getContentView(), "签到").getParent()).performClick();
        settle(500);
        // The page receives the clicked item's position on its setMainMenu callback.
        assertTrue(answered(main, "\"index\":1"));

        // Sets an extra entry in the chat's bottom "more" panel. The reply is expected to include
        // the entry's name.
        String bottom = call("setSessionBottomMenu", "{\"menus\":[{\"menuName\":\"打卡\",\"icon\":\"\",\"index\":6}]}");
        call("chatTo", "{\"uid\":\"u2\"}");
        SessionActivity chat = open(SessionActivity.class, shadowOf(page).getNextStartedActivity());
        // Opens the "more" panel, where the page's entry appears among the built-in ones.
        chat.findViewById(R.id.ivMore).performClick();
        settle(500);
        ((View) withText(chat.findViewById(R.id.llMore), "打卡").getParent()).performClick();
        settle(500);
        assertTrue(answered(bottom, "打卡"));
    }

    @Test
    public void searchFindsContactAndOpensChat() throws Exception {
        // Built on its own, not from the page or the session list.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle(500);
        ActivitySearchBinding binding = DataBindingUtil.getBinding(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        EditText key = binding.searchHolder.findViewById(R.id.editText);
        key.setText("李");
        // The search runs on the keyboard's search action, not on text change.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        // The results show a contacts section header and u2's display name.
        assertTrue(screen(search).containsAll(java.util.Arrays.asList("联系人", "李娜")));

        ((View) withText(binding.rvMember, "李娜").getParent()).performClick();
        // The chat intent is queued on the search activity's shadow.
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("u2", chat.getStringExtra(SessionActivity.sessionIdWhat));
    }

    @Test
    public void messageFromAnotherUserRaisesNotification() throws Exception {
        u2Says("开会了");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification: the message from u2 while no chat with u2 is open.
        assertEquals(1, shown.size());
        assertEquals("李娜", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("开会了", shadowOf(shown.get(0)).getContentText().toString());
    }
}
