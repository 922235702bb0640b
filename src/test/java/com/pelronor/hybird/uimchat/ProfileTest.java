/*
 * Exercises the profile calls on a logged-in page against an ImServer that each test starts and
 * stops. setUserInfo is checked through the page's answer and then through the user row stored in
 * the app's Room database. updateQRCode's base64 PNG is decoded with ZXing to read its text.
 * clearFileCache is checked by whether files created in the save directories still exist
 * afterwards.
 */
package com.pelronor.hybird.uimchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelronor.imserver.ImServer;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.service.IMDataControl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Executors;

/** setUserInfo and updateQRCode, clearFileCache. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ImServer server;

    @Before
    public void start() throws Exception {
        server = ImServer.start();
    }

    @After
    public void stop() {
        // Leaves the static IM client logged out with no listeners, then stops the server.
        Page.reset();
        server.stop();
    }

    @Test
    public void setUserInfoAndUpdateQRCode() throws Exception {
        Page page = new Page().login("u1");
        page.call("setUserInfo", "{\"uid\":\"u1\",\"nickName\":\"Neo\"}", "user");
        assertEquals("{\"code\":0,\"msg\":\"设置用户成功\",\"result\":\"设置用户信息成功\"} ", page.answer("user", 1));
        // the user as the server gave it back, stored by the app (Room refuses the main thread)
        assertEquals("Neo", Executors.newSingleThreadExecutor().submit(
                () -> IMDataControl.getInstance().getDb().userDao().findByName("u1").getNickName()).get());

        page.call("updateQRCode", "{\"content\":\"card@u1\"}", "qr");
        // The answer's result holds a base64 PNG; it is decoded to a Bitmap and its ARGB pixels go
        // to ZXing.
        byte[] png = Base64.decode(new JSONObject(page.answer("qr", 1)).getString("result"), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals("uim://user/u1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        page.call("updateQRCode", "{\"content\":\"card@gone\"}", "gone");
        JSONObject gone = new JSONObject(page.answer("gone", 1));
        // For an unknown card the answer has code 1 and the invalid-code message, and result is
        // still u1; the concatenation gives "1 二维码已失效 u1".
        assertEquals("1 二维码已失效 u1", gone.getInt("code") + " " + gone.getString("msg") + " " + gone.getString("result"));
    }

    @Test
    public void clearFileCacheDeletesTheSavedFiles() throws Exception {
        Page page = new Page().login("u1");
        File file = new File(Config.getFileSaveDir(), "a.txt");
        File photo = new File(Config.getPhotoSaveDir(), "p/b.jpg");
        // mkdirs returns false when the directory already exists, so the && chain needs a fresh
        // photo directory, and it creates both files only if mkdirs succeeded.
        assertTrue(photo.getParentFile().mkdirs() && file.createNewFile() && photo.createNewFile());
        page.call("clearFileCache", "{}", "clear");
        assertEquals("{\"code\":0,\"msg\":\"成功\",\"result\":\"\"} ", page.answer("clear", 1));
        // Checking the parent rather than the photo shows that the subdirectory "p" is removed,
        // not just the files in it.
        assertFalse(file.exists() || photo.getParentFile().exists());
    }
}
