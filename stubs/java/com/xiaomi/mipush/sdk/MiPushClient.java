package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in of the MiPush SDK's MiPushClient (a vendor download, on no registry): registering
 * answers the app's PushMessageReceiver with a regId made from the app id.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        context.sendBroadcast(new Intent(PushMessageReceiver.RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("command", "register").putExtra("arg", "mi-" + appId));
    }

    public static void unregisterPush(Context context) {
    }
}
