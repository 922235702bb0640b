/*
 * Registers vendor push on four simulated ROMs in turn and checks everything the listener hears,
 * in order. Each round resets the system properties and sets only one ROM's property, builds the
 * matching PushConfig, and registers a new listener that appends a line to the shared heard list.
 * It then waits until registration has added two entries. After each round, a message is sent as
 * the vendor SDK would send it: a broadcast or a service start, with the service resolved by
 * action from the app's manifest.
 */
package com.pelronor.messagepush;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPushMessage;
import com.pelronor.messagepush.interfaces.IPushMessageLinstner;
import com.pelronor.messagepush.platform.PushMessage;
import com.pelronor.messagepush.pushconfig.PushConfig;
import com.pelronor.messagepush.utils.RomUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write so listener callbacks may append from any thread while the test thread reads
     * the list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Test
    public void eachRomRegistersItsVendorAndItsMessagesReachTheListener() throws Exception {
        initPush("ro.build.version.emui");
        deliverToService("com.huawei.push.action.MESSAGING_EVENT", new Intent().putExtra("data", "hw news"));
        // A token extra on the Huawei messaging event is reported through updateToken, which logs
        // as "token hms-2".
        deliverToService("com.huawei.push.action.MESSAGING_EVENT", new Intent().putExtra("token", "hms-2"));
        initPush("ro.miui.ui.version.name");
        broadcast("com.xiaomi.mipush.MESSAGE_ARRIVED", new Intent().putExtra("content", "mi news"));
        initPush("ro.vivo.os.version");
        // The expected list still includes "vivo vivo news", so a broadcast after stopPush still
        // reaches the listener.
        PushManager.getInstance().stopPush();
        broadcast("com.vivo.pushclient.action.RECEIVE", new Intent().putExtra("content", "vivo news"));
        initPush("ro.build.version.opporom");
        deliverToService("com.heytap.msp.push.RECEIVE_MCS_MESSAGE", new Intent().putExtra("content", "oppo news"));
        // Each round adds its token line and then "all", followed by that ROM's message lines, in
        // the order they were delivered.
        assertEquals(asList("huawei hms-hw1", "all", "huawei hw news", "token hms-2",
                "xiaomi mi-mi1", "all", "xiaomi mi news", "vivo vivo-vivo1", "all", "vivo vivo news",
                "oppo oppo-oppo1", "all", "oppo oppo news"), heard);
    }

    /** Registers the way the page's initPush does on a phone whose ROM sets this property. */
    private void initPush(String romProperty) throws InterruptedException {
        // Without the reset, an earlier round's property would stay set and RomUtil would keep
        // detecting the first ROM, EMUI.
        ShadowSystemProperties.reset();
        ShadowSystemProperties.override(romProperty, "1");
        PushConfig.Builder builder = new PushConfig.Builder();
        if (RomUtil.isEmui()) {
            builder.enableHWPush(true, "hw1", "key");
        } else if (RomUtil.isMiui()) {
            builder.enableMiPush("mi1", "key");
        } else if (RomUtil.isVivo()) {
            builder.enableVivoPush(true, "vivo1", "key", "secret");
        } else if (RomUtil.isOppo()) {
            builder.enableOppoPush("oppo1", "secret");
        }
        // Every listener appends to the same list, so a listener left from an earlier round would
        // add duplicate lines.
        PushManager.getInstance().removeIPushMessageLinstner();
        int before = heard.size();
        PushClient.registPush(app, builder, new IPushMessageLinstner() {
            public void registFail(PushType type, int code, String msg) {
                heard.add("fail " + code);
            }

            public void registSuccess(PushType type, String deviceToken) {
                heard.add(type.getName() + " " + deviceToken);
            }

            public void registAllSuccess() {
                heard.add("all");
            }

            public void reciveMessage(PushType type, IPushMessage message) {
                heard.add(type.getName() + " " + ((PushMessage) message).message);
            }

            public void updateToken(PushType type, String deviceToken) {
                heard.add("token " + deviceToken);
            }
        });
        // Waits for the token line and "all", up to 200 rounds of 10 ms, about 2 s; on timeout the
        // final assertEquals reports the difference.
        for (int i = 0; i < 200 && heard.size() < before + 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void broadcast(String action, Intent extras) {
        app.sendBroadcast(extras.setAction(action).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void deliverToService(String action, Intent extras) throws ClassNotFoundException {
        Intent intent = extras.setAction(action).setPackage(app.getPackageName());
        // The service class is looked up from the manifest by action, so the test does not name
        // any vendor SDK class.
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // Builds that service with the intent and runs its onStartCommand as the system would
        // deliver it.
        Robolectric.buildService((Class<Service>) Class.forName(name), intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
