/*
 * Receives vivo SDK broadcasts. A clicked notification is wrapped into a PushMessage, handed to
 * PushManager tagged as VIVO, and then used to launch the app from its skip content. A received
 * reg id is only logged, because the token reaches callers through VIVOPush.register instead.
 */
package com.pelronor.messagepush.platform.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.platform.PushIntentUtils;
import com.pelronor.messagepush.platform.PushMessage;

public class VIVOPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        Log.i("vivopush", "onNotificationMessageClicked  " + msg.toString());

        // The numeric message id and notify type are turned into strings by concatenating them
        // with an empty string.
        PushMessage pushMessage = new PushMessage(msg.getMsgId() + "", msg.getSkipContent(),
                msg.getContent(), msg.getNotifyType() + "", msg.getTitle()
        );

        PushManager.getInstance().notifyReciveMessage(PushType.VIVO, pushMessage);

        // Runs after the listeners are notified, so they see the message before the app is opened.
        PushIntentUtils.startApp(context, msg.getSkipContent());
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        Log.i("vivopush", "获取注册的regID = " + s);
    }

}
