package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the MiPush SDK's PushMessageReceiver. The push service broadcasts to the app's
 * declared receiver: a command result (extras command, arg, resultCode, reason), or a message
 * (extras messageId, title, content, messageType, extra as a HashMap) that arrived
 * (MESSAGE_ARRIVED), was tapped (RECEIVE_MESSAGE with notified=true) or passed through.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    /**
     * Each callback here runs inside onReceive, on the thread that delivers the broadcast, while
     * the MiPush SDK calls these methods off the UI thread.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command != null) {
            MiPushCommandMessage message = new MiPushCommandMessage(command, intent.getStringExtra("arg"),
                    intent.getLongExtra("resultCode", 0), intent.getStringExtra("reason"));
            if ("register".equals(command)) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        Map<String, String> extra = (Map<String, String>) intent.getSerializableExtra("extra");
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("messageId"), intent.getStringExtra("title"),
                intent.getStringExtra("content"), intent.getIntExtra("messageType", 0),
                extra != null ? extra : new HashMap<String, String>());
        if (MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (intent.getBooleanExtra("notified", false)) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /**
     * Nothing in this stub calls onRequirePermissions, though the MiPush SDK calls it when the app
     * lacks permissions it needs.
     */
    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
