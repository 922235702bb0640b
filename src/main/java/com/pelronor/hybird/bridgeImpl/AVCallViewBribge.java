/*
 * Routes the chat module's audio and video call requests to AVCallModule. Each create, join or
 * notify entry point first gets the IAVCallBridge and looks up participant profiles on the IO
 * scheduler. On the main thread it then starts or joins a room, or posts an incoming-call
 * notification. A callType of 2 selects video and 1 selects audio; any other value skips the
 * lookup and the room step. Creating a room starts ringing through NotificationManager. Every room
 * gets a destroy callback that stops that media, and any failed lookup stops it through the shared
 * lookupFailed consumer.
 */
package com.pelronor.hybird.bridgeImpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.pelronor.avchat.AVCallModule;
import com.pelronor.avchat.Info.UserModel;
import com.pelronor.avchat.bridge.IAVCallBridge;
import com.pelronor.avchat.ui.TRTCAudioCallActivity;
import com.pelronor.avchat.ui.TRTCVideoCallActivity;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.bridge.avchat.IAVModuleBridge;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.notification.NotificationManager;
import com.pelronor.uimcore.utils.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check for the ignored Disposable, since no subscribe call in this class
 * keeps its return value.
 */
@SuppressLint("CheckResult")
public class AVCallViewBribge implements IAVModuleBridge {

    /**
     * A failed user lookup ends the ringing instead of reaching RxJava's global error handler.
     */
    private final Consumer<Throwable> lookupFailed = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // This consumer is shared by the create, join and notify lookups, so stopMedia also
            // runs for join failures, where this class has started no ringing itself.
            KLog.i("getUserInfos failed: " + throwable);
            NotificationManager.getInstance().stopMedia();
        }
    };

    /**
     * Starts an outgoing call for a session identified by its id string. It drops the caller from
     * the invitee list, rings, resolves the invitees' profiles, then opens the video or audio room
     * as the caller.
     */
    @Override
    public void createRoom(Context context, int roomId, int callType, String session, List<String> users) {
        // The bridge is fetched on every call and may be null. When it is, the method logs and
        // returns before ringing or changing the list.
        IAVCallBridge iavCallBridge = AVCallModule.getInstance().getIavCallBridge();
        if(iavCallBridge == null){
            KLog.i("IAVCallBridge 为空");
            return;
        }
        // users is edited in place, so the caller's own list loses the current user's id.
        // List.remove(Object) removes only the first matching entry.
        if (users != null && iavCallBridge.getCurrentUserInfo() != null && iavCallBridge.getCurrentUserInfo().userId != null) {
            users.remove(iavCallBridge.getCurrentUserInfo().userId);
        }
        // Ringing starts before the asynchronous lookup. It is stopped later by the room's destroy
        // callback or by lookupFailed.
        NotificationManager.getInstance().ringAv(context.getApplicationContext(), true, false);
        // The stored session is read once, before subscribing, and captured by the callbacks. It
        // may be null if the store has no entry for this id.
        Session sess = SessionStore.ins().getSession(session);
        if (callType == 2) {
            iavCallBridge.getUserInfos(users).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserModel>>() {
                @Override
                public void accept(List<UserModel> users) throws Exception {
                    // This local shadows the session parameter. Example: with no stored session it
                    // stays "", and the room gets session type 1.
                    String session = "";
                    if (sess != null) {
                        session = sess.getSessionId();
                    }
                    // The current user's id is read again on the main thread when the lookup
                    // completes, not taken from the earlier check.
                    AVCallModule.getInstance().startVideoRoom(context, session, iavCallBridge.getCurrentUserInfo().userId, roomId, users, sess != null ? sess.getSessionType() : 1, new TRTCVideoCallActivity.DestoryEvent() {
                        @Override
                        public void stopMediaPlayer() {
                            NotificationManager.getInstance().stopMedia();
                        }
                    });
                }
            }, lookupFailed);
        } else if (callType == 1) {
            iavCallBridge.getUserInfos(users).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserModel>>() {
                @Override
                public void accept(List<UserModel> users) throws Exception {
                    String session = "";
                    if (sess != null) {
                        session = sess.getSessionId();
                    }
                    AVCallModule.getInstance().startAudioRoom(context, session, iavCallBridge.getCurrentUserInfo().userId, roomId, users, sess != null ? sess.getSessionType() : 1, new TRTCAudioCallActivity.DestoryEvent() {
                        @Override
                        public void stopMediaPlayer() {
                            NotificationManager.getInstance().stopMedia();
                        }
                    });
                }
            }, lookupFailed);
        }
    }

    /**
     * This variant takes the session id and session type directly instead of looking them up in
     * SessionStore. Otherwise it follows the same drop-self, ring, lookup and start sequence.
     */
    @Override
    public void createRoom(Context context,String sessionId, int roomId, int callType, String userId,int sessionType, List<String> users) {
        IAVCallBridge iavCallBridge = AVCallModule.getInstance().getIavCallBridge();
        if(iavCallBridge == null){
            KLog.i("IAVCallBridge 为空");
            return;
        }
        if (users != null && iavCallBridge.getCurrentUserInfo() != null && iavCallBridge.getCurrentUserInfo().userId != null) {
            users.remove(iavCallBridge.getCurrentUserInfo().userId);
        }
        NotificationManager.getInstance().ringAv(context.getApplicationContext(), true, false);
        if (callType == 2) {
            iavCallBridge.getUserInfos(users).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserModel>>() {
                @Override
                public void accept(List<UserModel> users) throws Exception {
                    AVCallModule.getInstance().startVideoRoom(context, sessionId, iavCallBridge.getCurrentUserInfo().userId, roomId, users, sessionType, new TRTCVideoCallActivity.DestoryEvent() {
                        @Override
                        public void stopMediaPlayer() {
                            NotificationManager.getInstance().stopMedia();
                        }
                    });
                }
            }, lookupFailed);
        } else if (callType == 1) {
            iavCallBridge.getUserInfos(users).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserModel>>() {
                @Override
                public void accept(List<UserModel> users) throws Exception {
                    AVCallModule.getInstance().startAudioRoom(context, sessionId, iavCallBridge.getCurrentUserInfo().userId, roomId, users, sessionType, new TRTCAudioCallActivity.DestoryEvent() {
                        @Override
                        public void stopMediaPlayer() {
                            NotificationManager.getInstance().stopMedia();
                        }
                    });
                }
            }, lookupFailed);
        }
    }

    /**
     * Delegates to the call module. This class starts no ringing here.
     */
    @Override
    public void closeRoom() {
        AVCallModule.getInstance().closeRoom();
    }

    /**
     * The answer comes straight from AVCallModule.isVaildRoom for the given inviter id.
     */
    @Override
    public boolean isVaildInform(int inviterId) {
        return AVCallModule.getInstance().isVaildRoom(inviterId);
    }

    /**
     * Joins a call the current user was invited to. It resolves the inviter's profile and opens
     * the room with the inviter passed separately from the member list. No ringing is started on
     * this path.
     */
    @Override
    public void joinRoom(Context context, int callType, int roomId, String usedId, List<String> otherUsers) {
        IAVCallBridge iavCallBridge = AVCallModule.getInstance().getIavCallBridge();
        if(iavCallBridge == null){
            KLog.i("IAVCallBridge 为空");
            return;
        }
        // Removes the current user and the inviter from otherUsers in place, only when the current
        // user's id is known.
        if (otherUsers != null && iavCallBridge.getCurrentUserInfo() != null && iavCallBridge.getCurrentUserInfo().userId != null) {
            otherUsers.remove(iavCallBridge.getCurrentUserInfo().userId);
            otherUsers.remove(usedId);
        }
        // The session is looked up by the inviter's id (usedId), not by a session id. A miss gives
        // an empty session id and type 1 in the callback.
        Session session = SessionStore.ins().getSession(usedId);
        if (callType == 2) {
            iavCallBridge.getUserInfo(usedId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserModel>() {
                @Override
                public void accept(UserModel userModel) throws Exception {
                    // The member list holds only the current user. The inviter is passed on its
                    // own as userModel.
                    List<UserModel> userModelList = new ArrayList<>();
                    userModelList.add(iavCallBridge.getCurrentUserInfo());
                    String sess = "";
                    if (session != null) {
                        sess = session.getSessionId();
                    }
                    // joinVideoRoom receives the room id before the current user's id, the reverse
                    // of the order startVideoRoom uses.
                    AVCallModule.getInstance().joinVideoRoom(context, sess, roomId, iavCallBridge.getCurrentUserInfo().userId, userModel, userModelList, session != null ? session.getSessionType() : 1, new TRTCVideoCallActivity.DestoryEvent() {
                        @Override
                        public void stopMediaPlayer() {
                            NotificationManager.getInstance().stopMedia();
                        }
                    });
                }
            }, lookupFailed);
        } else if (callType == 1) {
            if (otherUsers != null && iavCallBridge.getCurrentUserInfo() != null && iavCallBridge.getCurrentUserInfo().userId != null) {
                otherUsers.remove(iavCallBridge.getCurrentUserInfo().userId);
                otherUsers.remove(usedId);
            }
            iavCallBridge.getUserInfo(usedId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserModel>() {
                @Override
                public void accept(UserModel userModel) throws Exception {
                    List<UserModel> userModelList = new ArrayList<>();
                    userModelList.add(iavCallBridge.getCurrentUserInfo());
                    String sess = "";
                    if (session != null) {
                        sess = session.getSessionId();
                    }
                    AVCallModule.getInstance().joinAudioRoom(context, sess, roomId, iavCallBridge.getCurrentUserInfo().userId, userModel, userModelList, session != null ? session.getSessionType() : 1, new TRTCAudioCallActivity.DestoryEvent() {
                        @Override
                        public void stopMediaPlayer() {
                            NotificationManager.getInstance().stopMedia();
                        }
                    });
                }
            }, lookupFailed);
        }
    }

    /**
     * This variant takes the session id and session type from the caller. It neither looks up the
     * store nor edits otherUsers.
     */
    @Override
    public void joinRoom(Context context, String session, int callType, int sessionType, int roomId, String usedId, List<String> otherUsers) {
        IAVCallBridge iavCallBridge = AVCallModule.getInstance().getIavCallBridge();
        if(iavCallBridge == null){
            KLog.i("IAVCallBridge 为空");
            return;
        }
        if (callType == 2) {
            iavCallBridge.getUserInfo(usedId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserModel>() {
                @Override
                public void accept(UserModel userModel) throws Exception {
                    // As in the other join, the current user is the only member listed and the
                    // inviter goes in separately.
                    List<UserModel> userModelList = new ArrayList<>();
                    userModelList.add(iavCallBridge.getCurrentUserInfo());
                    AVCallModule.getInstance().joinVideoRoom(context, session, roomId, iavCallBridge.getCurrentUserInfo().userId, userModel, userModelList, sessionType, new TRTCVideoCallActivity.DestoryEvent() {
                        @Override
                        public void stopMediaPlayer() {
                            NotificationManager.getInstance().stopMedia();
                        }
                    });
                }
            }, lookupFailed);
        } else if (callType == 1) {
            iavCallBridge.getUserInfo(usedId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserModel>() {
                @Override
                public void accept(UserModel userModel) throws Exception {
                    List<UserModel> userModelList = new ArrayList<>();
                    userModelList.add(iavCallBridge.getCurrentUserInfo());
                    AVCallModule.getInstance().joinAudioRoom(context, session, roomId, iavCallBridge.getCurrentUserInfo().userId, userModel, userModelList, sessionType, new TRTCAudioCallActivity.DestoryEvent() {
                        @Override
                        public void stopMediaPlayer() {
                            NotificationManager.getInstance().stopMedia();
                        }
                    });
                }
            }, lookupFailed);
        }
    }

    /**
     * Forwards the added and removed user lists unchanged to the call module.
     */
    @Override
    public void changeRoomInfoUser(int roomId, List<String> addUsers, List<String> removeUsers) {
        AVCallModule.getInstance().changeRoomInfoUser(roomId, addUsers, removeUsers);
    }

    /**
     * Handles an invitation by posting a notification instead of opening the room. The
     * notification carries an intent that starts the being-called screen when the user acts on it.
     */
    @Override
    public void joinRoomByNotify(Context context, String sessionId, int callType, int roomId, String userId, List<String> otherUsers) {
        IAVCallBridge iavCallBridge = AVCallModule.getInstance().getIavCallBridge();
        if(iavCallBridge == null){
            KLog.i("IAVCallBridge 为空");
            return;
        }
        // As in joinRoom, the session is looked up by the inviter's id. Its type, or 1 when it is
        // missing, is baked into the intent.
        Session session = SessionStore.ins().getSession(userId);
        if (callType == 2) {
            iavCallBridge.getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserModel>() {
                @Override
                public void accept(UserModel userModel) throws Exception {
                    List<UserModel> userModelList = new ArrayList<>();
                    userModelList.add(iavCallBridge.getCurrentUserInfo());
                    // The video intent is built without the sessionId parameter, while the audio
                    // intent below includes it.
                    Intent intent = TRTCVideoCallActivity.getStartBeingCallIntent(context, roomId, iavCallBridge.getCurrentUserInfo().userId, userModel, userModelList, session != null ? session.getSessionType() : 1);
                    // The notification is posted with UIMApp's context rather than the one passed
                    // in. Its text is built from the inviter's userName.
                    NotificationManager.getInstance().notifyAV(UIMApp.getContext(), intent, "视频通话", userModel.userName + "邀请你加入视频通话", true, true);
                }
            }, lookupFailed);
        } else if (callType == 1) {
            iavCallBridge.getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserModel>() {
                @Override
                public void accept(UserModel userModel) throws Exception {
                    List<UserModel> userModelList = new ArrayList<>();
                    userModelList.add(iavCallBridge.getCurrentUserInfo());
                    // Same as the video branch, but the audio intent also carries sessionId.
                    Intent intent = TRTCAudioCallActivity.getStartBeingCallIntent(context,sessionId, roomId, iavCallBridge.getCurrentUserInfo().userId, userModel, userModelList, session != null ? session.getSessionType() : 1);
                    NotificationManager.getInstance().notifyAV(UIMApp.getContext(), intent, "音频通话", userModel.userName + "邀请你加入音频通话", true, true);
                }
            }, lookupFailed);
        }
    }

    /**
     * Returns AVCallModule.isBussiness() unchanged.
     */
    @Override
    public boolean isBussiness() {
        return AVCallModule.getInstance().isBussiness();
    }

}
