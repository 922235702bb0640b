/*
 * Connects the vivo push SDK to the IPush interface through one lazily created shared instance.
 * register stores the caller's callback and switches push on. Only after that step succeeds does
 * it request a token using the vivo app id, key and secret from PushConfig. Every outcome goes
 * through registerPushSuccess or registerPushFail, which notify the stored callback once and then
 * clear it. stopPush and unRegist pass the SDK's asynchronous results to the callback given on
 * each call, and resumePush does nothing.
 */
package com.pelronor.messagepush.platform.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.PushClient;
import com.vivo.push.ups.CodeResult;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.UPSTurnCallback;
import com.vivo.push.ups.VUpsManager;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.pushconfig.PushConfig;

public class VIVOPush implements IPush {

    /**
     * Declared volatile so that the double-checked locking in getVivoPush publishes a fully
     * constructed instance to other threads.
     */
    static volatile VIVOPush vivoPush;

    private VIVOPush() {

    }

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check stops
     * two threads that both saw null from each creating an instance.
     */
    public static VIVOPush getVivoPush() {

        if (vivoPush == null) {
            synchronized (VIVOPush.class) {
                if (vivoPush == null) {
                    vivoPush = new VIVOPush();
                }
            }
        }

        return vivoPush;
    }

    @Override
    public void register(final Context context, final PushConfig pushconfig, IRegisterCallback iRegisterCallback) {
        // Stored before any SDK call because the helpers read it from the asynchronous callbacks.
        // A second register before the first finishes replaces it, so only the latest caller is
        // notified.
        mIRegisterCallback = iRegisterCallback;
        PushClient pushClient = PushClient.getInstance(context);
        // When push is unsupported, no SDK call is made and the failure is reported at once with
        // code -1.
        if (pushClient.isSupport()) {
            // Token registration starts inside the turn-on callback, once codeResult reports
            // success.
            VUpsManager.getInstance().turnOnPush(context, new UPSTurnCallback() {
                @Override
                public void onResult(CodeResult codeResult) {
                    // A nonzero turn-on code is passed to registerPushFail unchanged, with an
                    // empty message, and registerToken is never called.
                    if (codeResult.getReturnCode() != 0) {
                        registerPushFail(codeResult.getReturnCode(), "");
                        return;
                    }
                    Log.i("vivopush", "初始化成功");
                    // 开始注册设备
                    VUpsManager.getInstance().registerToken(
                            context,
                            pushconfig.getVivoAppId(),
                            pushconfig.getVivoAppKey(),
                            pushconfig.getVivoAppSecret(),
                            new UPSRegisterCallback() {

                                @Override
                                public void onResult(final TokenResult tokenResult) {
                                    // A return code of 0 means the result carries a token. Any
                                    // other code is forwarded as the failure code.
                                    if (tokenResult.getReturnCode() == 0) {
                                        Log.d("vivopush", "注册成功,token已返回");
                                        registerPushSuccess(tokenResult.getToken());
                                    } else {
                                        Log.d("vivopush", "注册失败");
                                        registerPushFail(tokenResult.getReturnCode(), "");
                                    }
                                }
                            }
                    );
                }
            });
        } else {
            Log.d("vivopush", "当前版本不支持系统推送");
            registerPushFail(-1, "当前版本不支持系统推送");
        }
    }

    @Override
    public void resumePush(Context context, IResultCallback iResultCallback) {

    }

    /**
     * The callback of the pending register call. It is null when none is pending and is shared by
     * register and the two result helpers.
     */
    IRegisterCallback mIRegisterCallback;

    @Override
    public void stopPush(final Context context, final IResultCallback mIResultCallback) {
        // The codeResult is not inspected, and a null mIResultCallback is tolerated.
        VUpsManager.getInstance().turnOffPush(context, new UPSTurnCallback() {
            @Override
            public void onResult(CodeResult codeResult) {
                if (mIResultCallback != null) {
                    mIResultCallback.onSucces();
                }
            }
        });
    }

    @Override
    public void unRegist(Context context, final IResultCallback IResultCallback) {
        // The callback is used without a null check, so the caller must pass one. Failures carry
        // the SDK's return code and an empty message.
        VUpsManager.getInstance().unRegisterToken(context,
                new UPSRegisterCallback() {
                    @Override
                    public void onResult(TokenResult tokenResult) {
                        if (tokenResult.getReturnCode() == 0) {
                            IResultCallback.onSucces();
                        } else {
                            IResultCallback.onFail(tokenResult.getReturnCode(), "");
                        }
                    }
                });
    }

    /**
     * Clearing after notifying means a later result for the same attempt reaches no one, so the
     * caller hears at most once.
     */
    public void registerPushSuccess(String token) {
        if (mIRegisterCallback != null) {
            mIRegisterCallback.onSucces(token);
        }

        mIRegisterCallback = null;
    }

    /**
     * Clears the callback in the same way as registerPushSuccess, so a failure also ends the
     * pending registration.
     */
    public void registerPushFail(int code, String message) {
        if (mIRegisterCallback != null) {
            mIRegisterCallback.onFail(code, message);
        }

        mIRegisterCallback = null;
    }
}
