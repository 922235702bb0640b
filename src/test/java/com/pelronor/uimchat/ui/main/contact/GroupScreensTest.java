/*
 * Drives the contact, group picker, session info and member screens end to end under Robolectric,
 * starting each test from a page that logged in as u1 through the web view's bridge. Tests act on
 * views found by their shown text or through the screens' data bindings, then check both what is
 * shown and the client's stores. Robolectric records started activities without launching them, so
 * next takes the latest started intent and builds that screen, and a test must take screens in the
 * order they were started. The settle and waitFor helpers run the main looper while background
 * threads and the server answer; the server and page fields are shared by setup, teardown and the
 * tests.
 */
package com.pelronor.uimchat.ui.main.contact;

import static com.pelronor.uimchat.ui.Screens.logOut;
import static com.pelronor.uimchat.ui.Screens.settle;
import static com.pelronor.uimchat.ui.Screens.watchUnhandled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelronor.avchat.ui.TRTCAudioCallActivity;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.databinding.ActivitySessionBinding;
import com.pelronor.uimchat.databinding.ActivitySessionInfoBinding;
import com.pelronor.uimchat.databinding.ActivityUpdateContentBinding;
import com.pelronor.uimchat.databinding.FragmentContactsTreeBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.group.CreateGroupActivity;
import com.pelronor.uimchat.ui.component.updatecontent.UpdateContentActivity;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.contact.ContactInfoActivity;
import com.pelronor.uimchat.ui.session.info.SessionInfoActivity;
import com.pelronor.uimchat.ui.session.member.MemberListActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Contacts, the group picker, session info and member screens as the page and the chat open them,
 * logged in as u1 against the IM server stand-in (group g1 = u1, u2, u3, owner u1).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    /**
     * Started before and stopped after every test, so no test shares a running server with
     * another.
     */
    private ImServer server;
    /**
     * The launcher activity; its web view's call runs bridge methods of the "uim" and "window"
     * modules the way the page's script would, and the logout needs it too.
     */
    private MDMainActivity page;

    @Before
    public void login() throws Exception {
        server = ImServer.start();
        page = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // The client is initialised before the login, as a page does; the callback ids are never
        // read back, so the tests wait on the stores instead.
        page.getWebview().call("uim", "initUIMClient", "{}", "cb1");
        page.getWebview().call("uim", "login", "{\"uid\":\"u1\",\"pwd\":\"123456\"}", "cb2");
        waitFor(() -> !SessionStore.ins().sessionList.isEmpty()); // sessions come last in the login's sync
        // The extra settle lets posts queued by the sync run on the main looper before the test
        // begins.
        settle(2500);
    }

    @After
    public void logout() throws InterruptedException {
        // logOut waits up to 20 s for the client to drop its login user and fails on errors
        // nothing handled; the server stops only afterwards, since the logout waits for its
        // answer.
        logOut(page);
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every settle, so one that already holds returns without
        // running the looper; the deadline assertion turns a hang into a failure after about 10 s
        // plus one settle.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); settle(100)) {
            assertTrue(System.currentTimeMillis() < end);
        }
    }

    /** The next screen started (from an activity or the application context), built and shown. */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Takes the intent off the application's queue, so each start can be built once; with
        // nothing started it returns null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Comparing class names makes a screen started out of the expected order fail here instead
        // of building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the lifecycle through resume with the started intent, so the screen reads its
        // extras as it would on the phone; the settle then lets its background loads fill it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        return activity;
    }

    private static List<String> texts(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so the list holds only what
        // the user could see; duplicates are kept, and the forwarding test counts them.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> screen(Activity activity) {
        // Starting at the decor view covers the toolbar as well as the content.
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static View withText(View view, String text) {
        // Unlike the shared withText, a hidden view is skipped, so a row behind the current one is
        // not found; the first match in depth-first order wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private static void tap(View root, String text) throws InterruptedException {
        waitFor(() -> withText(root, text) != null); // lists fill from the database in the background
        View view = withText(root, text);
        // The text view itself may not be clickable; climbing to the nearest clickable ancestor
        // reaches the view that handles the row's click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(1000);
    }

    /** Ticks the check box of the picker row that shows the text. */
    private static void tick(Activity activity, String text) throws InterruptedException {
        waitFor(() -> withText(activity.getWindow().getDecorView(), text) != null);
        View view = withText(activity.getWindow().getDecorView(), text);
        // findViewById also searches the view itself and its descendants, so the first ancestor
        // holding a check box container is the row of that text.
        while (view.findViewById(R.id.checkBoxContainer) == null) {
            view = (View) view.getParent();
        }
        // Clicking the container selects the row, while a plain tap on a department row opens it,
        // as the tests that browse into departments show.
        view.findViewById(R.id.checkBoxContainer).performClick();
        settle(1000);
    }

    private static <B extends ViewDataBinding> B binding(Activity activity) {
        // The layout's root is the content frame's first child; getBinding returns the binding
        // attached to that root, and the generic type lets callers assign it without a cast.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static Group g1() {
        // Read from the client's cache on every call, so waitFor conditions see each update once
        // the server's answer is stored.
        return ContactStore.ins().getGroupInCache("g1");
    }

    /** The chat's toolbar button opens the session's info. */
    private static SessionInfoActivity info(SessionActivity chat) throws InterruptedException {
        ((ActivitySessionBinding) binding(chat)).includeToolbar.ibToolbarSessionMsg.performClick();
        // The button starts the info screen; next checks and builds it.
        return next(SessionInfoActivity.class);
    }

    private SessionInfoActivity groupInfo() throws InterruptedException {
        // Opens the g1 chat from the page; next builds it and info opens its info screen from the
        // toolbar.
        SessionActivity.goChat(page, "g1", 2);
        return info(next(SessionActivity.class));
    }

    @Test
    public void departmentPageBrowsesFoldersAndTheCardCallsAndMessages() throws Exception {
        server.down(true); // the socket drops after the login's sync (as a connect timing out does): the page shows the synced contacts
        // The page is used after the client reports it is no longer logged in, so what it shows
        // can only come from the data synced before.
        waitFor(() -> !IMDataControl.getInstance().isLogined());
        // The server comes back so that the later calls, the logout included, are answered.
        server.down(false);
        // The window module opens the department frame inside the page, so the page itself is then
        // read and tapped.
        page.getWebview().call("window", "openFrameGroup", "{\"widgetId\":\"department\"}", "cb3");
        settle(1500);
        // Opening the top department lists a person and two sub-departments in the same page.
        tap(page, "总部");
        assertTrue(screen(page).containsAll(Arrays.asList("刘洋", "研发部", "市场部")));
        // Tapping a person shows the card in place, with phone, mail and both departments.
        tap(page, "刘洋");
        assertTrue(screen(page).containsAll(Arrays.asList("13800000004", "u4@example.com", "市场部", "总部")));

        tap(page, "打电话");
        // The dial intent is taken straight off the queue rather than through next, which would
        // try to build it as an activity of the given class.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000004", dial.getDataString());
        tap(page, "发消息");
        // The message button starts a chat whose title shows the person's name.
        assertTrue(screen(next(SessionActivity.class)).contains("刘洋"));
    }

    @Test
    public void createGroupOpensThePickerWithTreeAndLetterList() throws Exception {
        page.getWebview().call("uim", "createGroup", "{}", "cb3");
        // The short settle lets the client post the picker's start before next reads the queue.
        settle(500);
        CreateGroupActivity picker = next(CreateGroupActivity.class);
        // The count on the confirm button starts at one, as the logged-in user is already in the
        // list without being ticked.
        assertTrue(screen(picker).containsAll(Arrays.asList("创建群", "总部", "张伟", "确定(1)")));
        tap(picker, "总部");
        assertTrue(screen(picker).containsAll(Arrays.asList("刘洋", "研发部", "市场部")));

        // findBinding climbs from the row to the nearest bound root, the tree fragment's layout,
        // giving access to its toolbar's sort button.
        FragmentContactsTreeBinding tree = DataBindingUtil.findBinding(withText(picker.getWindow().getDecorView(), "总部"));
        tree.includeToolbar.tvSortContact.performClick();
        settle(500);
        // After sorting, letter headers appear among the people and departments they index.
        assertTrue(screen(picker).containsAll(Arrays.asList("L", "李娜", "刘洋", "S", "市场部", "W", "王强")));
    }

    @Test
    public void pickerCreatesAGroupAndItsChatOpens() throws Exception {
        page.getWebview().call("uim", "createGroup", "{}", "cb3");
        settle(500);
        CreateGroupActivity picker = next(CreateGroupActivity.class);
        tap(picker, "总部");
        tap(picker, "研发部");
        // Ticks happen after browsing into the sub-department; the count then covers the logged-in
        // user plus both ticks.
        tick(picker, "李娜");
        tick(picker, "刘洋");
        assertTrue(screen(picker).containsAll(Arrays.asList("张伟", "李娜", "刘洋", "确定(3)")));
        tap(picker, "确定(3)");
        // Waiting for the picker to finish first gives the create request time to be answered and
        // the chat to be started.
        waitFor(picker::isFinishing);
        SessionActivity chat = next(SessionActivity.class);
        // The new group's id comes from the server, so it is read back from the chat's extras.
        String groupId = chat.getIntent().getStringExtra(SessionActivity.sessionIdWhat);
        // The expected list holds the creator and the two ticked people's ids.
        assertEquals(Arrays.asList("u1", "u2", "u4"), ContactStore.ins().getGroupInCache(groupId).getMemberList());
    }

    @Test
    public void sessionInfoShowsAContactOrAGroupRenamesItAndOpensAMembersCard() throws Exception {
        // chatTo with a user id opens a one-to-one chat, whose info screen shows a contact row
        // instead of group rows.
        page.getWebview().call("uim", "chatTo", "{\"uid\":\"u2\"}", "cb3");
        ActivitySessionInfoBinding contact = binding(info(next(SessionActivity.class)));
        contact.oivContact.performClick();
        assertTrue(screen(next(ContactInfoActivity.class)).contains("13800000002"));

        SessionInfoActivity info = groupInfo();
        // A group's info lists its name, member count, members and announcement.
        assertTrue(screen(info).containsAll(Arrays.asList("项目组", "3人", "张伟", "李娜", "王强", "每周一例会")));

        ActivitySessionInfoBinding b = binding(info);
        b.oivGroupName.performClick();
        UpdateContentActivity edit = next(UpdateContentActivity.class);
        ActivityUpdateContentBinding e = binding(edit);
        e.editView.setText("新项目组");
        // The settle lets the edit screen take the new text before its toolbar button confirms it.
        settle(300);
        e.ibToolbarMore.performClick();
        // The rename is checked in the client's cache once the server's answer arrives, and the
        // edit screen must have finished by then.
        waitFor(() -> "新项目组".equals(g1().getGroupName()));
        assertTrue(edit.isFinishing());

        // The info screen from before the edit is still the one in use; its member row opens the
        // full member list.
        b.memberLl.performClick();
        MemberListActivity members = next(MemberListActivity.class);
        tap(members, "王强");
        assertTrue(screen(next(ContactInfoActivity.class)).contains("13800000003"));
    }

    @Test
    public void sessionInfoEditsTheAnnouncementSticksShieldsAndExits() throws Exception {
        SessionInfoActivity info = groupInfo();
        ActivitySessionInfoBinding b = binding(info);
        // The announcement row opens the same edit screen used for the group name.
        b.llAnnouncement.performClick();
        UpdateContentActivity edit = next(UpdateContentActivity.class);
        ActivityUpdateContentBinding e = binding(edit);
        e.editView.setText("周二例会");
        settle(300);
        e.ibToolbarMore.performClick();
        waitFor(() -> "周二例会".equals(g1().getAnnouncement()));

        b.sbToTop.performClick();
        // Both switches are clicked before waiting, since each updates the session only when its
        // answer arrives; the wait needs both the stick flag and a shield status of 1.
        b.sbSheidSession.performClick();
        waitFor(() -> SessionStore.ins().getSession("g1").isStick() && SessionStore.ins().getSession("g1").getShieldStatus() == 1);

        b.btnQuit.performClick();
        // Quitting asks first; the latest dialog's confirm button sends the request.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> !g1().getMemberList().contains("u1"));
        // The info screen is checked only after the user has left the cached member list.
        waitFor(info::isFinishing);
    }

    @Test
    public void pickerAddsAndRemovesGroupMembers() throws Exception {
        SessionInfoActivity info = groupInfo();
        ActivitySessionInfoBinding b = binding(info);
        // In add mode the picker starts with the three members counted, so one tick gives a count
        // of four.
        b.oivAddMemeber.performClick();
        CreateGroupActivity picker = next(CreateGroupActivity.class);
        tap(picker, "总部");
        tick(picker, "刘洋");
        tap(picker, "确定(4)");
        waitFor(() -> g1().getMemberList().equals(Arrays.asList("u1", "u2", "u3", "u4")));
        assertTrue(picker.isFinishing());

        // In remove mode the count holds only the members ticked for removal, so one tick gives
        // one.
        b.oivRemoveMemeber.performClick();
        picker = next(CreateGroupActivity.class);
        tick(picker, "王强");
        tap(picker, "确定(1)");
        waitFor(() -> g1().getMemberList().equals(Arrays.asList("u1", "u2", "u4")));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerRollsPeopleUpToTheirDepartments() throws Exception {
        page.getWebview().call("uim", "createGroup", "{}", "cb3");
        settle(500);
        CreateGroupActivity picker = next(CreateGroupActivity.class);
        // The handler behind the group picker is read here to check which departments count as
        // selected.
        IDataOpreate picks = ContactHandler.getInstance().getIDataOpreate(ContactHandler.DATA_OPREATE_GROUP);
        tap(picker, "总部");
        // Ticking a department gives a count of three with the logged-in user and selects that
        // department, but not its parent while the other sub-department is unticked.
        tick(picker, "市场部");
        assertTrue(screen(picker).containsAll(Arrays.asList("王强", "刘洋", "确定(3)")));
        assertTrue(picks.isSelect("d2") && !picks.isSelect("d0"));

        List<Throwable> unhandled = new ArrayList<>();
        // With a handler set, RxJava hands errors that no subscriber can receive to it instead of
        // the thread's uncaught handler.
        RxJavaPlugins.setErrorHandler(unhandled::add); // on the phone such an error ends the app
        tap(picker, "研发部");
        // Ticking the person under the other sub-department selects d1 and, with d2 already
        // selected, their parent d0 as well.
        tick(picker, "李娜");
        assertTrue(picks.isSelect("d1") && picks.isSelect("d0"));
        // Unticking a person of d2 clears d2 and so d0, while d1 stays.
        tick(picker, "刘洋");
        assertTrue(picks.isSelect("d1") && !picks.isSelect("d2") && !picks.isSelect("d0"));
        // The handler is reset before asserting, so a failure does not leave it installed for
        // later tests.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(new ArrayList<>(), unhandled);
    }

    @Test
    public void pickerAtsForwardsAndInvitesToAGroupCall() throws Exception {
        SessionActivity.goChat(page, "g1", 2);
        SessionActivity chat = next(SessionActivity.class);
        TextView input = chat.findViewById(R.id.etContent);
        // Typing "@" in a group chat opens the picker to choose whom to mention, offering the
        // other members.
        input.setText("@");
        settle(500);
        CreateGroupActivity picker = next(CreateGroupActivity.class);
        assertTrue(screen(picker).containsAll(Arrays.asList("选择提醒的人", "李娜", "王强")));
        tick(picker, "李娜");
        tap(picker, "确定(1)");
        // Confirming puts the chosen member's name after the "@", followed by a space.
        assertEquals("@李娜 ", input.getText().toString());

        input.setText("你好");
        chat.findViewById(R.id.btnSend).performClick();
        settle(2000);
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Long pressing the sent bubble opens a popup menu whose forward entry starts the picker.
        withText(chat.getWindow().getDecorView(), "你好").performLongClick();
        settle(300);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "转发");
        picker = next(CreateGroupActivity.class);
        watchUnhandled(); // logOut fails on what nothing handled
        // Switching to multi-select lets the group row be chosen with a tap and confirmed with the
        // count button.
        tap(picker, "多选");
        tap(picker, "项目组");
        tap(picker, "确定(1)");
        // Confirming asks again in a dialog before sending.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送").performClick();
        assertTrue(picker.isFinishing());
        // The forward goes to the same group, so the chat then shows the text twice.
        waitFor(() -> Collections.frequency(screen(chat), "你好") == 2);

        // Without media info for a data source, Robolectric's MediaPlayer shadow rejects it; an
        // empty one lets the call screen play its ringtone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the phone's ringtone
        // The voice call asks for callees with the same picker; the call screen is built once the
        // picker has finished.
        chat.clickVoice();
        settle(500);
        picker = next(CreateGroupActivity.class);
        tick(picker, "李娜");
        tap(picker, "确定(1)");
        waitFor(picker::isFinishing);
        next(TRTCAudioCallActivity.class);
    }
}
