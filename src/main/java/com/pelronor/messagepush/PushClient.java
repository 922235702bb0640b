/*
 * Static entry point over the PushManager singleton for registering with the phone maker's push
 * service, receiving messages and notification clicks, and unregistering. registPush wraps the
 * caller's listener and adds it to PushManager before starting registration. Received messages
 * also go to a second listener that registReceiveMsgListner stores statically. unRegist drops
 * every PushManager listener once unregistration succeeds, so events are heard again only after a
 * listener is added anew.
 */
package com.pelronor.messagepush;

import android.app.Activity;
import android.content.Context;

import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.interfaces.IPushMessage;
import com.pelronor.messagepush.interfaces.IPushMessageLinstner;
import com.pelronor.messagepush.interfaces.IPushMsgClickEnterApp;
import com.pelronor.messagepush.interfaces.IReceiveMessageLinstner;
import com.pelronor.messagepush.pushconfig.PushConfig;
import com.pelronor.messagepush.utils.RomUtil;

public class PushClient {
    /**
     * Set separately by registReceiveMsgListner(); it hears messages besides registPush's listener.
     */
    private static IReceiveMessageLinstner mReceiveMessageLinstner;
    /**
     * Builds a config from the builder on each call, and each call adds another wrapper listener,
     * so calling it twice makes PushManager notify both wrappers.
     */
    public static void registPush(Context context, PushConfig.Builder builder, IPushMessageLinstner iPushMessageLinstner) {

        PushConfig pushConfig = builder.build();
        PushManager.getInstance().addIPushMessageLinstner(new IPushMessageLinstner() {

            @Override
            public void registFail(PushType type, int code, String msg) {
                iPushMessageLinstner.registFail(type, code, msg);
            }

            @Override
            public void registSuccess(PushType type, String deviceToken) {
                iPushMessageLinstner.registSuccess(type, deviceToken);
            }

            @Override
            public void registAllSuccess() {
                iPushMessageLinstner.registAllSuccess();
            }

            @Override
            public void reciveMessage(PushType type, IPushMessage message) {
                // Incoming messages go to the listener given here and to the static receive listener.
                iPushMessageLinstner.reciveMessage(type, message);
                if (mReceiveMessageLinstner != null)
                    mReceiveMessageLinstner.reciveMessage(type, message);
            }

            @Override
            public void updateToken(PushType type, String deviceToken) {
                iPushMessageLinstner.updateToken(type, deviceToken);
            }
        });
        // Must come after the listener is added above, because init starts platform registration
        // and its results go to the listeners already in PushManager's list.
        PushManager.getInstance().init(context, pushConfig);
    }

    /**
     * Returns a code for the detected ROM and takes the first match in the order EMUI, MIUI, Vivo,
     * OPPO. These give 0, 1, 3 and 2, and -1 means none matched.
     */
    public static int getDeviceType(){
        int type=-1;
        if (RomUtil.isEmui()) {
            // 华为
            type = 0;
        } else if (RomUtil.isMiui()) {
            //小米
            type = 1;
        } else if (RomUtil.isVivo()) {
            // VIVO
            type = 3;
        } else if (RomUtil.isOppo()) {
            // OPPO
            type = 2;
        } else {
            // 其他，不处理
            type = -1;
        }
        return type;
    }
    public static void registEnterAppByNotifyListner(Activity activity,IPushMsgClickEnterApp iPushMsgClickEnterApp){
        // Reads the activity's launching intent; the caller's callback runs only when PushManager
        // finds non-empty message data in it.
        PushManager.getInstance().parseEnterAppIntent(activity.getIntent(), new IPushMsgClickEnterApp() {
            @Override
            public void enterAppByPush(String msgData) {
                iPushMsgClickEnterApp.enterAppByPush(msgData);
            }
        });
    }

    public static void registReceiveMsgListner(IReceiveMessageLinstner mReceiveMessageLinstener) {
        mReceiveMessageLinstner = mReceiveMessageLinstener;
    }

    public static void unRegist(IPush.IResultCallback iResultCallback) {
        // PushManager hands this one wrapper to every registered platform.
        PushManager.getInstance().unRegist(new IPush.IResultCallback() {
            @Override
            public void onFail(int code, String msg) {
                iResultCallback.onFail(code,msg);
            }

            @Override
            public void onSucces() {
                // Listeners are cleared before the caller is told of success, so the caller's
                // onSucces already sees an empty listener list.
                PushManager.getInstance().removeIPushMessageLinstner();
                iResultCallback.onSucces();
            }
        });
    }
}
