/*
 * Contract each vendor push implements. register reports a device token or a failure code and
 * message through IRegisterCallback. Stopping, resuming and unregistering report plain success or
 * failure through IResultCallback.
 */
package com.pelronor.messagepush.interfaces;

import android.content.Context;

import com.pelronor.messagepush.pushconfig.PushConfig;

/**
 * One vendor push.
 */
public interface IPush {

    void register(Context context, PushConfig config, IRegisterCallback callback);

    void stopPush(Context context, IResultCallback callback);

    void resumePush(Context context, IResultCallback callback);

    void unRegist(Context context, IResultCallback callback);

    interface IRegisterCallback {
        void onFail(int code, String msg);

        void onSucces(String token);
    }

    interface IResultCallback {
        void onFail(int code, String msg);

        void onSucces();
    }
}
