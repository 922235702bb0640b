/*
 * Wraps the Heytap push SDK as a process-wide singleton behind the library's push interface.
 * register initialises the SDK and, when push is supported, registers with the configured app key
 * and secret. The outcome comes back later through the shared mPushCallback, which hands it to the
 * stored register callback once and then clears it. Stop, resume and unregister call the SDK
 * directly, and every other SDK result is only logged.
 */
package com.pelronor.messagepush.platform.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.pushconfig.PushConfig;

public class OPPOPush implements IPush {

    /**
     * Volatile so the double-checked lock in getOppoPush never hands out a partly constructed
     * instance.
     */
    static volatile OPPOPush oppoPush = null;

    private OPPOPush(){
    }

    public static OPPOPush getOppoPush(){
        if(oppoPush == null){
            synchronized (OPPOPush.class){
                if(oppoPush == null){
                    oppoPush = new OPPOPush();
                }
            }
        }
        return oppoPush;
    }

    @Override
    public void register(Context context, PushConfig pushConfig, IRegisterCallback mIRegisterCallback) {
        this.mIRegisterCallback = mIRegisterCallback;
        HeytapPushManager.init(context, true);
        // On unsupported devices the callback fails at once with code -1 and is then cleared, and
        // the SDK is not registered.
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.register(context, pushConfig.getOppoAppKey(), pushConfig.getOppoAppSecret(), mPushCallback);
            HeytapPushManager.requestNotificationPermission();
        } else {
            // 推送能力不可用
            Log.d("oppoPush","当前版本不支持系统推送");
            if (this.mIRegisterCallback != null) {
                this.mIRegisterCallback.onFail(-1, "当前版本不支持系统推送");
            }
            this.mIRegisterCallback = null;
        }
    }

    /**
     * 注意
     * 调用HeytapPushManager.pausePush停止推送，意味着不能接受通知和消息推送。再次调用HeytapPushManager.resumePush后设备才可以继续接受通知和消息
     */
    @Override
    public void stopPush(Context context, IResultCallback callback) {
        HeytapPushManager.pausePush();
    }

    @Override
    public void resumePush(Context context, IResultCallback callback) {
        HeytapPushManager.resumePush();
    }

    @Override
    public void unRegist(Context context, IResultCallback callback) {
        // The result arrives in onUnRegister, which only logs it.
        HeytapPushManager.unRegister();
    }

    /**
     * Holds the one pending register callback; a second register call before the SDK answers
     * replaces the first.
     */
    private IRegisterCallback mIRegisterCallback;

    private ICallBackResultService mPushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int responseCode, String registerID) {
            // Code 0 means success. On failure the second argument is passed on as the error
            // message. In both cases the callback is cleared so it fires at most once.
            if (responseCode == 0) {
                showResult("注册成功", "registerId:" + registerID);
                if(mIRegisterCallback != null){
                    mIRegisterCallback.onSucces(registerID);
                }
                mIRegisterCallback = null;
            } else {
                showResult("注册失败", "code=" + responseCode + ",msg=" + registerID);
                if(mIRegisterCallback != null){
                    mIRegisterCallback.onFail(responseCode,registerID);
                }
                mIRegisterCallback = null;
            }
        }


        @Override
        public void onUnRegister(int responseCode) {
            if (responseCode == 0) {
                showResult("注销成功", "code=" + responseCode);
            } else {
                showResult("注销失败", "code=" + responseCode);
            }
        }

        @Override
        public void onGetPushStatus(final int code, int status) {
            // Status counts as normal only when both code and status are 0.
            if (code == 0 && status == 0) {
                showResult("Push状态正常", "code=" + code + ",status=" + status);
            } else {
                showResult("Push状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(final int code, final int status) {
            if (code == 0 && status == 0) {
                showResult("通知状态正常", "code=" + code + ",status=" + status);
            } else {
                showResult("通知状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onSetPushTime(int code, String s) {
            showResult("SetPushTime", "code=" + code + ",result:" + s);
        }
    };

    /**
     * Logs the name and content joined with no separator.
     */
    public void showResult(String functionName,String content){
        Log.i("showResult: ",functionName+content);
    }
}
