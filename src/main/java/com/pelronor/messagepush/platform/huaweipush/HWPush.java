/*
 * Binds the library's push interface to HMS Push: register fetches the HMS token on a worker
 * thread and registers a receiver for token and message broadcasts. Stop, resume and unregister
 * turn HMS push off or on. The token field is shared by the worker thread and the receiver, so a
 * token that arrives by broadcast can end the worker's wait. Registration results reach the caller
 * through resumePush's callback, after the token wait ends.
 */
package com.pelronor.messagepush.platform.huaweipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.platform.PushMessage;
import com.pelronor.messagepush.pushconfig.PushConfig;

public class HWPush implements IPush {

    /**
     * Null until registerBroadcast runs, and reset by unregisterReceiver; a non-null value blocks
     * a second registration.
     */
    private MyReceiver receiver;
    /**
     * Volatile because the worker thread in registHW polls it while MyReceiver writes it on the
     * main thread.
     */
    private volatile String token;

    @Override
    public void register(Context context, PushConfig config, IRegisterCallback mIRegisterCallback) {
        String appid = config.getHwAppId();
        registHW(context,appid,mIRegisterCallback);
        registerBroadcast(context);
    }

    @Override
    public void stopPush(Context context, IResultCallback mIResultCallback) {
        // HMS reports the outcome asynchronously; a failed task is passed on as code -2 with the
        // task exception's message.
        HmsMessaging.getInstance(context).turnOffPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    if(mIResultCallback != null){
                        mIResultCallback.onSucces();
                    }
                } else {
                    if(mIResultCallback != null){
                        mIResultCallback.onFail(-2,task.getException().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void resumePush(Context context, IResultCallback mIResultCallback) {
        HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    if(mIResultCallback != null){
                        mIResultCallback.onSucces();
                    }
                } else {
                    if(mIResultCallback != null){
                        mIResultCallback.onFail(-2,task.getException().getMessage());
                    }
                }
            }
        });
    }

    private void registHW(Context context, String appid, IRegisterCallback mIRegisterCallback) {
        new Thread() {
            public void run() {
                try {
                    //程序启动的时候获取token
//                    使用huawei框架进行授权
                    HmsInstanceId instance = HmsInstanceId.getInstance(context);
                    // getToken blocks, which is why this runs on its own thread; an empty result
                    // starts a wait for onNewToken to fill the field.
                    token = instance.getToken(appid, "HCM");
                    int index = 0;
                    // Sleeps at most twelve times, about twelve seconds: index counts from 0 to
                    // 11, and the check after the twelfth sleep sees 11 > 10 and breaks.
                    while (TextUtils.isEmpty(token)) {
                        Thread.sleep(1000);
                        if(index>10){
                            break;
                        }
                        index++;
                    }
                    // Push is switched on even if the token is still empty; in that case success
                    // is reported as failure code -1 instead of a token.
                    resumePush(context, new IResultCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            Log.i("hw--------------"," onFail ");
                            if(mIRegisterCallback != null){
                                mIRegisterCallback.onFail(code,msg);
                            }
                        }

                        @Override
                        public void onSucces() {
                            Log.i("hw--------------"," onSucces ");
                            if(TextUtils.isEmpty(token)){
                                if(mIRegisterCallback != null){
                                    mIRegisterCallback.onFail(-1,"token 为空");
                                }
                            }else{
                                if(mIRegisterCallback != null){
                                    mIRegisterCallback.onSucces(token);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure of getToken or an interrupted sleep is reported as code -1 with
                    // the exception message.
                    if(mIRegisterCallback != null){
                        mIRegisterCallback.onFail(-1,e.getMessage());
                    }
                }
            }
        }.start();
    }

    private void registerBroadcast(Context context) {
        if (receiver != null) {
            return;
        }
        /**
         * 注册广播接收器，用于获取透传消息/通知消息点击事件
         */
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstantClass.PUSH_ACTION);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        // Must be the same context that register used, or Android throws IllegalArgumentException;
        // clearing the field lets registerBroadcast run again.
        context.unregisterReceiver(receiver);
        receiver = null;
    }


    /**
     * 广播接收器
     */
    public class MyReceiver extends BroadcastReceiver {
        /**
         * 收到消息需要的操作
         *
         * @param context 应用的上下文
         * @param intent 意图
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 透传消息/通知消息点击事件携带的附加信息
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getString("msg") != null) {
                // Only intents that carry both msg and a known method take effect. A new token
                // replaces the shared field, which also ends registHW's wait, and is passed on to
                // PushManager.
                if ("onNewToken".equals(bundle.getString("method"))) {
                    token = bundle.getString("msg");
                    Log.i(ConstantClass.PUSH_TAG,"华为token---"+token);
                    PushManager.getInstance().notifyUpdateToken(PushType.HUAWEI,token);
                }else if ("onNewMessage".equals(bundle.getString("method"))) {
                    String message = bundle.getString("msg");
                    // Only the message payload is set, on a PushMessage made with the no-argument
                    // constructor.
                    PushMessage pushmsg = new PushMessage();
                    pushmsg.message = message;
                    PushManager.getInstance().notifyReciveMessage(PushType.HUAWEI,pushmsg);
                    Log.i(ConstantClass.PUSH_TAG,"华为新消息---"+pushmsg.message);
                }
            }
        }
    }

    @Override
    public void unRegist(Context context, IResultCallback IResultCallback) {
        // Same turnOffPush call and result mapping as stopPush.
        HmsMessaging.getInstance(context).turnOffPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    if(IResultCallback != null){
                        IResultCallback.onSucces();
                    }
                } else {
                    if(IResultCallback != null){
                        IResultCallback.onFail(-2,task.getException().getMessage());
                    }
                }
            }
        });
    }
}
