/*
 * Turns HMS push events into an in-app broadcast. A new token or the data of a received message
 * goes into an intent carrying ConstantClass.PUSH_ACTION, a method name and the string payload.
 * setPackage limits delivery to this app's own package.
 */
package com.pelronor.messagepush.platform.huaweipush;

import android.content.Intent;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * Receives HMS tokens and data messages and broadcasts them to HWPush's receiver.
 */
public class HWPushService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        send("onNewToken", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        send("onNewMessage", message.getData());
    }

    private void send(String method, String msg) {
        sendBroadcast(new Intent(ConstantClass.PUSH_ACTION).setPackage(getPackageName())
                .putExtra("method", method).putExtra("msg", msg));
    }
}
