/*
 * UIMApp.init wires the client to one Application. It clears the remembered top activity, makes a
 * Handler on the main looper, and registers lifecycle callbacks that record the newest created or
 * resumed activity. It then registers a fresh UIEventHandler on the default EventBus, after
 * unregistering any earlier one. Until init has run, getApp, getContext and getMainHandler return
 * null, and getDeviceId throws a NullPointerException. Each UIEventHandler method runs on the main
 * thread and passes a push on to SessionStore, UIMClient, AVLocgic, SockectClient, IMDataControl
 * or ContactStore.
 */
package com.pelronor.uimchat.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.lqr.imagepicker.ImagePicker;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.bridge.avchat.AVLocgic;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.event.EventDict;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.service.protobuf.OOGE;
import com.pelronor.uimchat.service.protobuf.OrgBuddy;
import com.pelronor.uimchat.service.protobuf.WebRTC;
import com.pelronor.uimchat.service.sokect.SockectClient;
import com.pelronor.uimchat.service.vo.CustomNotify;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.store.event.InitDataEvent;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The IM client's process-wide state: the host Application (set by UIMClient.init), the main
 * thread handler, the activity on top, and the handler of server pushes.
 */
public class UIMApp {
    private static Application app;
    private static Handler mainHandler;
    private static WeakReference<Activity> sTopActivityWeakRef = new WeakReference<>(null);
    public static UIEventHandler uiEventHandler;

    public static void init(Application application) {
        // a new Application (a fresh test environment) takes over; the same one is kept
        if (app == application) return;
        app = application;
        // Cleared so that an activity of the previous Application is not reported as the top one.
        sTopActivityWeakRef = new WeakReference<>(null);
        mainHandler = new Handler(Looper.getMainLooper());
        // The callbacks are registered on this Application only, and they are what keeps
        // sTopActivityWeakRef current.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Creation and resume both replace the reference, while pause, stop and destroy
                // leave it alone. So after the last activity is destroyed, the reference can still
                // name that activity until it is garbage collected.
                sTopActivityWeakRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivityWeakRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Unregistering the previous subscriber keeps a second init from delivering each event to
        // two handlers.
        if (uiEventHandler != null) {
            EventBus.getDefault().unregister(uiEventHandler);
        }
        uiEventHandler = new UIEventHandler();
        EventBus.getDefault().register(uiEventHandler);
    }

    public static Application getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static WeakReference<Activity> getsTopActivityWeakRef() {
        return sTopActivityWeakRef;
    }

    public static String getDeviceId() {
        // ANDROID_ID is read through the content resolver of the Application given to init.
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * How many images the picker lets the user choose.
     */
    public static void setSelectLimit(int limit) {
        // The limit is set on the ImagePicker singleton, so it holds for every later picker until
        // it is changed again.
        ImagePicker.getInstance().setSelectLimit(limit);
    }

    /**
     * Turns the pushes that IMDataControl re-posts on EventBus into work of the client and answers
     * to the host's listeners.
     */
    public static class UIEventHandler {

        /**
         * The order matters to the host. SessionStore is updated first, then a received message
         * that has content goes to UIMClient, and the unread-count callback fires for every
         * message event, including changes other than receive.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMessage(EventDict.EventMessage event) {
            SessionStore.ins().onMessageEvent(event);
            if (event.changeType == EventDict.EventMessage.recive && event.message != null) {
                UIMClient.onReciveNewMessage(event.message);
            }
            UIMClient.onUnReadCountChange();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventInitData(InitDataEvent event) {
            UIMClient.onUnReadCountChange();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventInitAV(WebRTC.UIMRTCNotifyNewInitiate event) {
            AVLocgic.getInstance().onEventInitAV(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventRoomInfoChange(WebRTC.UIMRTCNotifyRoomInfoChange event) {
            AVLocgic.getInstance().onEventRoomInfoChange(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventKickUser(Login.UIMKickUserNotify event) {
            SockectClient.getInstance().disConnect();
            IMDataControl.getInstance().clearAndTologin();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventCustomNotify(Message.CustomNotify event) {
            // The host receives a new CustomNotify, and nothing from the event is copied into it.
            UIMClient.onReciveCustomNotify(new CustomNotify());
        }

        /**
         * The notice names no user, so the user list is synced again by data version.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventUserInfoChanged(OrgBuddy.UIMUserInfoChangedNotify event) {
            IMDataControl.getInstance().rebuildUserList().compose(RxUtils.schedulersTransformer()).subscribe(users -> {
                for (User user : users) {
                    // Only users whose operation is non-zero are written to ContactStore, and a
                    // failed sync is only logged.
                    if (user.getOperation() != 0) {
                        ContactStore.ins().updateUserInfo(user);
                    }
                }
            }, throwable -> KLog.e(throwable));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventAppChanged(OOGE.UIMAppChangedNotify event) {
            // The refreshed map is not used here, and both success and failure are only logged.
            IMDataControl.getInstance().getOOGEMap().compose(RxUtils.schedulersTransformer())
                    .subscribe(map -> KLog.i("应用列表已更新"), throwable -> KLog.e(throwable));
        }
    }
}
