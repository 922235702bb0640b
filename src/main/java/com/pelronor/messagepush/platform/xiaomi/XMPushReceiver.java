/*
 * Handles Xiaomi push broadcasts. Pass-through messages are only logged. A clicked notification
 * starts the app from the message content, while an arrived notification becomes a PushMessage
 * sent to PushManager tagged XIAOMI. onCommandResult turns each known command's result into a
 * localized log line and keeps its arguments in instance fields. onReceiveRegisterResult is the
 * path that completes MIPush's pending register callback.
 */
package com.pelronor.messagepush.platform.xiaomi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.R;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.platform.PushIntentUtils;
import com.pelronor.messagepush.platform.PushMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XMPushReceiver extends PushMessageReceiver {

    /**
     * Like the other m-fields below, it is written only by a command result with result code 0 and
     * holds that command's first argument.
     */
    private String mRegId;

    private String mAlias;

    private String mAccount;

    private String mStartTime;

    private String mEndTime;
    private String mTopic;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.i("xmpush", "onReceivePassThroughMessage  " + message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.i("xmpush", "onNotificationMessageClicked  " + message);

        PushIntentUtils.startApp(context, message.getContent());

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

        // The "msg" extra fills the PushMessage's second field. A missing key gives null, and a
        // non-String value would fail the cast.
        PushMessage pushMessage = new PushMessage(message.getMessageId(), (String) message.getExtra().get("msg"),
                message.getContent(), message.getMessageType() + "", message.getTitle()
        );

        PushManager.getInstance().notifyReciveMessage(PushType.XIAOMI, pushMessage);

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or too-short argument list yields null instead of throwing. For example, a
        // one-element list gives cmdArg1 that element and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            // The long result code 0 means success. Failure branches pass message.getReason() as
            // the format argument of the log string.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // On a successful unset, the field stores the removed alias rather than null.
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time carries two arguments, the start and end of the accepted period.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // For an unrecognised command, String.valueOf turns a null reason into the text
            // "null", so Log.i always receives a string.
            log = String.valueOf(message.getReason());
        }

        Log.i("xmpush", log);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log = "";
        // On success, the first argument is the reg id and is forwarded as the token. The log text
        // stays empty in that case. A failed register reports -1, and any other command reports -2
        // with the SDK's reason.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                MIPush.getmMIPush().registerPushSuccess(mRegId);
            } else {
                log = context.getString(R.string.register_fail);
                MIPush.getmMIPush().registerPushFail(-1, "小米推送注册失败");
            }
        } else {
            log = message.getReason();
            MIPush.getmMIPush().registerPushFail(-2, message.getReason());
        }
        Log.i("xmpush", log);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Only delegates to the SDK's default handling.
        super.onRequirePermissions(context, permissions);
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // Formats the current time as month-day followed by a 12-hour-clock time, because "hh" is
        // the 12-hour field.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Joins the elements with single spaces and adds a leading and a trailing space. For example,
     * {"a","b"} gives " a b ", and an empty array gives " ".
     */
    public String arrayToString(String[] arr) {
        String info = " ";

        for (String s : arr) {
            info += s + " ";
        }

        return info;
    }
}
