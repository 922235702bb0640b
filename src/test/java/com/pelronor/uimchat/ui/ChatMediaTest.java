/*
 * Sends each kind of media message from u1's chat with u2 and checks what the server stored. Setup
 * starts the server, makes the shadow media player report 2000 ms for any source, grants the
 * camera, storage and audio permissions, logs in through the page and opens the chat screen the
 * page starts. Each test drives the chat's input controls or a picker screen and hands the
 * picker's result back to the chat. It then polls the server over HTTP as u2 until a message of
 * the expected type from u1 is the newest, and downloads that message's file from the file server
 * to compare contents. Native graphics mode makes bitmaps decode to real pixels, which the colour
 * assertions rely on.
 */
package com.pelronor.uimchat.ui;

import static com.pelronor.uimchat.ui.Screens.logOut;
import static com.pelronor.uimchat.ui.Screens.settle;
import static com.pelronor.uimchat.ui.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ess.filepicker.SelectFileActivity;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.databinding.ItemAudioSendBinding;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Session;
import com.pelronor.uimchat.ui.imagepicker.TakePhotoActivity;
import com.pelronor.uimchat.ui.session.SessionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Voice, emoji, picked image, file and recorded video sent from the chat as the page opens it, logged in
 * as u1 against the IM server stand-in; u2 reads what arrived through the server's HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatMediaTest {

    private ImServer server;
    private MDMainActivity page;
    /**
     * The chat screen opened in setup, which every test drives.
     */
    private SessionActivity chat;

    @Before
    public void openChat() throws Exception {
        server = ImServer.start();
        // Every media source reports a 2000 ms duration with no preparation delay, the same
        // duration the video test expects back from the server.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The permissions are granted up front, so recording, camera and file access go ahead
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        page = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        page.getWebview().call("uim", "initUIMClient", "{}", "cb1");
        page.getWebview().call("uim", "login", "{\"uid\":\"u1\",\"pwd\":\"123456\"}", "cb2");
        // Waits a fixed 3 s for the login instead of polling the socket state.
        settle(3000);
        page.getWebview().call("uim", "chatTo", "{\"uid\":\"u2\"}", "cb3");
        settle(500);
        // The chat screen is the activity that the chatTo call started; next() takes it from the
        // application's list of started activities.
        chat = open(SessionActivity.class, next());
    }

    @After
    public void logout() throws InterruptedException {
        logOut(page);
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Between checks the main looper is idled and the thread sleeps 20 ms, so both posted work
        // and background results can land. The assertion fails the test after 20 s.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        return activity;
    }

    /** The last message of u1 and u2 as u2 reads it from the server (null when there is none). */
    private static BaseDefine.MsgInfo lastOnServer() throws Exception {
        OkHttpClient http = new OkHttpClient();
        MediaType proto = MediaType.parse("application/x-protobuf");
        // u2 logs in again on every call with device id web, and the login reply also names the
        // header that carries the token.
        Login.UIMLoginReq req = Login.UIMLoginReq.newBuilder().setUid("u2").setPassword("123456").setDeviceId("web").build();
        Login.UIMLoginRsp rsp;
        try (Response r = http.newCall(new Request.Builder().url(Config.MSG_HTTP_URL + "/uim/uimLogin").post(RequestBody.create(proto, req.toByteArray())).build()).execute()) {
            rsp = Login.UIMLoginRsp.parseFrom(r.body().bytes());
        }
        // A count of 1 asks for a single message of the single chat with u1, which callers treat
        // as the newest.
        Session.UIMGetMsgListReq list = Session.UIMGetMsgListReq.newBuilder().setTo("u1").setSessionType(BaseDefine.SessionType.SESSION_TYPE_SINGLE).setCount(1).build();
        try (Response r = http.newCall(new Request.Builder().url(Config.MSG_HTTP_URL + "/uim/msg/getMsgList").header(rsp.getTokenName(), rsp.getToken())
                .post(RequestBody.create(proto, list.toByteArray())).build()).execute()) {
            Session.UIMGetMsgListRsp got = Session.UIMGetMsgListRsp.parseFrom(r.body().bytes());
            // An empty list gives null instead of an index error.
            return got.getMsgListCount() == 0 ? null : got.getMsgList(0);
        }
    }

    /** Waits until the server has a message of this type from u1, and returns it. */
    private static BaseDefine.MsgInfo sent(BaseDefine.MsgType type) throws Exception {
        // Polls every 300 ms for up to 20 s. Only the newest message is checked, so it must be of
        // the expected type, and it must come from u1.
        for (long end = System.currentTimeMillis() + 20000; ; settle(300)) {
            BaseDefine.MsgInfo last = lastOnServer();
            if (last != null && last.getMsgType() == type) {
                assertEquals("u1", last.getFrom());
                return last;
            }
            assertTrue("no " + type, System.currentTimeMillis() < end);
        }
    }

    private static byte[] download(String path) throws Exception {
        // Message paths are joined to the file server's base URL, and the whole response body is
        // returned.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Config.fileServerUrl + path).build()).execute()) {
            return r.body().bytes();
        }
    }

    /** Taps an entry of the chat's more panel; returns the screen it starts for a result. */
    private ShadowActivity.IntentForResult more(String entry) throws InterruptedException {
        // The more panel is opened first, and its entries are looked up by label after the settle.
        chat.findViewById(R.id.ivMore).performClick();
        settle(500);
        ((View) withText(chat.findViewById(R.id.llMore), entry).getParent()).performClick();
        // Each entry starts its screen for a result, which the test later hands back to the chat
        // with receiveResult.
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current time, and the event is a single pointer at
        // (1, 1).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void heldVoiceIsRecordedSentAndPlaysOnTap() throws Exception {
        // Switches the input to voice mode so that the talk button can be held.
        chat.findViewById(R.id.ivAudio).performClick();
        View talk = chat.findViewById(R.id.btnAudio);
        touch(talk, MotionEvent.ACTION_DOWN);
        // With 2500 ms of looper time between press and release, the server reports the
        // recording's duration as 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        touch(talk, MotionEvent.ACTION_UP);
        BaseDefine.AudioMsg voice = sent(BaseDefine.MsgType.MSG_TYPE_AUDIO).getMsgData().getAudioMsg();
        assertEquals(2, voice.getDuration());
        // The stored recording must be exactly 106 bytes (6 + 2 * 50).
        assertEquals(6 + 2 * 50, download(voice.getPath()).length);

        // The row shows the duration as 2 followed by two single quotes.
        waitFor(() -> withText(chat.getWindow().getDecorView(), "2''") != null);
        ItemAudioSendBinding row = DataBindingUtil.findBinding(withText(chat.getWindow().getDecorView(), "2''"));
        row.rlAudio.performClick();
        // Tapping the row starts playback, and the test checks this through the running animation
        // of the icon's background.
        assertTrue(((AnimationDrawable) row.ivAudio.getBackground()).isRunning());
    }

    @Test
    public void pickedEmojiGoesIntoTheInputAndIsSent() throws Exception {
        chat.findViewById(R.id.ivEmo).performClick();
        settle(300);
        // The emoji grid is the first child of the emotion layout, and clicking position 0 puts
        // its emoji into the input.
        GridView emoji = (GridView) ((ViewGroup) chat.findViewById(R.id.elEmotion)).getChildAt(0);
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        EditText input = chat.findViewById(R.id.etContent);
        assertEquals("\uD83D\uDE00", input.getText().toString());
        settle(300);
        chat.findViewById(R.id.btnSend).performClick();
        // The server's text is exactly that one emoji, with nothing added.
        assertEquals("\uD83D\uDE00", sent(BaseDefine.MsgType.MSG_TYPE_TEXT).getMsgData().getTextMsg().getText());
    }

    @Test
    public void imagePickedFromTheGallerySendsAnImageMessage() throws Exception {
        // A solid red 40 x 30 bitmap.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        MediaStore.Images.Media.insertImage(chat.getContentResolver(), red, "red", null); // a photo in the phone's gallery
        ShadowActivity.IntentForResult pick = more("相册");
        ImageGridActivity picker = open(ImageGridActivity.class, pick.intent);
        // The image grid is the second child of the picker's layout root.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        withText(picker.getWindow().getDecorView(), "发送").performClick();
        // The picker's result code and data go to the chat as if the picker had returned them,
        // which starts the send.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        BaseDefine.ImageMsg image = sent(BaseDefine.MsgType.MSG_TYPE_IMAGE).getMsgData().getImageMsg();
        byte[] got = download(image.getPath());
        int pixel = BitmapFactory.decodeByteArray(got, 0, got.length).getPixel(5, 5);
        // The test checks bounds rather than exact equality, so small colour changes from encoding
        // are allowed while the pixel must still be red.
        assertTrue(Color.red(pixel) > 240 && Color.blue(pixel) < 16);
    }

    @Test
    public void localFilePickedIsUploadedAndSentAsAFileMessage() throws Exception {
        // A 13-byte text file under external storage, for the file picker to list.
        File notes = new File(Environment.getExternalStorageDirectory(), "Documents/notes.pdf");
        notes.getParentFile().mkdirs();
        Files.write(notes.toPath(), "meeting notes".getBytes("UTF-8"));
        ShadowActivity.IntentForResult pick = more("本地文件");
        SelectFileActivity picker = open(SelectFileActivity.class, pick.intent);
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The row is found by its file name and clicked as position 0.
        files.performItemClick(withText(files, "notes.pdf"), 0, 0);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        BaseDefine.FileMsg file = sent(BaseDefine.MsgType.MSG_TYPE_FILE).getMsgData().getFileMsg();
        assertEquals("notes.pdf", file.getName());
        // The downloaded file must decode to exactly the text that was written.
        assertEquals("meeting notes", new String(download(file.getPath()), "UTF-8"));
    }

    @Test
    public void videoRecordedWithTheCameraIsSentAsAVideoMessage() throws Exception {
        ShadowActivity.IntentForResult shoot = more("拍摄");
        TakePhotoActivity camera = open(TakePhotoActivity.class, shoot.intent);
        View lens = camera.findViewById(R.id.cameraview);
        // The camera view is held for 2000 ms of looper time, and the release finishes the camera
        // screen with a result.
        touch(lens, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        touch(lens, MotionEvent.ACTION_UP);
        // The result's path extra holds the local recording, which the test compares byte for byte
        // with the download.
        Intent taken = shadowOf(camera).getResultIntent();
        shadowOf(chat).receiveResult(shoot.intent, shadowOf(camera).getResultCode(), taken);
        BaseDefine.VideoMsg video = sent(BaseDefine.MsgType.MSG_TYPE_VIDEO).getMsgData().getVideoMsg();
        // 2000 is the duration the shadow media player was set to report in setup.
        assertEquals(2000, video.getDuration());
        assertArrayEquals(Files.readAllBytes(new File(taken.getStringExtra("path")).toPath()), download(video.getPath()));
        byte[] thumb = download(video.getThumbImagePath());
        // The thumbnail must decode to an exactly gray pixel at (1, 1).
        assertEquals(Color.GRAY, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getPixel(1, 1));
    }
}
