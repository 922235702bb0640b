package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Stand-in of the OPPO/HeyTap MSP push SDK's HeytapPushManager (a vendor download, on no
 * registry): the device supports it, registering answers with a registerID made from the app key,
 * and unregistering answers through the same callback. Pausing and resuming need no answer.
 */
public class HeytapPushManager {

    private static ICallBackResultService callback;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush() {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService resultService) {
        callback = resultService;
        callback.onRegister(0, "oppo-" + appKey);
    }

    public static void requestNotificationPermission() {
    }

    public static void pausePush() {
    }

    public static void resumePush() {
    }

    public static void unRegister() {
        if (callback != null) {
            callback.onUnRegister(0);
        }
    }
}
