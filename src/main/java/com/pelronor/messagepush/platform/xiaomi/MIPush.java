/*
 * Adapts the Xiaomi push client to IPush through one lazily created shared instance. register
 * records the caller's callback and starts registration with the Mi app id and key. The result
 * arrives later in XMPushReceiver.onReceiveRegisterResult, which calls registerPushSuccess or
 * registerPushFail on this same instance; each notifies once and clears the callback. stopPush and
 * resumePush do nothing.
 */
package com.pelronor.messagepush.platform.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.pushconfig.PushConfig;

public class MIPush implements IPush {

    static MIPush mMIPush;

    private MIPush() {

    }

    public static MIPush getmMIPush() {

        if (mMIPush == null) {
            synchronized (MIPush.class) {
                if (mMIPush == null) {
                    mMIPush = new MIPush();
                }
            }
        }
        return mMIPush;
    }

    @Override
    public void register(Context context, PushConfig pushconfig, IRegisterCallback iRegisterCallback) {
        // The callback is assigned before registerPush is called and is read only when the
        // receiver reports the result.
        mIRegisterCallback = iRegisterCallback;
        // Uses the application context rather than the caller's context.
        MiPushClient.registerPush(context.getApplicationContext(), pushconfig.getMiAppId(), pushconfig.getMiAppKey());
    }

    /**
     * Declared volatile so that the value written in register is visible to whichever thread runs
     * the receiver's result callback.
     */
    volatile IRegisterCallback mIRegisterCallback;

    public void registerPushSuccess(String token) {
        if (mIRegisterCallback != null) {
            mIRegisterCallback.onSucces(token);
        }

        mIRegisterCallback = null;
    }

    public void registerPushFail(int code, String message) {
        if (mIRegisterCallback != null) {
            mIRegisterCallback.onFail(code, message);
        }

        mIRegisterCallback = null;
    }

    @Override
    public void resumePush(Context context, IResultCallback iResultCallback) {

    }

    @Override
    public void stopPush(Context context, IResultCallback iResultCallback) {

    }

    @Override
    public void unRegist(Context context, IResultCallback iResultCallback) {
        MiPushClient.unregisterPush(context);
        // Success is reported right after the unregister request, without waiting for any result.
        // iResultCallback must not be null.
        iResultCallback.onSucces();
    }
}
