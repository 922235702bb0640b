/*
 * Bridges the instant-messaging client and vendor push registration to the hybrid web layer. Most
 * public methods take a JSON argument and a callbackId, call UIMClient, IMDataControl or
 * PushClient, and answer by serialising a Callback or fastjson object into the JS callback through
 * excuteCallback, handleCallback or handleCallbackOnUi. The constructor registers the instance on
 * EventBus so that an InitDataEvent opens the latch initData waits on, and clean() undoes that
 * registration together with every listener this instance added. Listener methods keep their
 * listener in fields so that removeListener, clearListener and clean can detach it later.
 * createFrameGroupPage supplies native pages for two widget ids.
 */
package com.pelronor.hybird.uimchat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.popup.BubblePopup;
import com.mdlife.source.fastjson.com.alibaba.fastjson.JSON;
import com.pelronor.avchat.AVCallModule;
import com.pelronor.hybird.bridgeImpl.AVCallLogicBridge;
import com.pelronor.hybird.bridgeImpl.AVCallViewBribge;
import com.pelronor.hybird.md.engine.bridge.INativePageModule;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.bridge.OrientationSubmit;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDNativeUtils;
import com.pelronor.hybird.md.engine.util.MDResourcesUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.MDWebPathUtil;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.md.engine.window.IFrameGroupNativePage;
import com.pelronor.hybird.md.engine.window.IFramePage;
import com.pelronor.hybird.messagePush.MDPushParams;
import com.pelronor.messagepush.PushClient;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPushMessage;
import com.pelronor.messagepush.interfaces.IPushMessageLinstner;
import com.pelronor.messagepush.interfaces.IPushMsgClickEnterApp;
import com.pelronor.messagepush.pushconfig.PushConfig;
import com.pelronor.messagepush.utils.RomUtil;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.callback.LoginCallback;
import com.pelronor.uimchat.callback.UserCallback;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.sdk.ILogoutListener;
import com.pelronor.uimchat.sdk.IMenuClickListener;
import com.pelronor.uimchat.sdk.IQRUpdateCallback;
import com.pelronor.uimchat.sdk.IUnReadCountChangeListener;
import com.pelronor.uimchat.sdk.IUserHeaderChangeListener;
import com.pelronor.uimchat.sdk.SessionBottomMenu;
import com.pelronor.uimchat.sdk.UIMCustomNotifyListener;
import com.pelronor.uimchat.sdk.UIMMessageListener;
import com.pelronor.uimchat.sdk.UIMOOGEMsgClickListener;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.vo.CustomNotify;
import com.pelronor.uimchat.service.vo.OOGEOperate;
import com.pelronor.uimchat.source.fastjson.JSONObject;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.event.InitDataEvent;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.session.CustomPop;
import com.pelronor.uimchat.ui.main.session.IPopWindow;
import com.pelronor.uimchat.ui.main.session.RecentMsgBridge;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implementing INativePageModule lets the engine ask this module for native frame pages through
 * createFrameGroupPage and createFramePage, besides calling its bridge methods.
 */
public class MDUIMChat extends MDModule implements INativePageModule {

    /**
     * One latch per instance with a count of 1. The subscriber below is not marked sticky, so an
     * InitDataEvent posted before this instance registered on EventBus does not count it down, and
     * initData then waits for its full timeout.
     */
    CountDownLatch isInitDataComplate = new CountDownLatch(1);

    /**
     * Null until addCustomNotifyListener creates one; removeListener,
     * clearListener("customNotify") or clean() set it back to null, and that is what allows a
     * later add call to register again.
     */
    private UIMCustomNotifyListener customNotifyListener;

    /**
     * Same lifecycle as customNotifyListener: created by addMsgListener and nulled by
     * removeListener, clearListener("receiveMsg") or clean().
     */
    private UIMMessageListener messageListener;

    /**
     * Created by addOogeListener and nulled by removeListener, clearListener("oogMsg") or clean();
     * while it is non-null, later add calls keep the first listener and its callbackId.
     */
    private UIMOOGEMsgClickListener uimoogeMsgClickListener;

    /**
     * Static, so one kick-out listener serves every module instance, and it sends its event
     * through the instance that created it. initUIMClient registers it only while this is null,
     * and removeListener("kickOut"), or clean() of the instance that created it, clears it so the
     * next init registers a fresh one.
     */
    private static ILogoutListener logoutListener;

    /**
     * The instance whose clean() may remove the static logoutListener; clean() on any other
     * instance leaves the shared listener registered.
     */
    private static MDUIMChat logoutOwner;

    /**
     * Event name passed to sendEvent when the account is logged out remotely; it matches the
     * "kickOut" case that removeListener accepts.
     */
    private static final String kickOut = "kickOut";

    /**
     * Created lazily by setSessionBottomMenu and appended to on every call, so repeated calls
     * accumulate entries. The "bottomMenu" branch of clearListener or removeListener empties it
     * and sets it back to null.
     */
    private List<IMenuClickListener> menuClickListeners;

    /**
     * Runs the EventBus registration immediately, so the init latch can be released by any
     * InitDataEvent posted from this point on.
     */
    public MDUIMChat(Context context, MDWebview obj) {
        super(context, obj);

        initData();
    }

    @Override
    public void clean() {
        // Base cleanup runs first; then the EventBus registration and every listener this instance
        // added are released, so the UIM client stops calling back into a discarded module.
        super.clean();
        //解除eventbus注册事件
        EventBus.getDefault().unregister(this);
        if (messageListener != null) {
            UIMClient.removeMsgLisetner(messageListener);
            messageListener = null;
        }
        if (customNotifyListener != null) {
            UIMClient.removeCustomNotifyLisetner(customNotifyListener);
            customNotifyListener = null;
        }
        if (uimoogeMsgClickListener != null) {
            UIMClient.removeOOGEMsgClickLisetner(uimoogeMsgClickListener);
            uimoogeMsgClickListener = null;
        }
        // Both checks are needed: the listener is static, so only the instance that created it
        // removes it, and the null check covers a prior removeListener("kickOut").
        if (logoutOwner == this && logoutListener != null) {
            UIMClient.removeLogoutListener(logoutListener);
            logoutListener = null;
            logoutOwner = null;
        }
        // Removes only the listeners recorded in unReadListeners, leaving unread-count listeners
        // registered by other code in the shared collection.
        UIMClient.mUnReadCountListeners.removeAll(unReadListeners);
    }

    /**
     * Shared scratch object. getJsonObj, getPushStatus and setPushShieldStatus each replace it,
     * fill it and serialise it straight away, so its value only matters between those steps.
     */
    JSONObject resultObj;

    /**
     * The no-argument overload is the constructor's EventBus hook; the two-argument initData below
     * is the bridge call that waits on the latch.
     */
    private void initData() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. After the first event the count is already zero and further
     * countDown calls change nothing, so the latch stays open for this instance's lifetime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoChange(InitDataEvent event) {
        isInitDataComplate.countDown();
    }

    /**
     * 获取推送状态
     */
    public void getPushStatus(final String json, final String callbackId) {
        // Maps the server response to its integer shield status, runs through
        // RxUtils.schedulersTransformer and is bound to the context lifecycle, so no reply is sent
        // once that lifecycle ends.
        IMDataControl.getInstance().getPushShieldStatus().map(new Function<Login.UIMQueryPushShieldRsp, Integer>() {
            @Override
            public Integer apply(Login.UIMQueryPushShieldRsp uimQueryPushShieldRsp) throws Exception {
                return uimQueryPushShieldRsp.getPushShieldStatus();
            }
        }).compose(RxUtils.schedulersTransformer()).compose(RxUtils.bindToLifecycle(mContext)).subscribe(
                new Consumer<Integer>() {

                    @Override
                    public void accept(Integer integer) throws Exception {
                        resultObj = new JSONObject();
                        resultObj.put("code", 0);
                        resultObj.put("result", integer);
                        // Statuses 0, 1 and 2 each add a msg text; any other value replies with
                        // code 0 and result but no msg key. For example, status 2 gives
                        // {"code":0,"result":2} plus the closed-state msg.
                        switch (integer) {
                            case 0:
                                resultObj.put("msg", "无");
                                break;
                            case 1:
                                resultObj.put("msg", "打开状态，接收消息和推送，默认是OPEN");
                                break;
                            case 2:
                                resultObj.put("msg", "关闭状态，屏蔽消息和推送");
                                break;
                        }

                        // The error argument is null on success; the failure branch below reports
                        // its problem through code -1 and msg instead.
                        handleCallbackOnUi(callbackId, resultObj.toString(), null);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of the query, including network errors, answers code -1 with
                        // the throwable's localized message as msg.
                        resultObj = new JSONObject();
                        resultObj.put("code", -1);
                        resultObj.put("msg", throwable.getLocalizedMessage());

                        handleCallbackOnUi(callbackId, resultObj.toString(), null);
                    }
                }
        );
    }

    /**
     * Reads pushShield from the JSON, sends the mapped status to the server and replies code 0 on
     * success or code -1 with the error text.
     */
    public void setPushShieldStatus(String json, final String callbackId) {
        boolean isPushShield = true;
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            isPushShield = jsonObject.optBoolean("pushShield");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pushShield true sends status 2 (getPushStatus: closed); false or an absent key sends 1
        // (open). JSON that fails to parse keeps the initial true and so sends 2.
        IMDataControl.getInstance().setPushShieldStatus(isPushShield ? 2 : 1).compose(RxUtils.schedulersTransformer()).compose(RxUtils.bindToLifecycle(mContext)).subscribe(
                new Consumer() {
                    // The emitted value is not inspected; any emission counts as success and sends
                    // the fixed success message.
                    @Override
                    public void accept(Object o) throws Exception {
                        resultObj = new JSONObject();
                        resultObj.put("code", 0);
                        resultObj.put("msg", "设置成功");
                        handleCallbackOnUi(callbackId, resultObj.toString(), null);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        resultObj = new JSONObject();
                        resultObj.put("code", -1);
                        resultObj.put("msg", throwable.getLocalizedMessage());

                        handleCallbackOnUi(callbackId, resultObj.toString(), null);
                    }
                }
        );
    }

    /**
     * The json argument is unused. The reply is code 0 once the init latch is open, or code -1
     * with the "参数错误" result if the wait fails.
     */
    public void initData(final String json, final String callbackId) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // One-shot gate. The latch opens on the first InitDataEvent and stays open, so
                // later calls skip the wait. Without the event within 60 seconds the caller gets
                // the failure reply.
                if (isInitDataComplate.getCount() != 0 && !isInitDataComplate.await(60, TimeUnit.SECONDS)) {
                    // An exception thrown inside the create callback, such as an interrupt during
                    // await, is also routed to onError by RxJava, so it produces the same -1 reply
                    // as a timeout.
                    emitter.onError(new TimeoutException());
                    return;
                }

                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {

                Callback callback = new Callback();
                callback.setCode(0);
                callback.setMsg("成功");

                excuteCallback(callbackId, JSONObject.toJSONString(callback), "");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Callback callback = new Callback();
                callback.setCode(-1);
                callback.setMsg("失败");
                callback.setResult("参数错误");
                excuteCallback(callbackId, JSONObject.toJSONString(callback), "");
            }
        });
    }

    /**
     * 更新自定义二维码
     *
     * @param json
     * @param callbackId
     */
    public void updateQRCode(final String json, final String callbackId) {
        // An empty argument replies -3 at once. Malformed JSON is only logged: content stays ""
        // and the second check below replies -3 as well.
        if (MDTextUtil.isEmpty(json)) {
            MDModlueUtil.log("二维码参数为空！");
            handleCallback(getJsonObj(-3, "二维码参数为空!", ""), callbackId);
            return;
        }
        String content = "";
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            content = jsonObject.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (MDTextUtil.isEmpty(content)) {
            handleCallback(getJsonObj(-3, "二维码传入content为空!", ""), callbackId);
            return;
        }
        // On success the base64 image becomes the result of a code 0 reply built by
        // handleSuccesCallback. On failure, the error code, message and uid go to
        // handleErrorCallback, with the uid used as result.
        UIMClient.updateQRCode(content, new IQRUpdateCallback() {
            @Override
            public void onCuccess(String uid, String imgBase64) {
                handleSuccesCallback(imgBase64, callbackId);
            }

            @Override
            public void onError(String uid, int errorCode, String msg) {
                handleErrorCallback(errorCode, msg, uid, callbackId);
            }
        });
    }

    /**
     * 设置右上角弹出菜单
     *
     * @param json
     */
    public void setMainMenu(String json, String callbackId) {
        // Does not show anything and never replies directly. It stores, in the static
        // RecentMsgBridge.customPop, a popup whose showPopMenu builds the bubble menu from the
        // captured array each time it is opened; menu clicks answer callbackId later. A parse
        // failure leaves any previous customPop in place.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            JSONArray menuArr = jsonObject.optJSONArray("content");
            RecentMsgBridge.customPop = new CustomPop(new IPopWindow() {
                @Override
                public void showPopMenu(View view) {
                    showMainPopMenu(view, menuArr, callbackId);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one bubble popup per call and fills up to six fixed slots from menuArr in order;
     * entries past the sixth are ignored. For a three-entry array, menu1 to menu3 and dividers
     * view1 and view2 become visible, and tapping the third slot replies {"code":0,"index":2}.
     */
    public void showMainPopMenu(View anchorView, JSONArray menuArr, final String callbackId) {
        // A single reply object is shared by all slot click handlers; each click overwrites code
        // and index and then dismisses the popup.
        final JSONObject jsonObj = new JSONObject();
        View contentView = View.inflate(mContext, com.pelronor.uimchat.R.layout.popup_bubble_menu, null);
        final BubblePopup bubblePopup = new BubblePopup(mContext, contentView);
        // The bubble opens on the BOTTOM gravity side of the anchor, with a 20 by 10 pointer
        // triangle and no show or dismiss animation.
        bubblePopup.gravity(Gravity.BOTTOM)
                .anchorView(anchorView)
                .triangleWidth(20)
                .triangleHeight(10)
                .showAnim(null)
                .dismissAnim(null);

        // The first slot reveals no divider; each later slot reveals the divider before it (view1
        // for menu2, and so on) together with its own row.
        if (menuArr.length() > 0) {
            org.json.JSONObject menu = menuArr.optJSONObject(0);
            String icon = menu.optString("icon");
            String iconName = menu.optString("iconName");
            contentView.findViewById(com.pelronor.uimchat.R.id.menu1).setVisibility(View.VISIBLE);
            // The icon is a base64 image. Base64.decode throws IllegalArgumentException on bad
            // input, and BitmapFactory returns null for bytes it cannot decode, which leaves the
            // ImageView without an image.
            byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ((ImageView) contentView.findViewById(com.pelronor.uimchat.R.id.iv_bubble1)).setImageBitmap(bitmap1);
            ((TextView) contentView.findViewById(com.pelronor.uimchat.R.id.tv_bubble1)).setText(iconName);
            // The first slot starts group creation natively and sends no JS reply, unlike slots
            // two to six, which report their index.
            contentView.findViewById(com.pelronor.uimchat.R.id.menu1).setOnClickListener(v -> {
                //创建群
                ContactHandler.getInstance().createGroup();
                bubblePopup.dismiss();
            });
        }

        if (menuArr.length() > 1) {
            org.json.JSONObject menu = menuArr.optJSONObject(1);
            String icon = menu.optString("icon");
            String iconName = menu.optString("iconName");
            contentView.findViewById(com.pelronor.uimchat.R.id.view1).setVisibility(View.VISIBLE);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu2).setVisibility(View.VISIBLE);
            byte[] decodedString = Base64.decode(icon, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ((ImageView) contentView.findViewById(com.pelronor.uimchat.R.id.iv_bubble2)).setImageBitmap(decodedByte);
            ((TextView) contentView.findViewById(com.pelronor.uimchat.R.id.tv_bubble2)).setText(iconName);
            // Slots report their zero-based position, so menu2 sends index 1; the JS side maps the
            // index back to its own menu array.
            contentView.findViewById(com.pelronor.uimchat.R.id.menu2).setOnClickListener(v -> {
                jsonObj.put("code", 0);
                jsonObj.put("index", 1);
                handleCallbackOnUi(callbackId, jsonObj.toString(), "");
                bubblePopup.dismiss();
            });
        }

        if (menuArr.length() > 2) {
            org.json.JSONObject menu = menuArr.optJSONObject(2);
            String icon = menu.optString("icon");
            String iconName = menu.optString("iconName");
            contentView.findViewById(com.pelronor.uimchat.R.id.view2).setVisibility(View.VISIBLE);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu3).setVisibility(View.VISIBLE);
            byte[] decodedString = Base64.decode(icon, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ((ImageView) contentView.findViewById(com.pelronor.uimchat.R.id.iv_bubble3)).setImageBitmap(decodedByte);
            ((TextView) contentView.findViewById(com.pelronor.uimchat.R.id.tv_bubble3)).setText(iconName);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu3).setOnClickListener(v -> {
                jsonObj.put("code", 0);
                jsonObj.put("index", 2);
                handleCallbackOnUi(callbackId, jsonObj.toString(), "");
                bubblePopup.dismiss();
            });
        }

        if (menuArr.length() > 3) {
            org.json.JSONObject menu = menuArr.optJSONObject(3);
            String icon = menu.optString("icon");
            String iconName = menu.optString("iconName");
            contentView.findViewById(com.pelronor.uimchat.R.id.view3).setVisibility(View.VISIBLE);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu4).setVisibility(View.VISIBLE);
            byte[] decodedString = Base64.decode(icon, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ((ImageView) contentView.findViewById(com.pelronor.uimchat.R.id.iv_bubble4)).setImageBitmap(decodedByte);
            ((TextView) contentView.findViewById(com.pelronor.uimchat.R.id.tv_bubble4)).setText(iconName);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu4).setOnClickListener(v -> {
                jsonObj.put("code", 0);
                jsonObj.put("index", 3);
                handleCallbackOnUi(callbackId, jsonObj.toString(), "");
                bubblePopup.dismiss();
            });
        }

        if (menuArr.length() > 4) {
            org.json.JSONObject menu = menuArr.optJSONObject(4);
            String icon = menu.optString("icon");
            String iconName = menu.optString("iconName");
            contentView.findViewById(com.pelronor.uimchat.R.id.view4).setVisibility(View.VISIBLE);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu5).setVisibility(View.VISIBLE);
            byte[] decodedString = Base64.decode(icon, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ((ImageView) contentView.findViewById(com.pelronor.uimchat.R.id.iv_bubble5)).setImageBitmap(decodedByte);
            ((TextView) contentView.findViewById(com.pelronor.uimchat.R.id.tv_bubble5)).setText(iconName);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu5).setOnClickListener(v -> {
                jsonObj.put("code", 0);
                jsonObj.put("index", 4);
                handleCallbackOnUi(callbackId, jsonObj.toString(), "");
                bubblePopup.dismiss();
            });
        }

        if (menuArr.length() > 5) {
            org.json.JSONObject menu = menuArr.optJSONObject(5);
            String icon = menu.optString("icon");
            String iconName = menu.optString("iconName");
            contentView.findViewById(com.pelronor.uimchat.R.id.view5).setVisibility(View.VISIBLE);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu6).setVisibility(View.VISIBLE);
            byte[] decodedString = Base64.decode(icon, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ((ImageView) contentView.findViewById(com.pelronor.uimchat.R.id.iv_bubble6)).setImageBitmap(decodedByte);
            ((TextView) contentView.findViewById(com.pelronor.uimchat.R.id.tv_bubble6)).setText(iconName);
            contentView.findViewById(com.pelronor.uimchat.R.id.menu6).setOnClickListener(v -> {
                jsonObj.put("code", 0);
                jsonObj.put("index", 5);
                handleCallbackOnUi(callbackId, jsonObj.toString(), "");
                bubblePopup.dismiss();
            });
        }
        // Shown only after every slot has been configured, so the popup measures its final set of
        // visible rows.
        bubblePopup.show();
    }

    /**
     * 初始化IM
     *
     * @param json
     * @param callbackId
     */
    public void initUIMClient(String json, String callbackId) {
        // Server addresses come from the "uim" third-party config. Keys missing from it, or a
        // missing config, leave that address as an empty string, which is passed on to
        // UIMClient.init unchanged.
        JSONObject jsonObj = JSONObject.parseObject(MDModlueUtil.getThirdConfigInfo("uim", mContext));
        String msgServer = "";
        String fileServer = "";
        String httpServer = "";
        if (jsonObj != null) {
            if (jsonObj.containsKey("msgServer")) {
                msgServer = jsonObj.getString("msgServer");
            }
            if (jsonObj.containsKey("fileServer")) {
                fileServer = jsonObj.getString("fileServer");
            }
            if (jsonObj.containsKey("httpServer")) {
                httpServer = jsonObj.getString("httpServer");
            }
        }
        // init takes the Application from the context, and its icon id is resolved by resource
        // name at run time, unlike the compile-time id used for setNotificationIcon below.
        UIMClient.init(((Application) mContext.getApplicationContext()), msgServer, fileServer, httpServer, MDResourcesUtil.getResDrawableID("ic_launcher"));

        //设置可视化窗口的接口

        UIMClient.setIavListener(new AVCallViewBribge());
        // 设置逻辑层处理的接口
        AVCallModule.getInstance().setIavCallBridge(new AVCallLogicBridge());
        // The listener is static, so only the first instance to get here registers it; its logout
        // event is sent through that instance's sendEvent.
        if (logoutListener == null) {
            logoutListener = new ILogoutListener() {
                @Override
                public void logout() {
                    Callback callback = new Callback();
                    callback.setCode(0);
                    callback.setMsg("账号已经被踢下线");

                    Map map = new HashMap();
                    map.put("uid", MainStore.ins().getLoginUid());
                    callback.setResult(JSON.toJSONString(map));
                    // The result is itself a JSON string, so the event payload looks like
                    // {"code":0,"msg":...,"result":"{\"uid\":\"u1\"}"} and the JS side has to
                    // parse result a second time.
                    sendEvent(kickOut, JSON.toJSONString(callback));
                }
            };
            UIMClient.addLogoutListener(logoutListener);
            logoutOwner = this;
        }
        UIMClient.setNotificationIcon(R.drawable.ic_launch);

        KLog.init(true);
        Callback callback = new Callback();
        callback.setCode(0);
        callback.setMsg("初始化成功");
        // Replies success unconditionally once the setup calls return; nothing here checks whether
        // the client connected.
        excuteCallback(callbackId, JSONObject.toJSONString(callback), "");
    }

    /**
     * 初始化厂商推送
     *
     * @param json
     * @param callbackId
     */
    public void initPush(String json, final String callbackId) {
        // Exactly one vendor branch is chosen, by the first RomUtil check that matches, in the
        // order shown. Each branch replies -2 if its keys are missing; the viVo branch also needs
        // appSecret, and the oppo branch needs appKey and appSecret but no appId. A ROM that
        // matches none replies -1 without registering.
        PushConfig.Builder builder = new PushConfig.Builder();
        MDPushParams pushParams = MDJsonUtil.fromJson(json, MDPushParams.class);
        if (RomUtil.isEmui()) {//是华为手机
            if (MDTextUtil.isEmpty(pushParams.haWei.appId) || MDTextUtil.isEmpty(pushParams.haWei.appKey)) {
                handleCallback(getJsonObj(-2, "华为手机推送key未配置，无法推送", ""), callbackId);
                return;
            }
            builder.enableHWPush(true, pushParams.haWei.appId, pushParams.haWei.appKey);
        } else if (RomUtil.isMiui()) {//是小米手机
            if (MDTextUtil.isEmpty(pushParams.xiaoMi.appId) || MDTextUtil.isEmpty(pushParams.xiaoMi.appKey)) {
                handleCallback(getJsonObj(-2, "小米手机推送key未配置，无法推送", ""), callbackId);
                return;
            }
            builder.enableMiPush(pushParams.xiaoMi.appId, pushParams.xiaoMi.appKey);
        } else if (RomUtil.isVivo()) {//是vivo手机
            if (MDTextUtil.isEmpty(pushParams.viVo.appId) || MDTextUtil.isEmpty(pushParams.viVo.appKey) || MDTextUtil.isEmpty(pushParams.viVo.appSecret)) {
                handleCallback(getJsonObj(-2, "vivo手机推送key未配置，无法推送", ""), callbackId);
                return;
            }
            builder.enableVivoPush(true, pushParams.viVo.appId, pushParams.viVo.appKey, pushParams.viVo.appSecret);
        } else if (RomUtil.isOppo()) {//是oppo手机
            if (MDTextUtil.isEmpty(pushParams.oppo.appKey) || MDTextUtil.isEmpty(pushParams.oppo.appSecret)) {
                handleCallback(getJsonObj(-2, "oppo手机推送key未配置，无法推送", ""), callbackId);
                return;
            }
            builder.enableOppoPush(pushParams.oppo.appKey, pushParams.oppo.appSecret);
        } else {
            handleCallback(getJsonObj(-1, "不支持的手机推送类型", ""), callbackId);
            return;
        }
        // Registration results come back asynchronously: a failure replies -3 with the push type's
        // name and error text, and a success replies 0. Both use the same callbackId, so JS may
        // receive more than one reply if the push client reports several times.
        PushClient.registPush(mContext, builder, new IPushMessageLinstner() {
            @Override
            public void registFail(PushType type, int errorCode, String errorInfo) {
                KLog.e(type.getName() + "  注册失败  " + errorInfo);
                handleCallback(getJsonObj(-3, type.getName() + "注册失败：" + errorInfo, ""), callbackId);
            }

            @Override
            public void registSuccess(PushType type, String token) {
                // The token upload runs fire-and-forget with errors dropped by RxUtils.loseError,
                // and the success reply goes out without waiting for it, so a reply of 0 does not
                // prove the server holds the token.
                IMDataControl.getInstance().registerPushToken(token, type.getName()).compose(RxUtils.schedulersTransformer()).compose(RxUtils.loseError()).subscribe();
                handleCallback(getJsonObj(0, type.getName() + "注册成功：", ""), callbackId);
            }

            @Override
            public void updateToken(PushType type, String newtoken) {
                // A refreshed token is uploaded the same way but produces no JS reply.
                IMDataControl.getInstance().registerPushToken(newtoken, type.getName()).compose(RxUtils.schedulersTransformer()).compose(RxUtils.loseError()).subscribe();
            }

            @Override
            public void reciveMessage(PushType type, IPushMessage pushMessage) {
                KLog.i("收到消息" + pushMessage.toString());
            }

            @Override
            public void registAllSuccess() {

            }
        });
    }

    public void registEnterAppByNotifyListner(String json, final String callbackId) {
        // mContext must be an MDMainActivity, or the cast throws ClassCastException. The listener
        // fires when the app is opened from a notification tap.
        PushClient.registEnterAppByNotifyListner((MDMainActivity) mContext, new IPushMsgClickEnterApp() {
            @Override
            public void enterAppByPush(String data) {
                // Payloads that IMDataControl consumes come back null and are not forwarded;
                // otherwise JS receives a code 0 reply whose result is {"notifyData": data}.
                data = getAndDeleteEnterJumpObj(mContext, data);
                if (!TextUtils.isEmpty(data)) {
                    Map<String, Object> myMap = new HashMap<>();
                    myMap.put("notifyData", data);
                    handleCallback(getJsonObj(0, "返回成功", MDJsonUtil.mapToJson(myMap).toString()), callbackId);
                }
            }
        });
    }

    /**
     * Returns null when composeOfflineData reports that it handled the data, and the untouched
     * data otherwise; registEnterAppByNotifyListner relies on that null to suppress the reply.
     */
    public String getAndDeleteEnterJumpObj(Context context, String data) {
        if (IMDataControl.getInstance().composeOfflineData(context,data)) {
            return null;
        }
        return data;
    }

    /**
     * Applies the parsed parameters directly and sends no reply on callbackId.
     */
    public void setUIMClientParams(String json, String callbackId) {
        UIMClient.UIMClientParams uimClientParams = MDJsonUtil.fromJson(json, UIMClient.UIMClientParams.class);
        UIMClient.setUIMClientParams(uimClientParams);
    }

    /**
     * 跳转到聊天详情页
     *
     * @param json       {"uid":""}
     * @param callbackId
     */
    public void chatTo(String json, String callbackId) {
        // A null parse result or a missing uid key replies -1 with "参数错误"; otherwise the chat
        // screen opens and code 0 is sent immediately.
        JSONObject jsonObject = JSONObject.parseObject(json);
        Callback callbackData = new Callback();
        if (jsonObject != null && jsonObject.containsKey("uid")) {
            String uid = jsonObject.getString("uid");
            UIMClient.chatTo(uid);
            callbackData.setCode(0);
            callbackData.setMsg("成功");

            excuteCallback(callbackId, JSONObject.toJSONString(callbackData), "");
        } else {
            callbackData.setCode(-1);
            callbackData.setMsg("失败");
            callbackData.setResult("参数错误");
            excuteCallback(callbackId, JSONObject.toJSONString(callbackData), "");
        }
    }

    /**
     * 登录服务器
     *
     * @param json       {"uid":"", "pwd":"", "token":"", "needInitData":true}
     * @param callbackId
     */
    public void login(final String json, final String callbackId) {
        // uid is required: JSON without it replies -1 before any login attempt, and JSON that
        // parses to null replies -1 with "参数错误".
        JSONObject jsonObject = JSONObject.parseObject(json);

        final Callback data = new Callback();

        if (jsonObject != null) {

            String uid = "";
            String pwd = "";
            String token = "";
            boolean isInitData = true;
            if (jsonObject.containsKey("uid")) {
                // An exception here is swallowed and keeps the values assigned before it. A
                // missing needInitData makes getBoolean return null, the unboxing throws, and
                // isInitData stays true while uid and pwd are already set.
                try {
                    uid = jsonObject.getString("uid");
                    pwd = jsonObject.getString("pwd");
                    isInitData = jsonObject.getBoolean("needInitData");
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                data.setCode(-1);
                data.setMsg("登录失败 uid 不能为空");
                excuteCallback(callbackId, JSONObject.toJSONString(data), "");
                return;
            }

            // token is optional and stays "" when absent.
            if (jsonObject.containsKey("token")) {
                token = jsonObject.getString("token");
            }

            LoginCallback loginCallback = new LoginCallback() {
                @Override
                public void onSuccess(String uid) {
                    data.setCode(0);
                    data.setMsg("登录成功");
                    data.setResult(uid);
                    excuteCallback(callbackId, JSONObject.toJSONString(data), "");
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // On failure the SDK's own error code is passed through as code, and "登录失败"
                    // also goes in the error argument.
                    data.setCode(errorCode);
                    data.setMsg("登录失败" + msg);
                    excuteCallback(callbackId, JSONObject.toJSONString(data), "登录失败");
                }
            };

            // needInitData chooses between login and loginWithOutInitData; both pass the device
            // UUID from MDNativeUtils alongside the credentials.
            if (isInitData) {
                UIMClient.login((Activity) mContext, uid, pwd, token, MDNativeUtils.getUUIDString(mContext), loginCallback);
            } else {
                UIMClient.loginWithOutInitData((Activity) mContext, uid, pwd, token, MDNativeUtils.getUUIDString(mContext), loginCallback);
            }

        } else {
            data.setCode(-1);
            data.setMsg("参数错误");
            excuteCallback(callbackId, JSONObject.toJSONString(data), "");
        }
    }

    /**
     * 跳转到会话界面
     *
     * @param json
     * @param callbackId
     */
    public void goSessionList(String json, String callbackId) {
        // Opens the session list and sends no reply.
        UIMClient.goSessionList();
    }

    /**
     * 更换头像
     *
     * @param json
     * @param callbackId
     */
    public void updateHeadImage(String json, final String callbackId) {
        // Without a uid key, or with JSON that does not parse, the currently logged-in uid is
        // used.
        JSONObject jsonObject = JSONObject.parseObject(json);

        String uid = "";
        if (jsonObject != null && jsonObject.containsKey("uid")) {
            uid = jsonObject.getString("uid");
        } else {
            uid = MainStore.ins().getLoginUid();
        }

        // The three outcomes map to code 0 with the new image as result, code 1 when the user
        // cancels, and code -1 with the error text.
        UIMClient.updateHeadImage(uid, new IUserHeaderChangeListener() {
            @Override
            public void onHeaderChange(String headImage) {
                Callback callback = new Callback();
                callback.setCode(0);
                callback.setMsg("设置成功");
                callback.setResult(headImage);
                excuteCallback(callbackId, JSONObject.toJSONString(callback), "");
            }

            @Override
            public void onCannel() {
                Callback callback = new Callback();
                callback.setCode(1);
                callback.setMsg("用户取消");

                excuteCallback(callbackId, JSONObject.toJSONString(callback), "");
            }

            @Override
            public void onError(String error) {
                Callback callback = new Callback();
                callback.setCode(-1);
                callback.setMsg("设置失败");
                callback.setResult(error);

                excuteCallback(callbackId, JSONObject.toJSONString(callback), "");
            }
        });
    }

    /**
     * 设置用户信息
     *
     * @param json       {"uid":"","nickName":"","sex":0,"avatar":"","email":"","tel":"","phone":""}
     * @param callbackId
     */
    public void setUserInfo(String json, final String callbackId) {
        // Only keys present in the JSON are copied onto the new User, so
        // {"uid":"a","nickName":"b"} sets uid and nickName and leaves the other fields at their
        // defaults. A missing uid or unparsable JSON replies -1.
        JSONObject jsonObject = JSONObject.parseObject(json);
        final Callback data = new Callback();
        if (jsonObject != null) {
            if (jsonObject.containsKey("uid")) {
                String uid = jsonObject.getString("uid");
                User user = new User();
                user.setUid(uid);
                if (jsonObject.containsKey("sex")) {
                    user.setSex(jsonObject.getInteger("sex"));
                }
                if (jsonObject.containsKey("nickName")) {
                    user.setNickName(jsonObject.getString("nickName"));
                }
                if (jsonObject.containsKey("avatar")) {
                    user.setAvatar(jsonObject.getString("avatar"));
                }
                if (jsonObject.containsKey("email")) {
                    user.setEmail(jsonObject.getString("email"));
                }
                if (jsonObject.containsKey("tel")) {
                    user.setTel(jsonObject.getString("tel"));
                }
                if (jsonObject.containsKey("phone")) {
                    user.setPhone(jsonObject.getString("phone"));
                }

                UIMClient.setUserInfo(user, new UserCallback() {
                    @Override
                    public void onSuccess() {
                        data.setCode(0);
                        data.setMsg("设置用户成功");
                        data.setResult("设置用户信息成功");
                        excuteCallback(callbackId, JSONObject.toJSONString(data), "");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        data.setCode(-1);
                        data.setMsg("设置用户失败");
                        data.setResult(msg);
                        excuteCallback(callbackId, JSONObject.toJSONString(data), "");
                    }
                });
            } else {
                data.setCode(-1);
                data.setMsg("设置用户失败");
                data.setResult("uid 不能为空");
                excuteCallback(callbackId, JSONObject.toJSONString(data), "");
            }
        } else {
            data.setCode(-1);
            data.setMsg("设置用户失败");
            data.setResult("参数错误");
            excuteCallback(callbackId, JSONObject.toJSONString(data), "");
        }
    }

    /**
     * 获取总未读数
     */
    public int getUnreadMsgNum(String json, String callbackId) {
        // With an empty callbackId the total is returned to the native caller. Otherwise the total
        // is sent as a string result through the callback and the method returns 0.
        int total = UIMClient.getUnreadMsgNum();
        if (MDTextUtil.isEmpty(callbackId)) return total;
        final Callback callbackData = new Callback();
        callbackData.setCode(0);
        callbackData.setMsg("成功");
        callbackData.setResult("" + total);
        excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
        return 0;
    }

    /**
     * 清空文件缓存
     *
     * @param json
     * @param callbackId
     */
    public void clearFileCache(String json, final String callbackId) {
        // Deletes the contents of the six SDK storage directories in the create callback and
        // always emits true. Any exception thrown while deleting reaches the error consumer, which
        // replies -1.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                String fileSaveDir = Config.getFileSaveDir();
                String recordSaveDir = Config.getAudioSaveDir();
                String videoSaveDir = Config.getVideoSaveDir();
                String photoSaveDir = Config.getPhotoSaveDir();

                String headerSaveDir = Config.getHeaderSaveDir();
                String cacheSaveDir = Config.getCacheSaveDir();

                FileUtils.deleteFilesInDir(fileSaveDir);
                FileUtils.deleteFilesInDir(recordSaveDir);
                FileUtils.deleteFilesInDir(videoSaveDir);
                FileUtils.deleteFilesInDir(photoSaveDir);
                FileUtils.deleteFilesInDir(headerSaveDir);
                FileUtils.deleteFilesInDir(cacheSaveDir);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(RxUtils.schedulersTransformer()).subscribe(b -> {
            if (b) {
                final Callback callbackData = new Callback();
                callbackData.setCode(0);
                callbackData.setMsg("成功");
                callbackData.setResult("");
                excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
            } else {
                final Callback callbackData = new Callback();
                callbackData.setCode(-1);
                callbackData.setMsg("失败");
                callbackData.setResult("");
                excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
            }
        }, e -> {
            final Callback callbackData = new Callback();
            callbackData.setCode(-1);
            callbackData.setMsg("失败");
            callbackData.setResult("");
            excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
        });
    }

    /**
     * 添加消息监听
     *
     * @param json
     * @param callbackId
     */
    public void addMsgListener(String json, String callbackId) {
        // Registers only on the first call. Later calls keep the first listener, which keeps
        // answering the callbackId captured then. removeListener or clearListener("receiveMsg") nulls the field so
        // a later call can register again.
        if (messageListener == null) {
            // The whole Message is serialised with fastjson into the result string, so every reply
            // carries the message as nested JSON.
            messageListener = new UIMMessageListener() {
                @Override
                public void onReciveNewMessages(Message message) {
                    final Callback callbackData = new Callback();
                    callbackData.setCode(0);
                    callbackData.setMsg("成功");
                    callbackData.setResult(JSON.toJSONString(message));
                    excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
                }
            };
            UIMClient.addMsgLisetner(messageListener);
        }
    }

    /**
     * 添加自定义消息监听
     *
     * @param json
     * @param callbackId
     */
    public void addCustomNotifyListener(String json, String callbackId) {
        // Like addMsgListener, this registers only while the field is null; later calls keep the
        // first listener and the callbackId it captured.
        if (customNotifyListener == null) {
            customNotifyListener = new UIMCustomNotifyListener() {
                @Override
                public void onReciveCustomNotify(CustomNotify notify) {
                    final Callback callbackData = new Callback();
                    callbackData.setCode(0);
                    callbackData.setMsg("成功");
                    callbackData.setResult(JSON.toJSONString(notify));
                    excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
                }
            };
            UIMClient.addCustomeNotifyLisetner(customNotifyListener);
        }
    }

    /**
     * 点击oogeMessage的监听
     *
     * @param json
     * @param callbackId
     */
    public void addOogeListener(String json, String callbackId) {
        // Registered once per instance. Each click reply has result {"message":...,"ooge":...}
        // serialised as a JSON string.
        if (uimoogeMsgClickListener == null) {
            uimoogeMsgClickListener = new UIMOOGEMsgClickListener() {
                @Override
                public void oogeMsgClick(Message message, OOGEOperate operate) {
                    final Callback callbackData = new Callback();
                    callbackData.setCode(0);
                    callbackData.setMsg("成功");
                    Map map = new HashMap();
                    map.put("message", message);
                    map.put("ooge", operate);
                    callbackData.setResult(JSON.toJSONString(map));
                    excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
                }
            };
            UIMClient.addOOGEMsgClickLisetner(uimoogeMsgClickListener);
        }
    }

    /**
     * Records every unread listener this instance registered, so that clean() can remove exactly
     * these from UIMClient.mUnReadCountListeners.
     */
    private final List<IUnReadCountChangeListener> unReadListeners = new ArrayList<>();

    public void addUnReadListener(String json, String callbackId) {
        // A new listener is registered on every call; clean() removes them all.
        IUnReadCountChangeListener listener = new IUnReadCountChangeListener() {
            @Override
            public void onUnReadCountChanget(int imCount) {
                final Callback callbackData = new Callback();
                callbackData.setCode(0);
                callbackData.setMsg("成功");
                // The count is sent as a string result, for example "3".
                callbackData.setResult("" + imCount);
                excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
            }
        };
        unReadListeners.add(listener);
        UIMClient.addUnReadCountListener(listener);
    }

    /**
     * 清空监听器
     *
     * @param json       {"listenerType":"receiveMsg"/"customNotify"/"oogMsg"/"bottomMenu"}
     * @param callbackId
     */
    public void clearListener(String json, String callbackId) {
        // Unlike removeListener, the clear* calls drop all UIMClient listeners of that type,
        // including ones registered elsewhere. An unknown listenerType still replies success, and
        // "kickOut" is not handled here. A null listenerType value replies -1 with "参数类型不匹配".
        JSONObject jsonObject = JSONObject.parseObject(json);

        final Callback data = new Callback();

        if (jsonObject.containsKey("listenerType")) {
            String listenerType = jsonObject.getString("listenerType");
            if (listenerType != null) {
                switch (listenerType) {
                    case "receiveMsg":
                        UIMClient.clearMsgLisetner();
                        messageListener = null;
                        break;
                    case "customNotify":
                        UIMClient.clearCustomNotifyLisetner();
                        customNotifyListener = null;
                        break;
                    case "oogMsg":
                        UIMClient.clearOOGEMsgClickLisetner();
                        uimoogeMsgClickListener = null;
                        break;
                    case "bottomMenu":
                        // Only the local list is dropped; nothing is passed to UIMClient here, and
                        // the menu objects keep the listeners set on them.
                        if (menuClickListeners != null) {
                            menuClickListeners.clear();
                            menuClickListeners = null;
                        }
                        break;
                }

                data.setCode(0);
                data.setMsg("成功");
                data.setResult("移除监听成功");
                excuteCallback(callbackId, JSONObject.toJSONString(data), "");
            } else {
                data.setCode(-1);
                data.setMsg("失败");
                data.setResult("参数类型不匹配");
                excuteCallback(callbackId, JSONObject.toJSONString(data), "");
            }
        } else {
            data.setCode(-1);
            data.setMsg("失败");
            data.setResult("参数错误");
            excuteCallback(callbackId, JSONObject.toJSONString(data), "");
        }
    }

    /**
     * 移除监听器
     *
     * @param json       {"listenerType":"receiveMsg"/"customNotify"}
     * @param callbackId
     */
    public void removeListener(String json, String callbackId) {
        // Removes only the listener this instance registered for each type. "kickOut" is also
        // accepted here and removes the shared static listener whichever instance created it.
        JSONObject jsonObject = JSONObject.parseObject(json);

        final Callback data = new Callback();

        if (jsonObject.containsKey("listenerType")) {
            String listenerType = jsonObject.getString("listenerType");
            if (listenerType != null) {
                switch (listenerType) {
                    case "receiveMsg":
                        if (messageListener != null) {
                            UIMClient.removeMsgLisetner(messageListener);
                            messageListener = null;
                        }
                        break;
                    case "customNotify":
                        if (customNotifyListener != null) {
                            UIMClient.removeCustomNotifyLisetner(customNotifyListener);
                            customNotifyListener = null;
                        }
                        break;
                    case "kickOut":
                        // Clearing logoutOwner as well lets the next initUIMClient call register a
                        // fresh listener owned by its own instance.
                        if (logoutListener != null) {
                            UIMClient.removeLogoutListener(logoutListener);
                            logoutListener = null;
                            logoutOwner = null;
                        }
                        break;
                    case "oogMsg":
                        if (uimoogeMsgClickListener != null) {
                            UIMClient.removeOOGEMsgClickLisetner(uimoogeMsgClickListener);
                            uimoogeMsgClickListener = null;
                        }
                        break;
                    case "bottomMenu":
                        // Same effect as in clearListener: the local list is emptied and set to
                        // null.
                        if (menuClickListeners != null) {
                            for (IMenuClickListener menuClickListener : menuClickListeners) {
                            }
                            menuClickListeners.clear();
                            menuClickListeners = null;
                        }
                        break;
                }

                data.setCode(0);
                data.setMsg("成功");
                data.setResult("移除监听成功");
                excuteCallback(callbackId, JSONObject.toJSONString(data), "");
            } else {
                data.setCode(-1);
                data.setMsg("失败");
                data.setResult("参数类型不匹配");
                excuteCallback(callbackId, JSONObject.toJSONString(data), "");
            }
        } else {
            data.setCode(-1);
            data.setMsg("失败");
            data.setResult("参数错误");
            excuteCallback(callbackId, JSONObject.toJSONString(data), "");
        }
    }

    /**
     * 设置底部相关菜单
     *
     * @param json
     * @param callbackId
     */
    public void setSessionBottomMenu(String json, final String callbackId) {
        // Each parsed menu gets its icon rewritten to a native path and a click listener that
        // captures the menu itself. Success is replied at once; each later click replies on the
        // same callbackId with {"menu":...,"data":session} as a JSON string.
        JSONObject jsonObject = JSONObject.parseObject(json);
        Callback callbackData = new Callback();
        if (jsonObject != null && jsonObject.containsKey("menus")) {

            // A "menus" value that parses to null, for example an explicit null, falls through to
            // the -1 "参数错误" reply below.
            List<SessionBottomMenu> menus = com.mdlife.source.fastjson.com.alibaba.fastjson.JSONArray.parseArray(jsonObject.getString("menus"), SessionBottomMenu.class);
            if (menus != null) {
                for (final SessionBottomMenu menu : menus
                ) {
                    menu.setIcon(MDWebPathUtil.getUrlNativePath(menu.getIcon(), ""));

                    IMenuClickListener menuClickListener = new IMenuClickListener() {
                        @Override
                        public void onClick(Session session) {
                            Callback callbackData = new Callback();
                            callbackData.setCode(0);
                            callbackData.setMsg("成功");
                            Map map = new HashMap();
                            map.put("menu", menu);
                            map.put("data", session);
                            callbackData.setResult(JSON.toJSONString(map));
                            excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
                        }
                    };
                    menu.setiMenuClickListener(menuClickListener);
                    if (menuClickListeners == null) {
                        menuClickListeners = new ArrayList<>();
                    }
                    // Each call appends to the list rather than replacing it, so calling twice
                    // with three menus leaves six entries until a "bottomMenu" removal.
                    menuClickListeners.add(menuClickListener);
                }


                UIMClient.setSessionBottomMenu(menus);

                callbackData.setCode(0);
                callbackData.setMsg("成功");

                excuteCallback(callbackId, JSONObject.toJSONString(callbackData), "");
            } else {
                callbackData.setCode(-1);
                callbackData.setMsg("失败");
                callbackData.setResult("参数错误");
                excuteCallback(callbackId, JSONObject.toJSONString(callbackData), "");
            }
        } else {
            callbackData.setCode(-1);
            callbackData.setMsg("失败");
            callbackData.setResult("参数错误");
            excuteCallback(callbackId, JSONObject.toJSONString(callbackData), "");
        }
    }

    /*--------------------------------与native交互的内容----------------------------------*/


    /**
     * 以原生模式打开新窗口（NewMDActivity）
     *
     * @param json       {name:"",url:""}
     * @param callbackId
     * @return void
     */
    public void startUrl(String json, final String callbackId) {
        //打开webview 转屏
        if (MDConstants.ORIENTATION) {
            // When orientation handling is on, a context that cannot take the orientation request
            // makes the method return without opening any window.
            if (!(mContext instanceof OrientationSubmit)) return;
            ((OrientationSubmit) mContext).submit(MDConstants.orientationMap.get("appOrientation").intValue());
        }

        JSONObject jsonObject = JSONObject.parseObject(json);
        // WindowParam is parsed with Gson from the same JSON, and url is then replaced by the
        // fixed login page, so only an empty name can fail the check below.
        WindowParam window = MDGsonUtil.getInstance().fromJson(json, WindowParam.class);
        // 固定打开的登录页面
        window.url = "https://im.example:8080/html/im/auth_login.html";

        if (MDTextUtil.isEmpty(window.name) || MDTextUtil.isEmpty(window.url)) {
            MDModlueUtil.log("name或者url为空");
            return;
        }

        //Activity的名字不能为root
        if (window.name.equals("root")) {
            MDModlueUtil.log("window名字不能为root");
            return;
        }

        //添加窗口的orientation参数
        MDConstants.orientationMap.put(window.name, MDConstants.orientationMap.get("appOrientation"));

        if (window.pageParam != null) {
            // pageParam is passed on as its string form in mdpageParams.
            window.mdpageParams = window.pageParam.toString();
        }
        window.realUrl = MDWebPathUtil.getUrlNativePath(window.url, "");

        // bounces is copied only when the key is really present in the raw JSON, so an absent key
        // leaves windowBounces at its own default instead of the parsed default of bounces.
        if (jsonObject != null && jsonObject.containsKey("bounces")) {
            window.windowBounces = window.bounces;
        }

        // The window parameters travel as the "params" extra, and the splash screen is suppressed;
        // no reply is sent on callbackId.
        Intent intent = new Intent();
        intent.putExtra("params", window);
        intent.putExtra("isShowSplashActivity", false);
        intent.setClass(mContext.getApplicationContext(), NewMDActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 关闭顶层的NewMDActivity窗口
     */
    public void backToStart(String json, final String callbackId) {
        // Reads the top activity through the UIMApp weak reference and finishes it only when it is
        // a NewMDActivity; success is replied either way.
        String activityName = ((Activity) UIMApp.getsTopActivityWeakRef().get()).getClass().getName();
        if (activityName.equals(NewMDActivity.class.getName())) {
            ((Activity) UIMApp.getsTopActivityWeakRef().get()).finish();
        }

        final Callback data = new Callback();
        data.setCode(0);
        data.setMsg("成功");
        excuteCallback(callbackId, JSONObject.toJSONString(data), "");
    }

    /**
     * 登出服务器
     *
     * @param callbackId
     */
    public void loginOut(final String json, final String callbackId) {
        // Any value emitted by logout counts as success, whatever the Boolean holds; only an error
        // replies -1.
        UIMClient.logout().compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                final Callback data = new Callback();
                data.setCode(0);
                data.setMsg("退出成功");

                excuteCallback(callbackId, JSONObject.toJSONString(data), "");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                final Callback data = new Callback();
                data.setCode(-1);
                data.setMsg("退出失败");

                excuteCallback(callbackId, JSONObject.toJSONString(data), "");
            }
        });
    }


    /**
     * 检测当前是否有登录信息
     *
     * @param json
     * @param callbackId
     */
    public void currentLogin(String json, String callbackId) {

        // Always replies code 0. isLoginIn is 1 when a login user exists and 0 otherwise, and uid
        // is included in both cases, for example {"uid":"u1","isLoginIn":1} as a JSON string
        // result.
        final Callback callbackData = new Callback();
        callbackData.setCode(0);
        callbackData.setMsg("获取成功");
        if (MainStore.ins().getLoginUser() != null) {
            Map map = new HashMap();
            map.put("uid", MainStore.ins().getLoginUid());
            map.put("isLoginIn", 1);
            callbackData.setResult(JSON.toJSONString(map));
        } else {
            Map map = new HashMap();
            map.put("uid", MainStore.ins().getLoginUid());
            map.put("isLoginIn", 0);
            callbackData.setResult(JSON.toJSONString(map));
        }

        excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
    }

    /**
     * 获得会话列表
     *
     * @param json
     * @param callbackId
     */
    public void getSessionList(String json, String callbackId) {

        // The session list is wrapped as {"session":[...]} and serialised into the result string.
        final Callback callbackData = new Callback();
        callbackData.setCode(0);
        callbackData.setMsg("获取成功");
        UIMClient.getSessionList();
        Map map = new HashMap();
        map.put("session", UIMClient.getSessionList());
        callbackData.setResult(JSON.toJSONString(map));

        excuteCallback(callbackId, JSON.toJSONString(callbackData), "");
    }

    /**
     * 创建群聊
     *
     * @param json
     * @param callbackId
     */
    public void createGroup(String json, String callbackId) {
        // Success is replied right after group creation starts, not after a group exists.
        final Callback callbackData = new Callback();
        callbackData.setCode(0);
        callbackData.setMsg("成功");
        ContactHandler.getInstance().createGroup();
        excuteCallback(callbackId, JSONObject.toJSONString(callbackData), "");
    }


    /**
     * 创建framePage
     */
    @Override
    public IFrameGroupNativePage createFrameGroupPage(Context context, String widgetId, String json) {
        // Only "recentMsg" and "department" produce a page; any other widget id returns null.
        switch (widgetId) {
            case "recentMsg":
                return new RecentMessagePage();
            case "department":
                return new DepartmentPage();
        }
        return null;
    }

    @Override
    public IFramePage createFramePage(Context context, String widgetId, String json) {
        // This module provides no plain frame pages, so every request returns null.
        return null;
    }


    /**
     * 拼接回调json
     *
     * @param code
     * @param msg
     * @param result
     * @return
     */
    private String getJsonObj(int code, String msg, String result) {
        // Replaces the shared resultObj each call. result is omitted when empty, so getJsonObj(-2,
        // "x", "") yields {"code":-2,"msg":"x"}.
        resultObj = new JSONObject();
        try {
            resultObj.put("code", code);
            resultObj.put("msg", msg);
            if (!MDTextUtil.isEmpty(result)) {
                resultObj.put("result", result);
            }
        } catch (com.mdlife.source.fastjson.com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        return resultObj.toString();
    }

    /**
     * 调用js回调函数
     *
     * @param json       回调json数据
     * @param callbackId 回调函数id
     */
    public void handleCallback(String json, String callbackId) {
        // Wraps already-built JSON with a null error and hands it to excuteCallback without
        // switching threads, unlike handleCallbackOnUi.
        CallbackInfo result = new CallbackInfo();
        result.callbackId = callbackId;
        result.data = json;
        result.error = null;
        excuteCallback(result);
    }

    public void handleSuccesCallback(String result, String callbackId) {
        CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        // Builds code 0 with a null msg and the given result.
        info.data = getJsonObj(0, null, result);
        info.error = null;
        excuteCallback(info);
    }

    public void handleErrorCallback(int code, String msg, String result, String callbackId) {
        CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        // The message goes both into the data JSON and into the error field of the callback.
        info.data = getJsonObj(code, msg, result);
        info.error = msg;
        excuteCallback(info);
    }

    /**
     * Delivers through excuteCallbackOnMainThread; the Rx result handlers and popup click handlers
     * in this class use this path.
     */
    public void handleCallbackOnUi(String callbackId, String data, String error) {
        CallbackInfo result = new CallbackInfo();
        result.callbackId = callbackId;
        result.data = data;
        result.error = error;
        excuteCallbackOnMainThread(result);
    }
}
