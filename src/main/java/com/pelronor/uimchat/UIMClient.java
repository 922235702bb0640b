/*
 * Static facade the host app uses to drive the IM client; init must run first so the client
 * libraries and server addresses in Config are set. Login goes through IMDataControl and answers
 * the host callback on the schedulers RxUtils supplies, then starts the socket connection and a
 * data sync on I/O. Screens open from the top activity when one exists, otherwise from the
 * application context with a new-task flag. The socket, message, notify and unread hooks fan
 * events out to copy-on-write listener lists, so listeners can join or leave during a dispatch.
 */
package com.pelronor.uimchat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.OkGo;
import com.pelronor.uimchat.av.ITokenHandler;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.bridge.avchat.IAVModuleBridge;
import com.pelronor.uimchat.callback.LoginCallback;
import com.pelronor.uimchat.callback.UIMCallback;
import com.pelronor.uimchat.callback.UserCallback;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.exception.ErrorException;
import com.pelronor.uimchat.sdk.ILogoutListener;
import com.pelronor.uimchat.sdk.IQRUpdateCallback;
import com.pelronor.uimchat.sdk.IUnReadCountChangeListener;
import com.pelronor.uimchat.sdk.IUserHeaderChangeListener;
import com.pelronor.uimchat.sdk.RecentMsgHeaderMenu;
import com.pelronor.uimchat.sdk.SessionBottomMenu;
import com.pelronor.uimchat.sdk.UIMCustomNotifyListener;
import com.pelronor.uimchat.sdk.UIMMessageListener;
import com.pelronor.uimchat.sdk.UIMOOGEMsgClickListener;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.http.HttpClient;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.vo.CustomNotify;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.notification.NotificationManager;
import com.pelronor.uimchat.ui.component.showbigimage.showhead.ShowBigHeadImageActivity;
import com.pelronor.uimchat.ui.main.contact.view.folder.detailsview.ContactsDetailsFragment;
import com.pelronor.uimchat.ui.main.session.RecentMessageActivity;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.Utils;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the IM client for the host app: server addresses, login, screens, and the host's
 * listeners, which are told on the main thread.
 */
public class UIMClient {
    /**
     * setUIMClientParams ignores null, so this keeps at least the defaults.
     */
    public static UIMClientParams uimClientParams = new UIMClientParams();
    public static IAVModuleBridge iavListener;
    public static UIMCallback callback;
    public static int smallIcon;
    public static List<SessionBottomMenu> mChatBottomMenus = new ArrayList<>();
    /**
     * Copy-on-write lists let a listener add or remove itself inside a callback; each dispatch
     * walks a snapshot of the list.
     */
    public static List<ILogoutListener> logoutListeners = new CopyOnWriteArrayList<>();
    public static List<UIMMessageListener> mUIMMessageListeners = new CopyOnWriteArrayList<>();
    public static List<UIMCustomNotifyListener> mUIMCustomNotifyListeners = new CopyOnWriteArrayList<>();
    public static List<UIMOOGEMsgClickListener> mUIMOOGEMsgClickListeners = new CopyOnWriteArrayList<>();
    public static List<IUnReadCountChangeListener> mUnReadCountListeners = new CopyOnWriteArrayList<>();
    /**
     * Set by updateHeadImage; the avatar screen reports the outcome to it.
     */
    public static IUserHeaderChangeListener mUserHeaderChangeListener;
    private static List<RecentMsgHeaderMenu> mRecentMsgHeaderMenus = new ArrayList<>();
    private static ITokenHandler iTokenHandler;
    /**
     * Holds the last total sent to unread listeners. It starts at 0, so a first total of 0 is
     * never reported.
     */
    private static int lastUnReadCount;

    /**
     * Switches shown or hidden in the chat screens; the page sets them as JSON.
     */
    public static class UIMClientParams {
        public boolean isShowForward = true;
        public boolean isShowUserDetailInfo = true;
        public boolean isClickHeadImgShowUserDetailInfo = true;
        public boolean isCanDipatchCall = true;
    }

    /**
     * @param msgServer  Socket.IO server of the IM messages
     * @param fileServer file server (upload, download, thumbnails)
     * @param httpServer HTTP API, the base of the "/uim/..." paths
     * @param icon       notification icon until setNotificationIcon
     */
    public static void init(Application app, String msgServer, String fileServer, String httpServer, int icon) {
        UIMApp.init(app);
        Utils.init(app);
        OkGo.getInstance().init(app);
        Config.socketUrl = msgServer;
        Config.fileServerUrl = fileServer;
        // fileServer is used as given, so a trailing slash on it yields a double slash before
        // file/thumbnail.
        Config.thumbailUrl = fileServer + "/file/thumbnail?path=";
        // A single HTTP server backs both the message API and the oaUrl calls.
        Config.MSG_HTTP_URL = httpServer;
        Config.oaUrl = httpServer;
        smallIcon = icon;
        NotificationManager.getInstance().init(app);
    }

    public static void setUIMClientParams(UIMClientParams params) {
        if (params != null) {
            uimClientParams = params;
        }
    }

    public static void setIavListener(IAVModuleBridge listener) {
        iavListener = listener;
    }

    public static void setNotificationIcon(int icon) {
        smallIcon = icon;
    }

    public static ITokenHandler getiTokenHandler() {
        return iTokenHandler;
    }

    public static List<RecentMsgHeaderMenu> getmRecentMsgHeaderMenus() {
        return mRecentMsgHeaderMenus;
    }

    public static void setSessionBottomMenu(List<SessionBottomMenu> menus) {
        mChatBottomMenus = menus;
    }

    /**
     * Logs in over HTTP, then connects the socket and runs the full start-up sync, which ends
     * with InitDataEvent.
     */
    public static void login(Activity activity, String uid, String pwd, String token, String deviceId, LoginCallback callback) {
        // The activity and token parameters are not passed on; only uid, pwd and deviceId reach
        // the login.
        login(uid, pwd, deviceId, true, callback);
    }

    /**
     * Like login, but only the light sync (groups, departments, file records) runs.
     */
    public static void loginWithOutInitData(Activity activity, String uid, String pwd, String token, String deviceId, LoginCallback callback) {
        login(uid, pwd, deviceId, false, callback);
    }

    private static void login(String uid, String pwd, String deviceId, boolean initData, LoginCallback callback) {
        IMDataControl control = IMDataControl.getInstance();
        control.login(uid, pwd, deviceId).compose(RxUtils.schedulersTransformer()).subscribe(rsp -> {
            // Success reports the uid that MainStore holds after login, not the uid passed in, and
            // it is sent before the socket and sync start.
            callback.onSuccess(MainStore.ins().getLoginUid());
            // The socket and the sync run on I/O independently, and their outcomes are only
            // logged, so a failure there never reaches the host callback.
            control.initSocket().compose(RxUtils.schedulersObs2Io())
                    .subscribe(status -> KLog.i("socket " + status), throwable -> KLog.e(throwable));
            (initData ? control.initData() : control.initDataLogin()).compose(RxUtils.schedulersObs2Io())
                    .subscribe(done -> KLog.i("同步完成"), throwable -> KLog.e(throwable));
        }, throwable -> callback.onError(errorCode(throwable), throwable.getMessage()));
    }

    public static Observable<Boolean> logout() {
        // Maps any successful reply to true; failures reach the subscriber as errors.
        return IMDataControl.getInstance().logout().map(rsp -> true);
    }

    public static void chatTo(String uid) {
        // Opens a one-to-one chat, with uid as the session id.
        SessionActivity.goChat(topContext(), uid, BaseDefine.SessionType.SESSION_TYPE_SINGLE.getNumber());
    }

    public static void goSessionList() {
        Context context = topContext();
        Intent intent = new Intent(context, RecentMessageActivity.class);
        // Starting an activity from the application context, which topContext falls back to,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static ContactsDetailsFragment getContactDetail(String uid, String name) {
        return ContactsDetailsFragment.newInstance(uid, name);
    }

    public static List<Session> getSessionList() {
        // Returns a new list so callers cannot change the store's list; the Session objects inside
        // are shared.
        return new ArrayList<>(SessionStore.ins().sessionList);
    }

    /**
     * Unread messages of all sessions that are not shielded.
     */
    public static int getUnreadMsgNum() {
        int total = 0;
        for (Session session : SessionStore.ins().sessionList) {
            // Shielded sessions are skipped. Example: unread counts 3 and 5 with the second
            // session shielded give a total of 3.
            if (session.getShieldStatus() != BaseDefine.ShieldType.SHIELD_OPEN.getNumber()) {
                total += session.getUnreadCnt();
            }
        }
        return total;
    }

    /**
     * Sends the user's profile; fields left unset keep the logged-in user's values.
     */
    public static void setUserInfo(User user, UserCallback callback) {
        User login = MainStore.ins().getLoginUser();
        // Missing fields are filled only when the update is for the logged-in user; a user with
        // any other uid is sent as given.
        if (login != null && TextUtils.equals(login.getUid(), user.getUid())) {
            // Only null counts as unset; an empty string is sent unchanged.
            if (user.getNickName() == null) user.setNickName(login.getNickName());
            if (user.getAvatar() == null) user.setAvatar(login.getAvatar());
            if (user.getEmail() == null) user.setEmail(login.getEmail());
            if (user.getTel() == null) user.setTel(login.getTel());
            if (user.getPhone() == null) user.setPhone(login.getPhone());
            if (user.getSign() == null) user.setSign(login.getSign());
        }
        // No scheduler transform is composed here, so the callback runs on whichever thread
        // updateUserInfo emits on.
        IMDataControl.getInstance().updateUserInfo(user).subscribe(u -> callback.onSuccess(),
                throwable -> callback.onError(errorCode(throwable), throwable.getMessage()));
    }

    /**
     * Opens the avatar screen of uid, where the user picks a new picture.
     */
    public static void updateHeadImage(String uid, IUserHeaderChangeListener listener) {
        // The listener is stored before the screen opens so the avatar screen can find it; a later
        // call replaces it.
        mUserHeaderChangeListener = listener;
        Context context = topContext();
        Intent intent = new Intent(context, ShowBigHeadImageActivity.class);
        // The uid travels in the url extra, and isHead selects the head-image mode of the screen.
        intent.putExtra("url", uid);
        intent.putExtra("isHead", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks the server for the current content of the QR code's ticket and answers it as a PNG QR
     * image in Base64.
     */
    public static void updateQRCode(String content, IQRUpdateCallback callback) {
        // The uid is read before the request, so both callbacks report the user who was logged in
        // when updateQRCode was called.
        String uid = MainStore.ins().getLoginUid();
        // Rendering sits inside the chain, so an encoding failure reaches onError the same way a
        // request failure does.
        HttpClient.updateQRContent(content, true).map(UIMClient::qrImageBase64)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(img -> callback.onCuccess(uid, img),
                        throwable -> callback.onError(uid, errorCode(throwable), throwable.getMessage()));
    }

    private static String qrImageBase64(String text) throws Exception {
        // 400 by 400 is the requested size, including the quiet zone the writer adds; encode
        // throws WriterException on content that does not fit a QR code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Each set bit of the matrix becomes a black pixel and every other bit a white
                // one, filling the whole bitmap.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flags
        // insert.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static int errorCode(Throwable throwable) {
        // Only an ErrorException carries a server code; any other failure reports -1.
        return throwable instanceof ErrorException ? ((ErrorException) throwable).getCode() : -1;
    }

    private static Context topContext() {
        Activity top = UIMApp.getsTopActivityWeakRef().get();
        // Once the top activity is gone and its weak reference cleared, the application context is
        // used instead.
        return top != null ? top : UIMApp.getContext();
    }

    /**
     * The socket connected again: a user still logged in is so again, and the connection bar hides.
     */
    public static void onAVReconncet() {
        KLog.i("IM socket connected");
        // The state is restored only while a user is still logged in; after logout it is left as
        // it was.
        if (MainStore.ins().getLoginUser() != null) {
            MainStore.ins().loginState.set(2);
        }
    }

    /**
     * The socket dropped: the session list shows its connection bar until a relogin.
     */
    public static void onAVDisConnect() {
        KLog.i("IM socket disconnected");
        // This is set even when no user is logged in.
        MainStore.ins().loginState.set(5);
    }

    public static void onReciveNewMessage(Message message) {
        // Listeners run on the thread that delivers the message, in registration order.
        for (UIMMessageListener listener : mUIMMessageListeners) {
            listener.onReciveNewMessages(message);
        }
    }

    public static void onReciveCustomNotify(CustomNotify notify) {
        for (UIMCustomNotifyListener listener : mUIMCustomNotifyListeners) {
            listener.onReciveCustomNotify(notify);
        }
    }

    /**
     * Tells the unread listeners when the total changed.
     */
    public static void onUnReadCountChange() {
        // The total is recomputed from the session list on every call. Example: starting at 0,
        // totals 4, 4, 6 notify listeners only for 4 and 6.
        int count = getUnreadMsgNum();
        if (count == lastUnReadCount) return;
        lastUnReadCount = count;
        for (IUnReadCountChangeListener listener : mUnReadCountListeners) {
            listener.onUnReadCountChanget(count);
        }
    }

    public static void addLogoutListener(ILogoutListener listener) {
        logoutListeners.add(listener);
    }

    public static void removeLogoutListener(ILogoutListener listener) {
        logoutListeners.remove(listener);
    }

    public static void addMsgLisetner(UIMMessageListener listener) {
        // Adding the same listener twice makes it receive each message twice, and one remove drops
        // only one copy.
        mUIMMessageListeners.add(listener);
    }

    public static void removeMsgLisetner(UIMMessageListener listener) {
        mUIMMessageListeners.remove(listener);
    }

    public static void clearMsgLisetner() {
        // Drops every message listener, including ones registered by other screens.
        mUIMMessageListeners.clear();
    }

    public static void addCustomeNotifyLisetner(UIMCustomNotifyListener listener) {
        mUIMCustomNotifyListeners.add(listener);
    }

    public static void removeCustomNotifyLisetner(UIMCustomNotifyListener listener) {
        mUIMCustomNotifyListeners.remove(listener);
    }

    public static void clearCustomNotifyLisetner() {
        mUIMCustomNotifyListeners.clear();
    }

    public static void addOOGEMsgClickLisetner(UIMOOGEMsgClickListener listener) {
        mUIMOOGEMsgClickListeners.add(listener);
    }

    public static void removeOOGEMsgClickLisetner(UIMOOGEMsgClickListener listener) {
        mUIMOOGEMsgClickListeners.remove(listener);
    }

    public static void clearOOGEMsgClickLisetner() {
        mUIMOOGEMsgClickListeners.clear();
    }

    public static void addUnReadCountListener(IUnReadCountChangeListener listener) {
        // The listener is told only on later changes of the total, not of the current value.
        mUnReadCountListeners.add(listener);
    }
}
