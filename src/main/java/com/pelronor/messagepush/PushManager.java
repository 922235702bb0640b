/*
 * Process-wide singleton that registers the app with each push platform enabled in a PushConfig
 * and passes their events to a list of IPushMessageLinstner. init stores the context and config
 * and starts registration. stopPush, unRegist and resumePush read that stored config, so init must
 * run first. Platform objects are kept in a map keyed by PushType name and looked up later for
 * stop, resume, unregister and the Huawei receiver teardown. Registration, message, click and
 * token events each go to every listener in the list.
 */
package com.pelronor.messagepush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.interfaces.IPushMessage;
import com.pelronor.messagepush.interfaces.IPushMessageLinstner;
import com.pelronor.messagepush.interfaces.IPushMsgClickEnterApp;
import com.pelronor.messagepush.platform.PushIntentUtils;
import com.pelronor.messagepush.platform.huaweipush.HWPush;
import com.pelronor.messagepush.platform.oppo.OPPOPush;
import com.pelronor.messagepush.platform.vivo.VIVOPush;
import com.pelronor.messagepush.platform.xiaomi.MIPush;
import com.pelronor.messagepush.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PushManager {
    static PushManager mPushManager;
    private static final String TAG = "PushManager";
    private Context context;
    private PushConfig pushConfig;
    /**
     * Cleared by any platform failure and set back to true at the start of each registration pass;
     * gates the all-success event.
     */
    AtomicBoolean isRegisterAllSecuess = new AtomicBoolean(true);
    private IPush iPush = null;
    /**
     * Holds only the platforms actually created during registration; lookups for other types
     * return null and are skipped.
     */
    private ConcurrentMap<String, IPush> registeredPushMap = new ConcurrentHashMap<String, IPush>();
    List<IPushMessageLinstner> iPushMessageLinstners = new ArrayList<>();
    private IPushMessageLinstner iPushMessageLinstner;
    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static PushManager getInstance() {
        if (mPushManager == null) {
            synchronized (PushManager.class) {
                if (mPushManager == null) {
                    mPushManager = new PushManager();
                }
            }
        }
        return mPushManager;
    }

    private PushManager() {

    }

    public void init(Context context, PushConfig pushConfig) {
        this.context = context;
        this.pushConfig = pushConfig;

        registIPush(context, pushConfig);
    }


    public void unregisterReceiver(Context context) {
        // Only the Huawei entry has a receiver to release; the instanceof check ignores any other
        // object stored under that name.
        IPush hwIPush = registeredPushMap.get(PushType.HUAWEI.getName());
        if (hwIPush != null && hwIPush instanceof HWPush) {
            HWPush hwPush = (HWPush) hwIPush;
            hwPush.unregisterReceiver(context);
        }
    }

    private void registIPush(Context context, PushConfig pushConfig) {
        if (pushConfig == null) {
            return;
        }
        isRegisterAllSecuess.set(true);
        List<PushType> enabledPushTypes = pushConfig.getEnabledPushTypes();
        // Counts the platforms that have not yet reported success. Example: with three enabled
        // types the count goes 3→2→1→0, and the all-success event fires at zero. Failures do not
        // decrement it, so if one of the three fails the count stops at 1, the flag is cleared,
        // and no all-success event is sent.
        final AtomicInteger pending = new AtomicInteger(enabledPushTypes.size());
        for (final PushType pushType : enabledPushTypes) {
            // Reset on each pass so a type the switch does not match leaves it null and is
            // skipped, instead of registering the previous platform again.
            iPush = null;
            switch (pushType) {
                case HUAWEI:
                    // Huawei gets a new object on each pass, while the other platforms come from
                    // their shared accessors.
                    iPush = new HWPush();
                    break;
                case XIAOMI:
                    iPush = MIPush.getmMIPush();
                    break;
                case VIVO:
                    iPush = VIVOPush.getVivoPush();
                    break;
                case OPPO:
                    iPush = OPPOPush.getOppoPush();
                    break;
            }
            if (iPush != null) {
                iPush.register(context, pushConfig, new IPush.IRegisterCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        isRegisterAllSecuess.set(false);
                        notifyRegistFail(pushType, code, msg);
                    }

                    @Override
                    public void onSucces(String token) {
                        notifyRegistSuccess(pushType, token);
                        // All have answered and none failed.
                        if (pending.decrementAndGet() == 0 && isRegisterAllSecuess.get()) {
                            notifyRegistAllSuccess();
                        }
                    }
                });
                // Stored right after register is called, whether or not its callback has answered
                // yet.
                registeredPushMap.put(pushType.getName(), iPush);
            }
        }
    }

    /**
     * 停止推送
     */
    public void stopPush() {
        List<PushType> pushTypes = pushConfig.getEnabledPushTypes();
        for (PushType pushType : pushTypes) {
            IPush ipush = registeredPushMap.get(pushType.getName());
            if (ipush != null) {
                ipush.stopPush(context, null);
            }
        }
    }

    /**
     * 注销推送
     */
    public void unRegist(IPush.IResultCallback iResultCallback) {
        List<PushType> pushTypes = pushConfig.getEnabledPushTypes();
        for (PushType pushType : pushTypes) {
            IPush ipush = registeredPushMap.get(pushType.getName());
            if (ipush != null) {
                // The same caller callback is handed to every registered platform.
                ipush.unRegist(context, iResultCallback);
            }
        }
    }

    /**
     * 恢复推送
     */
    public void resumePush() {
        List<PushType> pushTypes = pushConfig.getEnabledPushTypes();
        for (PushType pushType : pushTypes) {
            IPush ipush = registeredPushMap.get(pushType.getName());
            if (ipush != null) {
                ipush.resumePush(context, null);
            }
        }
    }

    /**
     * 推送通知栏点击分发
     */
    public void parseEnterAppIntent(Intent intent, IPushMsgClickEnterApp enterAppClickListener) {
        String msgData = PushIntentUtils.getMsgDataFromIntent(intent);
        // Nothing is dispatched when the intent carries no message data or no listener is given.
        if (enterAppClickListener != null && !TextUtils.isEmpty(msgData)) {
            enterAppClickListener.enterAppByPush(msgData);
        }
    }


    public void addIPushMessageLinstner(IPushMessageLinstner listener) {
        if (this.iPushMessageLinstners != null) {
            this.iPushMessageLinstner = listener;
            this.iPushMessageLinstners.add(listener);
        }
    }

    public void removeIPushMessageLinstner() {
        // Replaces the list with an empty one, so no earlier listener receives events until a
        // listener is added again.
        this.iPushMessageLinstners = new ArrayList<>();
    }

    private void notifyRegistFail(PushType type, int code, String msg) {

        if (iPushMessageLinstners != null && iPushMessageLinstners.size() > 0) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.registFail(type, code, msg);
            }
        }
    }

    private void notifyRegistSuccess(PushType type, String token) {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.registSuccess(type, token);
            }
        }
    }

    private void notifyRegistAllSuccess() {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.registAllSuccess();
            }
        }
    }

    public void notifyReciveMessage(PushType type, IPushMessage message) {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.reciveMessage(type, message);
            }
        }
    }

    /**
     * Clicks reach listeners through reciveMessage, the same call used for received messages, so
     * listeners cannot tell the two apart by method.
     */
    public void onNotificationMessageClicked(PushType type, IPushMessage message) {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.reciveMessage(type, message);
            }
        }
    }

    public void notifyUpdateToken(PushType type, String token) {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.updateToken(type, token);
            }
        }
    }
}
