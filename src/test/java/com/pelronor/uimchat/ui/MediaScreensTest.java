/*
 * Drives the media, file, avatar, QR-code and app-account screens as the page and the chat open
 * them, with u1 logged in. u2 and the file server are reached over HTTP as separate clients.
 * Picked pictures, photos and scanned images are fed back to screens as activity results, using
 * bitmaps the test builds itself. Native graphics mode gives real pixel values, so colours survive
 * encoding and QR codes can be decoded. The bridge's replies are read back as JSON from the log.
 * Before each test the static save folders are reset, and u1 is logged in through the page's
 * bridge.
 */
package com.pelronor.uimchat.ui;

import static com.pelronor.uimchat.ui.Screens.logOut;
import static com.pelronor.uimchat.ui.Screens.settle;
import static com.pelronor.uimchat.ui.Screens.withText;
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
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lqr.imagepicker.bean.ImageItem;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.databinding.ActivityMergeMessageBinding;
import com.pelronor.uimchat.databinding.IncludeToolbarBinding;
import com.pelronor.uimchat.databinding.ItemMergeNoSupportMsgBinding;
import com.pelronor.uimchat.databinding.ItemMergemsgReceiveBinding;
import com.pelronor.uimchat.databinding.ItemSessionOogeLayoutBinding;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.store.FileStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.qrcode.ActivityScanerCode;
import com.pelronor.uimchat.ui.component.qrcode.scanresult.ScanResultActivity;
import com.pelronor.uimchat.ui.component.showbigimage.showhead.ShowBigHeadImageActivity;
import com.pelronor.uimchat.ui.imagepicker.TakePhotoActivity;
import com.pelronor.uimchat.ui.main.session.RecentMessageActivity;
import com.pelronor.uimchat.ui.main.session.RecentMsgBridge;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.file.FileDetailAcitivity;
import com.pelronor.uimchat.ui.session.mergemsgdetail.MergeMsgDetailActivity;
import com.pelronor.uimchat.ui.session.video.ShowVideoActivity;
import com.sun.net.httpserver.HttpServer;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Avatar, media, file, merged-message, photo, QR and app-account screens as the page and the chat
 * open them, logged in as u1 against the IM server stand-in; u2 writes through its HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1200dp")
public class MediaScreensTest {

    /**
     * Started once for the class. appAccountMessageButtonsAnswerThePageAndMakeTheirCalls also uses
     * it to push an app-account message to u1.
     */
    private static ImServer server;
    private static final MediaType PROTO = MediaType.parse("application/x-protobuf");
    private MDMainActivity page;
    /**
     * Starts at 2 because login() uses cb1 and cb2, so the first call() sends cb3.
     */
    private int calls = 2;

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
        // each test has an Application of its own, with its own folders; the app keeps the folders it found first
        for (Field dir : Config.class.getDeclaredFields()) {
            // The reset covers every static Config field whose name ends in _SAVE_DIR.
            // Config.getHeaderSaveDir is then expected to resolve again under this test's
            // application.
            if (dir.getName().endsWith("_SAVE_DIR")) {
                dir.setAccessible(true);
                // set(null, …) addresses the static field, with no instance.
                dir.set(null, null);
            }
        }
        page = Robolectric.buildActivity(MDMainActivity.class).setup().get();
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
     * id for answers().
     */
    private String call(String method, String json) throws InterruptedException {
        String id = "cb" + (++calls);
        page.getWebview().call("uim", method, json, id);
        settle(500);
        return id;
    }

    /** The page's answers to this callback id. */
    private static List<JsonObject> answers(String callbackId) {
        List<JsonObject> all = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MDModlueUtil.TAG)) {
            // The space after the id keeps cb3 from matching the replies to cb30.
            if (item.msg.startsWith("callback " + callbackId + " ")) {
                // The JSON is taken from the first '{' to the end of the log message. A line with
                // no '{' would make indexOf return -1 and substring fail.
                all.add(JsonParser.parseString(item.msg.substring(item.msg.indexOf('{'))).getAsJsonObject());
            }
        }
        return all;
    }

    /**
     * Takes the next started intent recorded on the application's shadow, whichever screen started
     * it.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // A screen other than the expected one fails here, before it is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        return activity;
    }

    private static File png(String name, Bitmap bitmap) throws Exception {
        // Written into the application's cache folder. A second call with the same name overwrites
        // the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument has no effect and the pixels come back
            // exactly as drawn.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** What the image picker returns for one picked file. */
    private static Intent picked(File f) {
        // Only the path is filled in, which is all the test expects the receiving screens to read.
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        ArrayList<ImageItem> list = new ArrayList<>();
        list.add(item);
        // The result key "extra_result_items" with a list of ImageItem is the shape the screens
        // are expected to read back.
        return new Intent().putExtra("extra_result_items", list);
    }

    /** A QR code of the text, black on white. */
    private static Bitmap qr(String text) throws Exception {
        // The 200 by 200 size applies to the bit matrix, and the bitmap is created at the same
        // size so that the cells line up.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Each set cell becomes a black pixel and every other pixel is white.
                qr.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return qr;
    }

    /** Scans the picture from the album through the session list's "+" menu; returns the result screen. */
    private Activity scan(Bitmap picture) throws Exception {
        // Permissions are granted up front so that the camera and album steps go ahead without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        RecentMsgBridge.customPop = null; // no main menu from the page (an earlier test's stays in the static)
        call("goSessionList", "{}");
        Activity list = open(RecentMessageActivity.class, next());
        ((IncludeToolbarBinding) DataBindingUtil.findBinding(list.findViewById(R.id.search_imgv))).ibAddMenu.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lyScan).performClick();
        // The scanner is started for a result, so its intent is taken from the list's queue of
        // started-for-result activities.
        ActivityScanerCode scanner = open(ActivityScanerCode.class, shadowOf(list).getNextStartedActivityForResult().intent);
        scanner.findViewById(R.id.tvScanAlbum).performClick();
        // Returns the picked picture to the scanner as if it came from the album, under request
        // code 1004.
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent, 1004, picked(png("qr.png", picture)));
        settle(1500);
        // After decoding, the scanner closes itself and starts the result screen that next() picks
        // up.
        assertTrue(scanner.isFinishing());
        return open(ScanResultActivity.class, next());
    }

    /** Stores bytes on the file server as another client would; returns their download path. */
    private static String upload(byte[] bytes, String ext) throws Exception {
        // The extension goes in the query and the raw bytes in the body. The reply is JSON with a
        // "path" field that is later appended to Config.fileServerUrl.
        Request r = new Request.Builder().url(Config.fileServerUrl + "/file/upload?file-extension=" + ext)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        try (Response rsp = new OkHttpClient().newCall(r).execute()) {
            return JsonParser.parseString(rsp.body().string()).getAsJsonObject().get("path").getAsString();
        }
    }

    /** u2 logs in over HTTP and sends u1 a message. */
    private static void u2Sends(BaseDefine.MsgType type, BaseDefine.MsgData data) throws Exception {
        // A separate client for u2 with its own token, kept apart from u1's connection in the app.
        OkHttpClient http = new OkHttpClient();
        Login.UIMLoginReq req = Login.UIMLoginReq.newBuilder().setUid("u2").setPassword("123456").setDeviceId("web").build();
        Login.UIMLoginRsp rsp;
        try (Response r = http.newCall(new Request.Builder().url(Config.MSG_HTTP_URL + "/uim/uimLogin").post(RequestBody.create(PROTO, req.toByteArray())).build()).execute()) {
            rsp = Login.UIMLoginRsp.parseFrom(r.body().bytes());
        }
        Message.UIMSendMsgReq send = Message.UIMSendMsgReq.newBuilder().setFrom("u2").setTo("u1").setMsgType(type)
                .setSessionType(BaseDefine.SessionType.SESSION_TYPE_SINGLE).setMsgData(data).build();
        // The token header's name and value come from the login reply. The wait after sending lets
        // the push reach u1.
        http.newCall(new Request.Builder().url(Config.MSG_HTTP_URL + "/uim/msg/sendMsgReq").header(rsp.getTokenName(), rsp.getToken())
                .post(RequestBody.create(PROTO, send.toByteArray())).build()).execute().close();
        settle(2000);
    }

    /** On the head screen that updateHeadImage opened: menu, album, a picture of one colour; returns the screen. */
    private ShowBigHeadImageActivity pickHead(int color) throws Exception {
        // updateHeadImage has already started this screen, and next() takes its intent.
        ShowBigHeadImageActivity head = open(ShowBigHeadImageActivity.class, next());
        head.findViewById(R.id.ibToolbarMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCheckInPhoto).performClick();
        // A 40 by 40 picture of one colour, so any pixel read back, such as (5, 5), shows which
        // picture arrived.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        shadowOf(head).receiveResult(shadowOf(head).getNextStartedActivityForResult().intent, 1004, picked(png("head.png", picture)));
        // The longer wait leaves time for the upload and the reply to the page.
        settle(3000);
        return head;
    }

    @Test
    public void updateHeadImageUploadsThePickedPictureAnswersThePageAndSavesIt() throws Exception {
        String id = call("updateHeadImage", "{}");
        pickHead(Color.RED);
        JsonObject answer = answers(id).get(0);
        // Code 0 is the reply to a successful upload, and "result" holds the picture's URL.
        assertEquals(0, answer.get("code").getAsInt());
        try (Response got = new OkHttpClient().newCall(new Request.Builder().url(answer.get("result").getAsString()).build()).execute()) {
            // The picture is downloaded again, and the exact colour at (5, 5) shows that the
            // server holds the picked picture.
            assertEquals(Color.RED, BitmapFactory.decodeStream(got.body().byteStream()).getPixel(5, 5));
        }

        call("updateHeadImage", "{}");
        ShowBigHeadImageActivity again = open(ShowBigHeadImageActivity.class, next());
        again.findViewById(R.id.ibToolbarMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSavaImage).performClick();
        settle(3000);
        assertEquals("已保存到手机", ShadowToast.getTextOfLatestToast());
        // Takes the first file in the header save folder. The folder starts out empty for this
        // test because login() reset the save folders.
        File saved = new File(Config.getHeaderSaveDir()).listFiles()[0];
        // Only the red channel is checked, against a threshold, so the test allows small colour
        // changes in the saved copy.
        assertTrue(Color.red(BitmapFactory.decodeFile(saved.getPath()).getPixel(5, 5)) > 240);
    }

    @Test
    public void newHeadImageIsWhatTheSameScreenSaves() throws Exception {
        // Logs u1 out and u2 logs in as u3, so this test works on a different account than the
        // previous one.
        logOut(page);
        call("login", "{\"uid\":\"u3\",\"pwd\":\"123456\"}");
        settle(2500);
        call("updateHeadImage", "{}");
        // The same screen stays open after the pick, and the save below is made from it.
        ShowBigHeadImageActivity head = pickHead(Color.GREEN);
        head.findViewById(R.id.ibToolbarMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSavaImage).performClick();
        settle(3000);
        int saved = BitmapFactory.decodeFile(new File(Config.getHeaderSaveDir()).listFiles()[0].getPath()).getPixel(5, 5);
        // The saved file has to be green with almost no red. That shows the screen saves the new
        // picture, not an earlier red one.
        assertTrue(Color.green(saved) > 240 && Color.red(saved) < 15);
    }

    @Test
    public void mergedMessageShowsItsRowsAndOpensPictureVideoAndFile() throws Exception {
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Three uploads: a blue PNG used both as the image and as the video thumbnail, 64 zero
        // bytes as the video, and a small text as the PDF.
        String image = upload(bytes.toByteArray(), ".png"), video = upload(new byte[64], ".mp4"), file = upload("hello file".getBytes(), ".pdf");
        // The text between the last '/' and the last '.' of the path serves as the file's md5. For
        // example, a path ending in "/abc.pdf" gives "abc".
        String md5 = file.substring(file.lastIndexOf('/') + 1, file.lastIndexOf('.'));
        // Five forwarded rows: text, image, video, file and audio. The last row's time of
        // 86,400,000 ms is one day after the others.
        BaseDefine.MergeMsg merge = BaseDefine.MergeMsg.newBuilder().setTitle("李娜的聊天记录")
                .addTransmitMsgList(row(1000, BaseDefine.MsgType.MSG_TYPE_TEXT, BaseDefine.MsgData.newBuilder().setTextMsg(BaseDefine.TextMsg.newBuilder().setText("在吗"))))
                .addTransmitMsgList(row(2000, BaseDefine.MsgType.MSG_TYPE_IMAGE, BaseDefine.MsgData.newBuilder().setImageMsg(BaseDefine.ImageMsg.newBuilder().setPath(image))))
                .addTransmitMsgList(row(3000, BaseDefine.MsgType.MSG_TYPE_VIDEO, BaseDefine.MsgData.newBuilder().setVideoMsg(BaseDefine.VideoMsg.newBuilder().setPath(video).setThumbImagePath(image).setDuration(12))))
                .addTransmitMsgList(row(4000, BaseDefine.MsgType.MSG_TYPE_FILE, BaseDefine.MsgData.newBuilder().setFileMsg(BaseDefine.FileMsg.newBuilder().setPath(file).setName("notes.pdf").setMd5(md5).setSize(10))))
                .addTransmitMsgList(row(86_400_000L, BaseDefine.MsgType.MSG_TYPE_AUDIO, BaseDefine.MsgData.newBuilder().setAudioMsg(BaseDefine.AudioMsg.newBuilder().setDuration(3))))
                .build();
        u2Sends(BaseDefine.MsgType.MSG_TYPE_TRANSMIT_MSG, BaseDefine.MsgData.newBuilder().setMergeMsg(merge).build());
        call("chatTo", "{\"uid\":\"u2\"}");
        SessionActivity chat = open(SessionActivity.class, next());
        ((ItemMergemsgReceiveBinding) DataBindingUtil.findBinding(withText(chat.getWindow().getDecorView(), "李娜的聊天记录"))).mergemsgTv.performClick();
        Activity detail = open(MergeMsgDetailActivity.class, next());
        ActivityMergeMessageBinding merged = DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView rows = merged.rvRecentMessage;
        // The header spans from the first row's date to the last. The first four rows fall on the
        // first day and the audio row on the next.
        assertEquals("1970-01-01~1970-01-02", merged.tvMergeTime.getText().toString());
        // RecyclerView attaches only rows that fit on screen, so this count relies on the window
        // height set on the class.
        assertEquals(5, rows.getChildCount());
        // The audio row, the fifth, is drawn with the layout for messages the merged view does not
        // support.
        assertTrue(DataBindingUtil.getBinding(rows.getChildAt(4)) instanceof ItemMergeNoSupportMsgBinding);

        // Rows put their click listener on an inner view, which is why click() searches the row
        // for one.
        click(rows.getChildAt(1));
        // The image opens at the server URL followed by the uploaded path.
        assertEquals(Config.fileServerUrl + image, open(ShowBigHeadImageActivity.class, next()).getIntent().getStringExtra("url"));
        click(rows.getChildAt(2));
        JzvdStd player = open(ShowVideoActivity.class, next()).findViewById(R.id.video_player);
        assertEquals(Config.fileServerUrl + video, player.jzDataSource.getCurrentUrl());
        // The player has started preparing the video URL without being tapped.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        click(rows.getChildAt(3));
        Activity fileScreen = open(FileDetailAcitivity.class, next());
        withText(fileScreen.getWindow().getDecorView(), "下载并打开").performClick();
        // Leaves time to download the file before it is opened.
        settle(3000);
        Intent opened = next();
        assertEquals("application/pdf", opened.getType());
        // FileStore now maps the md5 to a local copy that holds the uploaded text.
        assertEquals("hello file", new String(Files.readAllBytes(new File(FileStore.ins().fileMaps.get(md5).getFilePath()).toPath())));
        assertTrue(fileScreen.isFinishing());
    }

    @Test
    public void takenPhotoIsSentAndScannedCodeShowsItsResult() throws Exception {
        // Permissions are granted up front so that the camera step goes ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        call("chatTo", "{\"uid\":\"u2\"}");
        SessionActivity chat = open(SessionActivity.class, next());
        chat.findViewById(R.id.ivMore).performClick();
        settle(500);
        ((View) withText(chat.findViewById(R.id.llMore), "拍摄").getParent()).performClick();
        // The result of this request is handed back to the chat by hand after the photo is taken.
        ShadowActivity.IntentForResult shoot = shadowOf(chat).getNextStartedActivityForResult();
        TakePhotoActivity camera = open(TakePhotoActivity.class, shoot.intent);
        camera.findViewById(R.id.cameraview).performClick();
        // The camera screen's result code and data are passed back to the chat as its activity
        // result.
        shadowOf(chat).receiveResult(shoot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        settle(3000);
        // The session's last message is an image whose path points at the file server's downloads.
        // That shows the photo was uploaded and sent.
        assertTrue(SessionStore.ins().getSession("u2").getLastMsgData().getImageMsg().getPath().startsWith("/file/download/"));

        Activity result = scan(qr("room 301"));
        // The scanned text comes to the result screen as the "successMsg" extra and is shown on
        // it.
        assertEquals("room 301", result.getIntent().getStringExtra("successMsg"));
        assertTrue(withText(result.getWindow().getDecorView(), "扫描成功").isShown());
        assertTrue(withText(result.getWindow().getDecorView(), "room 301").isShown());
    }

    @Test
    public void scannedCardCodeIsTakenByTheServerAndAMadeUpOneRefused() throws Exception {
        // The page asks for a card QR code for the given content. The wait gives the reply time to
        // arrive.
        String id = call("updateQRCode", "{\"content\":\"card@u4\"}");
        settle(2000);
        // The reply's result is the code image in Base64. It is decoded to bytes and then to a
        // bitmap for scanning.
        byte[] card = Base64.decode(answers(id).get(0).get("result").getAsString(), Base64.DEFAULT);
        assertTrue(withText(scan(BitmapFactory.decodeByteArray(card, 0, card.length)).getWindow().getDecorView(), "扫描成功").isShown());
        // A code the server does not accept leads to the result screen with a "failMsg" extra and
        // the failure text.
        Activity refused = scan(qr("uim://user/nobody"));
        assertEquals("请求失败", refused.getIntent().getStringExtra("failMsg"));
        assertTrue(withText(refused.getWindow().getDecorView(), "扫描失败").isShown());
    }

    @Test
    public void appAccountMessageButtonsAnswerThePageAndMakeTheirCalls() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        // A local HTTP server on a free port picks up the calls the message buttons make.
        HttpServer backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.createContext("/sign", x -> {
            // Records each call as "METHOD query body". A call with no query records the string
            // "null".
            received.add(x.getRequestMethod() + " " + x.getRequestURI().getQuery() + " " + new String(x.getRequestBody().readAllBytes(), "UTF-8"));
            // The reply reports success, and the post button then shows its successMsg as a toast.
            byte[] body = "{\"serviceSuccess\":true}".getBytes("UTF-8");
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        backend.start();
        // The port is read after start because port 0 only picks a free port when the server is
        // bound.
        String url = "http://127.0.0.1:" + backend.getAddress().getPort() + "/sign";
        String deepLink = "{\"oogeId\":\"a1\",\"router\":\"/sign\"}";
        // Pushes an app-account message from a1 with three buttons: one shows a toast, one posts
        // and one makes an ajax call. Its deep link comes back to the page when the message body
        // is clicked.
        server.oogeMsg("a1", "u1", BaseDefine.OOGEMsg.newBuilder().setOogeId("a1").setTitle("打卡提醒").setContent("请确认今日打卡").setDeepLink(deepLink)
                .addOogeOperation(button("知道了", "toast", "已知晓"))
                .addOogeOperation(button("确认", "post", new Gson().toJson(Map.of("url", url, "param", Map.of("day", "1"), "successMsg", "已确认"))))
                .addOogeOperation(button("查询", "ajax", new Gson().toJson(Map.of("url", url, "method", "get", "param", Map.of("day", "2")))))
                .build());
        settle(1500);
        // The listener has to be registered before the clicks so that each click is reported on
        // this callback id.
        String listener = call("addOogeListener", "{}");
        call("chatTo", "{\"uid\":\"a1\"}");
        View screen = open(SessionActivity.class, next()).getWindow().getDecorView();
        withText(screen, "知道了").performClick();
        settle(1000);
        assertEquals("已知晓", ShadowToast.getTextOfLatestToast());
        withText(screen, "确认").performClick();
        settle(2000);
        assertEquals("已确认", ShadowToast.getTextOfLatestToast());
        withText(screen, "查询").performClick();
        settle(2000);
        assertEquals("执行成功", ShadowToast.getTextOfLatestToast());
        // The post sent day=1 in the body with no query. The get sent day=2 in the query with an
        // empty body.
        assertEquals(Arrays.asList("POST null day=1", "GET day=2 "), received);
        ((ItemSessionOogeLayoutBinding) DataBindingUtil.findBinding(withText(screen, "请确认今日打卡"))).oivPersonMsg.performClick();
        settle(500);
        // The local server is stopped before the answers are checked, once no more calls are
        // expected.
        backend.stop(0);
        List<JsonObject> answers = answers(listener);
        // Four replies: one for each of the three buttons and one for the click on the message
        // body.
        assertEquals(4, answers.size());
        assertEquals("知道了", ooge(answers.get(0)).get("hintText").getAsString());
        assertEquals(2, ooge(answers.get(2)).get("index").getAsInt());
        // The body click reports the message's deep link as its callMethod.
        assertEquals(deepLink, ooge(answers.get(3)).get("callMethod").getAsString());
    }

    /**
     * Builds one button whose callMethod is a JSON object holding the method and an args string,
     * which is itself JSON for the post and ajax buttons.
     */
    private static BaseDefine.OOGEOperation.Builder button(String text, String method, String args) {
        JsonObject call = new JsonObject();
        call.addProperty("method", method);
        call.addProperty("args", args);
        return BaseDefine.OOGEOperation.newBuilder().setHintText(text).setCallMethod(call.toString());
    }

    /** The app-account operation a page answer carries. */
    private static JsonObject ooge(JsonObject answer) {
        // The reply's result is a JSON string, and the operation sits under its "ooge" key.
        return JsonParser.parseString(answer.get("result").getAsString()).getAsJsonObject().getAsJsonObject("ooge");
    }

    /**
     * All rows carry the same sender nickname. Only the time, the type and the data vary.
     */
    private static BaseDefine.TransmitMsg.Builder row(long time, BaseDefine.MsgType type, BaseDefine.MsgData.Builder data) {
        return BaseDefine.TransmitMsg.newBuilder().setNickName("李娜").setCreateTime(time).setMsgType(type).setMsgData(data);
    }

    /** Clicks the first view under this one that listens for clicks. */
    private static boolean click(View view) throws InterruptedException {
        if (view.hasOnClickListeners()) {
            view.performClick();
            settle(300);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
