/*
 * Keeps one shared Socket.IO connection to the IM server and exposes IM operations as RxJava
 * Observables, some sent as binary frames over the socket and others posted as protobuf bodies
 * over HTTP. Socket requests take a number from reqNum and get a 16-byte header from
 * messageToBytes. The "message" listener decodes each incoming frame and either posts a parsed
 * push object on eBus or posts the raw body on sBus under its request number, where obSendBytes
 * waits. sendPackage first connects through connectInt, and marks the session logged in through
 * reloginAction, whenever the socket is down or loginOutWithDisconnect is set.
 */
package com.pelronor.uimchat.service.sokect;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.exception.LoginException;
import com.pelronor.uimchat.exception.NetworkException;
import com.pelronor.uimchat.exception.UIMException;
import com.pelronor.uimchat.service.http.HttpClient;
import com.pelronor.uimchat.service.http.HttpTrustAllHosts;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Group;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.service.protobuf.OOGE;
import com.pelronor.uimchat.service.protobuf.OrgBuddy;
import com.pelronor.uimchat.service.protobuf.Other;
import com.pelronor.uimchat.service.protobuf.Session;
import com.pelronor.uimchat.service.protobuf.WebRTC;
import com.pelronor.uimchat.service.push.OfflineManager;
import com.pelronor.uimchat.source.fastjson.JSON;
import com.pelronor.uimchat.source.fastjson.JSONArray;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.utils.ByteUtils;
import com.pelronor.uimcore.bus.RxBus;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.thread.EventThread;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SockectClient {

    /**
     * Lazily built by getInstance with double-checked locking; volatile so other threads see the
     * instance only after it is fully constructed.
     */
    static volatile SockectClient mSockectClient;
    Socket socket;
    /**
     * Shared counter for socket request numbers. Each request's number is written into the frame
     * header at offset 12, and replies are matched on sBus by the number read back from that
     * offset.
     */
    AtomicInteger reqNum = new AtomicInteger(1);//设置请求唯一标识
    long timeout = 30 * 1000;//超时
    /**
     * While true, sendPackage runs reloginAction before sending anything other than the serviceId
     * 1 / commandId 257 pair. Starts true, so the first socket request goes through the login
     * path. Cleared only by loginAction.
     */
    boolean loginOutWithDisconnect = true;//退出登录操作断开连接
    /**
     * Counts disconnects, plus connect errors and timeouts that were not started by disConnect.
     * Reset to 0 on each successful connect.
     */
    AtomicInteger connectFailTimes = new AtomicInteger(0);//断线次数
    /**
     * Limit for automatic reconnects after an unplanned disconnect, also used as the heartbeat's
     * retry count.
     */
    static int connectFailMaxTimes = 5;//失败最大连接次数
    /**
     * Subscription of the running heartbeat loop. Null or disposed means no loop is active.
     */
    private Disposable heartbeat;

    public static SockectClient getInstance() {
        if (mSockectClient == null) {
            synchronized (SockectClient.class) {
                if (mSockectClient == null) {
                    mSockectClient = new SockectClient();
                }
            }
        }
        return mSockectClient;
    }

    /**
     * Set by disConnect and cleared by connectInt. The socket handlers read it to tell a requested
     * disconnect, which ends the connect Observable, from a dropped link, which triggers a
     * reconnect.
     */
    AtomicBoolean isInitiativeDisConnect = new AtomicBoolean(false);//是否主动断线

    /**
     * Returns false when no socket has been created yet, for example after disConnect has dropped
     * it.
     */
    public boolean getConnect() {
        if (socket != null) {
            return socket.connected();
        } else return false;
    }

    /**
     * Creates the socket on first use, or again after disConnect has cleared the field. That lets
     * a new connection pick up the current token and URL.
     */
    private Socket getSocket() {
        if (socket == null) {
            synchronized (Socket.class) {
                if (socket == null) {
                    socket = createSocket();
                }
            }
        }
        return socket;
    }

    private boolean heart = false;

    /**
     * Builds a websocket-only socket with the library's own reconnection: 10 attempts, 1000 ms
     * apart, and a 500 ms connect timeout. The token query is added only when a token value is
     * stored; otherwise the bare socket URL is used. Returns null if the URL cannot be parsed.
     */
    private Socket createSocket() {
        try {
            IO.Options options = new IO.Options();
            options.transports = new String[] { "websocket" };
            options.reconnectionAttempts = 10;
            options.reconnectionDelay = 1000;
            options.timeout = 500;
            String path;
            path = Config.socketUrl;
            HttpTrustAllHosts.setSSLSocketFactoryHosts(options, path);
            // The query is appended after the SSL setup call, so that call sees only the base URL.
            // The resulting URL has the form base?key=value&clientType=18.
            if (!TextUtils.isEmpty(MainStore.ins().imTokenValue.get())) {
                path += "?" + MainStore.ins().imTokenKey.get() + "=" + MainStore.ins().imTokenValue.get() + "&clientType=18";
            }
            //日志中不输出带token的地址
            KLog.i("处理socket------" + "url" + "------" + Config.socketUrl);
            socket = IO.socket(path, options);
            KLog.i(" socket error   create Sockect" + socket.hashCode() + "  url = " + Config.socketUrl);
            return socket;
        } catch (URISyntaxException e) {
            KLog.e(e);
        }
        return null;
    }

    /**
     * Emits an Integer status, then completes. 2 is emitted when the socket is already connected
     * or when it connects. 3 is emitted on disconnect, 4 on connect timeout, and 5 plus a
     * NetworkException on connect error, but those three only after disConnect has been called.
     * The flag is reset when this method is called, not when the Observable is subscribed.
     */
    public Observable<Integer> connectInt() {
        isInitiativeDisConnect.set(false);
        return Observable.create(emitter -> {
            // Already connected: report 2 at once and register no handlers, so the existing
            // listeners stay in place.
            if (getSocket().connected()) {
                emitter.onNext(2);
                emitter.onComplete();
            } else {
                // Removes every listener from earlier subscriptions, including the message
                // listener, so handlers do not stack up each time connectInt runs. That is why the
                // message listener is registered again further down.
                getSocket().off();
                getSocket().on("connecting", os -> {
                    KLog.i("正在连接");
                });
                // On connect, starts the heartbeat, completes the subscriber if it is still live,
                // fetches offline messages, resets the failure count and tells UIMClient the link
                // is back.
                getSocket().on("connect", os -> {
                    KLog.i("连接成功");
                    KLog.i(" socket 连接成功 = " + getSocket().connected() + " hashCode = " + getSocket().hashCode());
                    looperHeart();
                    if (!emitter.isDisposed()) {
                        emitter.onNext(2);
                        emitter.onComplete();
                    }
                    OfflineManager.getInstance().getOfflineMsg();
                    connectFailTimes.set(0);
                    UIMClient.onAVReconncet();
                });
                // Counts the drop first. Example: after five drops with no connect in between the
                // count is 5, so a reconnect is still scheduled; on the sixth drop it is 6, above
                // connectFailMaxTimes, so no manual reconnect follows.
                getSocket().on("disconnect", os -> {
                    KLog.i("断开连接");
                    connectFailTimes.addAndGet(1);
                    // A disconnect after disConnect tears the socket down again and completes with
                    // 3. The isDisposed check stops this from emitting into a subscriber that an
                    // earlier connect already completed.
                    if (isInitiativeDisConnect.get()) {
                        disConnect();
                        loginOutWithDisconnect = true;
                        if (!emitter.isDisposed()) {
                            emitter.onNext(3);
                            emitter.onComplete();
                        }
                    } else {
                        if (connectFailTimes.get() <= connectFailMaxTimes) {
                            //待库处理完断开（开始其自动重连）后再连，避免两者互相取消
                            EventThread.nextTick(this::reconnet);
                        }
                    }
                    UIMClient.onAVDisConnect();
                });
                // A connect error started by disConnect ends the subscriber with 5 and then an
                // error. Any other connect error only increments the failure counter, which leaves
                // retrying to the library.
                getSocket().on("connect_error", os -> {
                    KLog.i("连接异常", JSON.toJSONString(os));
                    KLog.i(" socket 连接异常 = " + getSocket().connected() + " hashCode = " + getSocket().hashCode());
                    if (isInitiativeDisConnect.get()) {
                        loginOutWithDisconnect = true;
                        disConnect();
                        if (!emitter.isDisposed()) {
                            emitter.onNext(5);
                            emitter.onError(new NetworkException("连接异常"));
                            emitter.onComplete();
                        }
                    } else {
                        connectFailTimes.addAndGet(1);
                    }
                    UIMClient.onAVDisConnect();
                });
                // Works like connect_error, but ends the subscriber with 4 and no error.
                getSocket().on("connect_timeout", os -> {
                    if (isInitiativeDisConnect.get()) {
                        KLog.i("连接超时");
                        loginOutWithDisconnect = true;
                        disConnect();
                        if (!emitter.isDisposed()) {
                            emitter.onNext(4);
                            emitter.onComplete();
                        }
                    } else {
                        connectFailTimes.addAndGet(1);
                    }
                });
                // Registered again on every connect attempt, because off() above removed it.
                getSocket().on("message", msgReciverListener);
                // Starts the connection once all handlers are in place, so the connect event
                // cannot arrive before its listener exists.
                reconnet();
            }
        });
    }

    /**
     * Calls getSocket, which builds a new socket if disConnect has cleared the field in the
     * meantime.
     */
    private void reconnet() {
        KLog.i(" socket reconnect = " + getSocket().connected() + " hashCode = " + getSocket().hashCode());
        getSocket().connect();
    }

    /**
     * Chooses the parser from commandId alone; serviceId is not checked. Unknown command ids
     * return null, which tells dispathMessage the frame is a reply rather than a push. Command 269
     * parses nothing: it triggers an offline-message fetch and returns a marker string, so it
     * still counts as handled.
     */
    public static Object parseSocketDataToObj(SocketData socketData) throws InvalidProtocolBufferException {
        switch (socketData.commandId) {
            case 1025:
                //消息通知
                return Message.UIMMsgNotifyNewData.parseFrom(socketData.data);
            case 1030:
                //对方已读或者查看的已读
                return Message.UIMMsgReadNotify.parseFrom(socketData.data);
            case 525:
                //信息改变通知
                return OrgBuddy.UIMUserInfoChangedNotify.parseFrom(socketData.data);
            case 267:
                //踢人
                return Login.UIMKickUserNotify.parseFrom(socketData.data);
            case 1539:
                //应用列表改变
                return OOGE.UIMAppChangedNotify.parseFrom(socketData.data);

            case 1281:
                //通话
                return WebRTC.UIMRTCNotifyNewInitiate.parseFrom(socketData.data);
            case 1282:
                //房间信息改变
                return WebRTC.UIMRTCNotifyRoomInfoChange.parseFrom(socketData.data);
            case 1031:
                //自定义消息
                return Message.CustomNotify.parseFrom(socketData.data);
            case 269:
                //重连通知，拉取离线消息
                OfflineManager.getInstance().getOfflineMsg();
                return "重新连接";
            case 1542:
                return OOGE.UpdateOOGEBadgeNumberNotify.parseFrom(socketData.data);
            // Null for unknown commands sends the frame's body to sBus under its request number.
            default:
                break;
        }
        return null;
    }

    //以下是接受消息数据  bus 数据转发
    public RxBus sBus = new RxBus();//消息直接返回
    /**
     * Carries parsed push objects, while sBus carries raw reply bodies keyed by request number.
     * Both are declared above msgReciverListener, and field initializers run in textual order, so
     * the listener receives these buses and not null.
     */
    public RxBus eBus = new RxBus();//主动返回

    /**
     * Socket.IO "message" listener. It routes each binary frame to one of the two buses it was
     * given.
     */
    private static class MsgReciverListener implements Emitter.Listener {
        RxBus sBus;
        RxBus eBus;

        public MsgReciverListener(RxBus sBus, RxBus eBus) {
            this.sBus = sBus;
            this.eBus = eBus;
        }

        /**
         * Ignores calls whose first argument is missing or is not a byte[]. Any exception raised
         * while decoding or dispatching, such as a frame shorter than its header, is caught and
         * logged, so the socket's event thread is not interrupted.
         */
        @Override
        public void call(Object... args) {
            try {
                if (args != null) {
                    if (args.length > 0) {
                        Object obj = args[0];
                        if (obj != null) {
                            if (obj instanceof byte[]) {
                                byte[] msgBuffer = (byte[]) obj;
                                SocketData socketData = bytesToMessage(msgBuffer);
                                if (socketData == null) {
                                    KLog.e(" pase socketData is null");
                                    return;
                                }
                                KLog.i("收到消息数据 <--- " + socketData.toString());
                                //主动推送传递
                                //主动抛是否有效 为false就放入正常队列
                                if (!dispathMessage(eBus, socketData)) {//主动抛
                                    sBus.post(socketData.reqNum, socketData.data);
                                } else {
                                    // A postId above 0 on a push is reported back over HTTP with
                                    // readFeedback. The call runs on the io scheduler and is
                                    // composed with RxUtils.loseError.
                                    if (socketData.postId > 0) {
                                        HttpClient.readFeedback(socketData.postId + "").compose(RxUtils.schedulersObs2Io()).compose(RxUtils.loseError()).subscribe();
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                KLog.e(e);
            }
        }
    }

    //处理主动传递数据
    public boolean dispathMessage(SocketData socketData) {
        // Instance shortcut that dispatches on this client's own eBus.
        if (eBus != null) {
            return dispathMessage(eBus, socketData);
        } else {
            return false;
        }
    }

    //    处理主动传递数据
    public static boolean dispathMessage(RxBus eBus, SocketData socketData) {
        // Returns true only when a non-null object was parsed and posted. A protobuf parse failure
        // is printed and counts as not handled.
        try {
            Object object = parseSocketDataToObj(socketData);
            if (object != null) {
                eBus.post(object);
                return true;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * byte[] 转SocketData
     */
    public static SocketData bytesToMessage(byte[] messageBytes) {
        // Header layout: int32 length at offset 0, int32 postId at 4, int16 serviceId at 8, int16
        // commandId at 10, int32 reqNum at 12, then the body from offset 16. Byte order follows
        // ByteUtils.
        SocketData socketData = new SocketData();
        socketData.length = ByteUtils.bytesToInt32(messageBytes, 0);
        socketData.postId = ByteUtils.bytesToInt32(messageBytes, 4);
        socketData.serviceId = ByteUtils.bytesToInt16(messageBytes, 8);
        socketData.commandId = ByteUtils.bytesToInt16(messageBytes, 10);
        socketData.reqNum = ByteUtils.bytesToInt32(messageBytes, 12);
        // The body size is taken as the length field minus 16. Example: a length of 116 gives a
        // 100-byte body copied from offsets 16 to 115. A length below 16 throws
        // NegativeArraySizeException, and a buffer shorter than the length makes arraycopy throw;
        // both reach the listener's catch.
        socketData.data = new byte[socketData.length - 16];
        KLog.i("bytesToMessage-----socketData.length :" + socketData.length);
        KLog.i("bytesToMessage-----messageBytes.length :" + messageBytes.length);
        System.arraycopy(messageBytes, 16, socketData.data, 0, socketData.length - 16);
        return socketData;
    }

    /**
     * SocketData转byte[]
     */
    private byte[] messageToBytes(int serviceId, int commandId, int reqNum, byte[] pdu) {
        // The frame is the body plus a 16-byte header. Bytes 4 to 7, the postId slot, are never
        // written, so they keep the zeros of the new array.
        byte[] messageBytes = new byte[pdu.length + 16];
        //长度字段写入的是包体长度
        ByteUtils.int32ToBytes(messageBytes, pdu.length, 0);
        ByteUtils.int16ToBytes(messageBytes, serviceId, 8);
        ByteUtils.int16ToBytes(messageBytes, commandId, 10);
        ByteUtils.int32ToBytes(messageBytes, reqNum, 12);

        System.arraycopy(pdu, 0, messageBytes, 16, pdu.length);
        KLog.i("发送消息数据 ---> commandId =" + commandId + "  reqNum = " + reqNum);
        return messageBytes;
    }

    /**
     * Posts a body to sBus under its request number, the same path the listener uses for replies.
     */
    private void disPatchMessage(SocketData socketData) {
        sBus.post(socketData.reqNum, socketData.data);
    }

    //处理IM请求操作------------------------------------------------------------------------------------------------------//
    MsgReciverListener msgReciverListener = new MsgReciverListener(sBus, eBus);

    /**
     * Sets the flag first, so the socket's disconnect and error handlers treat what follows as
     * requested and do not reconnect. Then it removes all listeners, stops the heartbeat and drops
     * the socket, so the next getSocket builds a fresh one. Safe to call when no socket exists.
     */
    public void disConnect() {
        isInitiativeDisConnect.set(true);
        if (socket != null && socket.connected()) {
            socket.disconnect();
        }
        if (socket != null) {
            socket.off();
        }
        cancelHeart();
        socket = null;
    }

    //完成登录或者断线重连操作
    @SuppressLint("CheckResult")
    public Observable<Boolean> reloginAction() {
        // Not connected: connect first, store the status in loginState, and go on to loginAction
        // only when the status is 2.
        if (!getConnect()) {
            // The inner chain is subscribed inside the outer Observable. Its Boolean results are
            // forwarded, and statuses other than 1 or 2 become a NetworkException. For example,
            // status 4 from a timeout after disConnect reaches the subscriber as an error.
            return Observable.create(emitter -> connectInt().flatMap(integer -> {
                MainStore.ins().loginState.set(integer);
                if (integer == 2) {
                    return loginAction().map(o -> {
                        OfflineManager.getInstance().getOfflineMsg();
                        return o;
                    });
                }
                // Statuses other than 2 pass through unchanged as an Integer, and the subscriber
                // below turns them into an error.
                return Observable.just(integer);
            }).compose(RxUtils.schedulersObs2Io()).subscribe(u -> {
                if (u instanceof Boolean) {
                    emitter.onNext((Boolean) u);
                    emitter.onComplete();
                }
                if (u instanceof Integer) {
                    int value = (Integer) u;
                    if (value != 2 && value != 1) {
                        emitter.onError(new NetworkException("重连异常"));
                        emitter.onComplete();
                    }
                }
            }, throwable -> {
                if (!emitter.isDisposed()) {
                    emitter.onError(throwable);
                }
            }));
        } else {
            // Already connected: only the local login marking runs, followed by an offline-message
            // fetch.
            return loginAction().map(o -> {
                OfflineManager.getInstance().getOfflineMsg();
                return o;
            });
        }
    }

    //标记登录状态
    public Observable<Boolean> loginAction() {
        // Sends nothing to the server. It only updates local state and emits true, and clearing
        // loginOutWithDisconnect lets later socket requests skip the relogin step.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                loginOutWithDisconnect = false;
                MainStore.ins().loginStatus.set(true);
                MainStore.ins().loginState.set(2);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    //注册推送
    public Observable<Other.UIMDeviceTokenRep> pushAction(Other.UIMDeviceToken request) {
        // Goes over the socket, so it may connect and relogin first. The reply body is parsed as
        // UIMDeviceTokenRep.
        return sendPackage(8, 1, request).map(bytes -> Other.UIMDeviceTokenRep.parseFrom(bytes));
    }

    //发送退出
    public Observable<Login.UIMLogoutRsp> loginOutAction() {
        // Set before the HTTP request is built, so the next socket request relogins even if the
        // logout call fails.
        loginOutWithDisconnect = true;
        Login.UIMLogoutReq request = Login.UIMLogoutReq.newBuilder().build();//Login.UIMLogoutReq.newBuilder()里面可以添加属性  可以没有
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/logout", request.toByteArray()).map(httpRsp -> Login.UIMLogoutRsp.parseFrom(httpRsp.body()));
    }

    //踢掉其他PC端
    public Observable<Login.UIMKickPCClientRsp> kickPCAction() {
        // loginUid must already be set through setLoginUid, because generated protobuf setters
        // reject null strings. The same holds for every request below that calls setUid(loginUid).
        Login.UIMKickPCClientReq request = Login.UIMKickPCClientReq.newBuilder().setUid(loginUid).build();//Login.UIMKickPCClientReq.newBuilder()里面可以添加属性  可以没有
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/kickPcAction", request.toByteArray()).map(httpRsp -> Login.UIMKickPCClientRsp.parseFrom(httpRsp.body()));
    }

    //查询推送屏蔽
    public Observable<Login.UIMQueryPushShieldRsp> queryPushShieldAction() {
        Login.UIMQueryPushShieldReq request = Login.UIMQueryPushShieldReq.newBuilder().setUid(loginUid).build();//Login.UIMQueryPushShieldReq.newBuilder()里面可以添加属性  可以没有
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/queryPushShield", request.toByteArray()).map(httpRsp -> Login.UIMQueryPushShieldRsp.parseFrom(httpRsp.body()));
    }

    //设置推送屏蔽
    public Observable<Login.UIMSetPushShieldRsp> setPushShieldAction(int shieldstatus) {
        //0 表示不屏蔽，1 表示屏蔽
        Login.UIMPushShieldReq request = Login.UIMPushShieldReq.newBuilder().setUid(loginUid).setPushShieldStatus(shieldstatus).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/setPushShield", request.toByteArray()).map(httpRsp -> Login.UIMSetPushShieldRsp.parseFrom(httpRsp.body()));
    }

    //OrgBuddy操作------------------------------------------------------------------------------------------------------//
    //获取用户通讯录
    public Observable<OrgBuddy.UIMAllUserRsp> getAllUserAction(int version, long latestUpdateTime) {
        // Socket request; the reply bytes are parsed as UIMAllUserRsp.
        OrgBuddy.UIMAllUserReq request = OrgBuddy.UIMAllUserReq.newBuilder().setUid(loginUid).setDataVersion(version).setLatestUpdateTime(latestUpdateTime).build();
        return sendPackage(BaseDefine.ServiceID.SID_ORG_BUDDY_VALUE, BaseDefine.OrgBuddyCmdID.CID_BUDDY_REQ_ALL_USER_VALUE, request).map(bytes -> OrgBuddy.UIMAllUserRsp.parseFrom(bytes));
    }

    //查看某个人用户信息
    public Observable<OrgBuddy.UIMUserInfoRsp> getUserInfoAction(String requestUid) {
        // HTTP request that asks for requestUid's profile on behalf of loginUid.
        OrgBuddy.UIMUserInfoReq request = OrgBuddy.UIMUserInfoReq.newBuilder().setUid(loginUid).setUserUid(requestUid).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/user/getUserInfoById", request.toByteArray()).map(httpRsp -> OrgBuddy.UIMUserInfoRsp.parseFrom(httpRsp.body()));
    }

    //更改用户信息
    public Observable<OrgBuddy.UIMChangeUserInfoRsp> updateUserInfoAction(User muser) {
        // Each optional string is replaced by an empty string when null, because protobuf setters
        // throw on null. Age and sex are passed through as they are.
        OrgBuddy.UIMChangeUserInfoReq req = OrgBuddy.UIMChangeUserInfoReq.newBuilder().setUid(loginUid).setAge(muser.getAge()).setAvatar(muser.getAvatar() != null ? muser.getAvatar() : "").setEmail(muser.getEmail() != null ? muser.getEmail() : "").setNickName(muser.getNickName() != null ? muser.getNickName() : "").setSign(muser.getSign() != null ? muser.getSign() : "").setTel(muser.getTel() != null ? muser.getTel() : "").setPhone(muser.getPhone() != null ? muser.getPhone() : "").setSex(muser.getSex()).build();
        // Sent over HTTP through updateUserInfo, not over the socket.
        return updateUserInfo(req.toBuilder());
    }

    //获取组织架构
    public Observable<OrgBuddy.UIMDepartmentRsp> getDeptAction(int version, long latestUpdateTime) {
        // Socket request for the department tree, keyed by data version and last update time.
        OrgBuddy.UIMDepartmentReq request = OrgBuddy.UIMDepartmentReq.newBuilder().setUid(loginUid).setDataVersion(version).setLatestUpdateTime(latestUpdateTime).build();
        return sendPackage(BaseDefine.ServiceID.SID_ORG_BUDDY_VALUE, BaseDefine.OrgBuddyCmdID.CID_BUDDY_REQ_DEPARTMENT_VALUE, request).map(bytes -> OrgBuddy.UIMDepartmentRsp.parseFrom(bytes));
    }

    //更改用户信息
    public Observable<OrgBuddy.UIMChangeUserInfoRsp> changeUserInfoAction(String avatar) {
        // Socket request that sets only the avatar; avatar must not be null.
        OrgBuddy.UIMChangeUserInfoReq request = OrgBuddy.UIMChangeUserInfoReq.newBuilder().setUid(loginUid)
                .setAvatar(avatar).build();
        return sendPackage(BaseDefine.ServiceID.SID_ORG_BUDDY_VALUE, BaseDefine.OrgBuddyCmdID.CID_BUDDY_REQ_CHANGE_USER_INFO_VALUE, request).map(bytes -> OrgBuddy.UIMChangeUserInfoRsp.parseFrom(bytes));
    }

    //Group操作------------------------------------------------------------------------------------------------------//
    //获取群列表
    public Observable<Group.UIMGroupListRsp> getGroupListAaction(long latestUpdateTime) {
        // HTTP request; only groups changed after latestUpdateTime are requested.
        Group.UIMGroupListReq request = Group.UIMGroupListReq.newBuilder().setUid(loginUid).setLatestUpdateTime(latestUpdateTime).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/group/getGroupList", request.toByteArray()).map(httpRsp -> Group.UIMGroupListRsp.parseFrom(httpRsp.body()));
    }

    //获取单个群信息
    public Observable<Group.UIMGroupInfoRsp> getGroupInfoAction(String groupId) {
        Group.UIMGroupInfoReq request = Group.UIMGroupInfoReq.newBuilder().setUid(loginUid).setGroupId(groupId).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/group/getGroupInfo", request.toByteArray()).map(httpRsp -> Group.UIMGroupInfoRsp.parseFrom(httpRsp.body()));
    }

    //创建群
    public Observable<Group.UIMGroupCreateRsp> createGroupAction(String groupName, String... uids) {
        // The varargs uids become the member list; passing no uids sends an empty list.
        Group.UIMGroupCreateReq request = Group.UIMGroupCreateReq.newBuilder().setUid(loginUid).setGroupName(groupName).addAllMemberUidList(Arrays.asList(uids))
                .build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/group/createGroup", request.toByteArray()).map(httpRsp -> Group.UIMGroupCreateRsp.parseFrom(httpRsp.body()));
    }

    //变更群中成员
    public Observable<Group.UIMGroupChangeMemberRsp> changeMemberAction(String groupId, BaseDefine.GroupMemberChangeType changeType, String... uids) {
        // changeType tells the server whether the listed uids are added or removed; uids may be
        // empty.
        Group.UIMGroupChangeMemberReq request = Group.UIMGroupChangeMemberReq.newBuilder().setUid(loginUid).setGroupId(groupId).setChangeType(changeType).addAllChangeUidList(Arrays.asList(uids))
                .build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/group/changeGroupMember", request.toByteArray()).map(httpRsp -> Group.UIMGroupChangeMemberRsp.parseFrom(httpRsp.body()));
    }

    //修改群名称
    public Observable<Group.UIMGroupChangedGroupNameRsp> changeGroupNameAction(String groupId, String groupName) {
        Group.UIMGroupChangedGroupNameReq request = Group.UIMGroupChangedGroupNameReq.newBuilder().setUid(loginUid).setGroupId(groupId).setGroupName(groupName).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/group/changedGroupName", request.toByteArray()).map(httpRsp -> Group.UIMGroupChangedGroupNameRsp.parseFrom(httpRsp.body()));
    }

    //修改群公告
    public Observable<Group.UIMGroupChangedAnnouncementRsp> changeGroupAnnouncementAction(String groupId, String content) {
        Group.UIMGroupChangedAnnouncementReq request = Group.UIMGroupChangedAnnouncementReq.newBuilder().setUid(loginUid).setGroupId(groupId).setAnnouncement(content).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/group/changedGroupAnnouncement", request.toByteArray()).map(httpRsp -> Group.UIMGroupChangedAnnouncementRsp.parseFrom(httpRsp.body()));
    }

    //Message操作------------------------------------------------------------------------------------------------------//
    //发送消息
    public Observable<Message.UIMSendMsgRsp> sendMsgAction(Message.UIMSendMsgReq.Builder builder) {
        // Overwrites any sender already set on the caller's builder with loginUid before building.
        Message.UIMSendMsgReq request = builder.setFrom(loginUid).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/msg/sendMsgReq", request.toByteArray()).map(httpRsp -> Message.UIMSendMsgRsp.parseFrom(httpRsp.body()));
    }

    //消息已读
    public Observable<Message.UIMMsgDataReadAckRsp> sendMsgReadAckAction(String to, BaseDefine.SessionType sessionType, String... msgIds) {
        // Acknowledges the given message ids as read for one conversation in a single request.
        Message.UIMMsgDataReadAckReq request = Message.UIMMsgDataReadAckReq.newBuilder().setUid(loginUid).setTo(to).setSessionType(sessionType).addAllMsgIdList(Arrays.asList(msgIds))
                .build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/msg/readMsgAck", request.toByteArray()).map(httpRsp -> Message.UIMMsgDataReadAckRsp.parseFrom(httpRsp.body()));
    }

    //OOGE操作---------------------------------------------------------------------------------------------------------//
    //获取OOGE 应用列表
    public Observable<OOGE.UIMAppListRsp> getAppListAction() {
        // Socket request; getOOGEList below fetches the same response type over HTTP.
        OOGE.UIMAppListReq request = OOGE.UIMAppListReq.newBuilder().setUid(loginUid).build();
        return sendPackage(BaseDefine.ServiceID.SID_OOGE_VALUE, BaseDefine.OOGECmdID.CID_OOGE_REQ_APP_LIST_VALUE, request).map(bytes -> OOGE.UIMAppListRsp.parseFrom(bytes));
    }

    //SESSION操作------------------------------------------------------------------------------------------------------//
    //获取最近会话
    public Observable<Session.UIMRecentSessionRsp> getRecentSessionAction() {
        Session.UIMRecentSessionReq request = Session.UIMRecentSessionReq.newBuilder().setUid(loginUid).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/chatSession/getRecentSession", request.toByteArray()).map(httpRsp -> Session.UIMRecentSessionRsp.parseFrom(httpRsp.body()));
    }

    //获取历史消息
    public Observable<Session.UIMGetMsgListRsp> getMsgListAction(String to, BaseDefine.SessionType sessionType, long timeStamp, int count) {
        // Pages history by timestamp, asking for at most count messages.
        Session.UIMGetMsgListReq request = Session.UIMGetMsgListReq.newBuilder().setUid(loginUid).setTo(to).setSessionType(sessionType).setTimeStamp(timeStamp).setCount(count).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/msg/getMsgList", request.toByteArray()).map(httpRsp -> Session.UIMGetMsgListRsp.parseFrom(httpRsp.body()));
    }

    //移除session
    public Observable<Session.UIMRemoveSessionRsp> removeSessionAction(String to, BaseDefine.SessionType type) {
        // HTTP request that removes one session, identified by peer and session type.
        Session.UIMRemoveSessionReq request = Session.UIMRemoveSessionReq.newBuilder().setUid(loginUid).setTo(to).setSessionType(type).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/chatSession/removeSession", request.toByteArray())
                .map(httpRsp -> Session.UIMRemoveSessionRsp.parseFrom(httpRsp.body()));
    }

    //session屏蔽设置
    public Observable<Session.UIMSessionSetShieldRsp> setShieldAction(String to, BaseDefine.SessionType type, BaseDefine.ShieldType shieldType) {
        // HTTP request that sets the shield type for one session.
        Session.UIMSessionSetShieldReq request = Session.UIMSessionSetShieldReq.newBuilder().setUid(loginUid).setTo(to).setSessionType(type).setShieldType(shieldType).build();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/chatSession/setSessionShield", request.toByteArray()).map(httpRsp -> Session.UIMSessionSetShieldRsp.parseFrom(httpRsp.body()));
    }


    //心跳------------------------------------------------------------------------------------------------------//
    //退出登录时是否断开连接
    public void setLoginOutWithDisconnect(boolean isLoginOutWithDisconnect) {
        // Passing false lets socket requests skip the relogin step; true forces it before the next
        // request.
        loginOutWithDisconnect = isLoginOutWithDisconnect;
    }

    //登录人uid
    public String loginUid;//设置当前操作用户的id

    /**
     * Must be called before any request that calls setUid(loginUid).
     */
    public void setLoginUid(String uid) {
        this.loginUid = uid;
    }

    //发送心跳
    public Observable<Other.UIMHeartBeat> sendHeartBeatAction() {
        // Sent as an empty UIMHeartBeat over the socket; the reply bytes are parsed back into the
        // same type.
        Other.UIMHeartBeat request = Other.UIMHeartBeat.newBuilder().build();
        return sendPackage(BaseDefine.ServiceID.SID_OTHER_VALUE, BaseDefine.OtherCmdID.CID_OTHER_HEARTBEAT_VALUE, request).map(bytes -> Other.UIMHeartBeat.parseFrom(bytes));
    }

    /**
     * 心跳循环(单位：秒)
     */
    public void looperHeart() {
        // Does nothing while a live loop exists. After the loop ends with an error its
        // subscription counts as disposed, so a later call starts a new loop.
        if (heartbeat != null && (heartbeat == null || !heartbeat.isDisposed())) {
            KLog.d("心跳循环进行中");
        } else {
            // The first tick fires 20 seconds after subscribe. Each tick uses two request numbers:
            // one taken here for the log line and one inside sendPackage.
            heartbeat = Observable.interval((long) 20, TimeUnit.SECONDS).flatMap(aLong -> {
                KLog.i("～～～～～处理心跳--->" + reqNum.getAndIncrement());
                return sendHeartBeatAction();
            }).compose(RxUtils.schedulersObs2Io()).retry(connectFailMaxTimes).subscribe(uimHeartBeat -> {
                KLog.d("心跳发送...");
            }, throwable -> {
                KLog.d("心跳异常...");
            });
        }
    }

    /**
     * Sends whatever the caller's builder holds, so fields the caller did not set are sent empty.
     */
    public Observable<OrgBuddy.UIMChangeUserInfoRsp> updateUserInfo(OrgBuddy.UIMChangeUserInfoReq.Builder request) {
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/user/changeUserInfo", request.build().toByteArray()).map(httpRsp -> OrgBuddy.UIMChangeUserInfoRsp.parseFrom(httpRsp.body()));
    }


    public Observable<OOGE.UIMAppListRsp> getOOGEList() {
        OOGE.UIMAppListReq.Builder request = OOGE.UIMAppListReq.newBuilder();
        // Uses the current time as latestUpdateTime, before the uid check below.
        request.setLatestUpdateTime(System.currentTimeMillis());
        // An empty or null uid returns an error Observable without a request, which avoids passing
        // null to setUid.
        if (TextUtils.isEmpty(loginUid)) {
            return Observable.error(new Exception("uid 为空"));
        }
        request.setUid(loginUid);
        request.setClientType(BaseDefine.ClientType.CLIENT_TYPE_ANDROID);
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/ooge/getAppList", request.build().toByteArray()).map(httpRsp -> OOGE.UIMAppListRsp.parseFrom(httpRsp.body()));
    }

    /**
     * Unlike getOOGEList, there is no uid check here, so a null loginUid throws when setUid is
     * called.
     */
    public Observable<OOGE.UIMOOGEInfoRsp> getOOGEInfo(String oogeId) {
        OOGE.UIMOOGEInfoReq.Builder request = OOGE.UIMOOGEInfoReq.newBuilder();
        request.setOogeId(oogeId);
        request.setUid(loginUid);
        request.setClientType(BaseDefine.ClientType.CLIENT_TYPE_ANDROID);
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/ooge/getOogeInfo", request.build().toByteArray()).map(httpRsp -> OOGE.UIMOOGEInfoRsp.parseFrom(httpRsp.body()));
    }

    // SocketData byte[] 方式发送请求数据
    private <T extends GeneratedMessageLite> Observable<byte[]> sendPackage(int serviceId, int commandId, AbstractMessageLite request) {
        // The number is taken before choosing a path, so the same req is reused after any connect
        // or relogin step and its reply is still matched.
        int req = reqNum.getAndIncrement();
        // Connected: relogin first when loginOutWithDisconnect is set, unless the request is the
        // serviceId 1 / commandId 257 pair, which is sent directly.
        if (getSocket() != null && getSocket().connected()) {//判断连接状态
            //1-断线状态下的登录
            //2-短线状态下的非登录
            //3-连接状态下的登录
            //4-连接状态下的非登录
            if (!(serviceId == 1 && commandId == 257) && loginOutWithDisconnect) {
                // loginAction runs before the frame is emitted, so the flag is already cleared for
                // later requests.
                return this.reloginAction().flatMap(result -> obSendBytes(req, serviceId, commandId, request));
            } else {
                return obSendBytes(req, serviceId, commandId, request);
            }
        } else {
            // Disconnected: connect, then relogin, then send. The relogin runs whatever status
            // connectInt emitted, and by then the socket is normally connected, so it takes its
            // loginAction-only path.
            return this.connectInt().flatMap(b -> this.reloginAction().flatMap(result -> obSendBytes(req, serviceId, commandId, request)));
        }
    }

    // SocketData byte[] 方式发送请求数据
    private <T extends GeneratedMessageLite> Observable<byte[]> sendPackage(boolean isNeedLogin, int serviceId, int commandId, AbstractMessageLite request) {
        // Same as the overload above, except that isNeedLogin forces a relogin whenever the socket
        // is connected.
        int req = reqNum.getAndIncrement();
        if (getSocket() != null && getSocket().connected()) {//判断连接状态
            //1-断线状态下的登录
            //2-短线状态下的非登录
            //3-连接状态下的登录
            //4-连接状态下的非登录
            if (isNeedLogin) {
                return this.reloginAction().flatMap(result -> obSendBytes(req, serviceId, commandId, request));
            } else {
                // Without the forced login this uses the same rule as the four-argument
                // sendPackage.
                if (!(serviceId == 1 && commandId == 257) && loginOutWithDisconnect) {
                    return this.reloginAction().flatMap(result -> obSendBytes(req, serviceId, commandId, request));
                } else {
                    return obSendBytes(req, serviceId, commandId, request);
                }
            }
        } else {
            // Disconnected: connect and relogin come first here too, whatever isNeedLogin is.
            return this.connectInt().flatMap(b -> this.reloginAction().flatMap(result -> obSendBytes(req, serviceId, commandId, request)));
        }
    }

    /**
     * Waits on sBus under req, then emits the framed request. The returned Observable yields the
     * raw reply body for callers to parse. No timeout is applied here.
     */
    private Observable<byte[]> obSendBytes(int req, int serviceId, int commandId, AbstractMessageLite request) {
        // Obtained before the emit, so the waiting Observable exists by the time the reply with
        // this req arrives.
        Observable<byte[]> observable = sBus.toObservable(req, byte[].class);//按请求号等待返回数据
        getSocket().emit("message", messageToBytes(serviceId, commandId, req, request.toByteArray()));
        return observable;
    }

    /**
     * Disposes a running loop and always clears the field, so looperHeart can start again.
     */
    private void cancelHeart() {
        if (heartbeat != null && !heartbeat.isDisposed()) {
            heartbeat.dispose();
        }
        heartbeat = null;
    }

    //处理登录数据--------
    public Exception exceptionLoginRsp(Login.UIMLoginRsp exception) {
        // resultString is expected to be a JSON array whose first object has "msg" and
        // "errorCode".
        try {
            JSONArray jsonArray = JSONArray.parseArray(exception.getResultString());
            // An empty array or a blank first "msg" gives the generic LoginException; when "msg"
            // is present the errorCode decides the type.
            if (jsonArray != null && jsonArray.size() > 0 && !TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("msg"))) {
                String mes;
                // A missing errorCode makes this switch on a null String, which throws
                // NullPointerException. The catch below turns that into a UIMException carrying
                // resultString.
                switch (jsonArray.getJSONObject(0).getString("errorCode")) {
                    // Codes 10000, 10006 and 10007 return LoginException. Codes 10001 to 10005
                    // return UIMException with a fixed message. Any other code returns
                    // UIMException with the server's "msg", so an errorCode of "20000" with msg
                    // "busy" yields UIMException("busy").
                    case "10000":
                        return new LoginException("认证失败!");
                    case "10001":
                        mes = "token不可用!";
                        break;
                    case "10002":
                        mes = "token未生效!";
                        break;
                    case "10003":
                        mes = "token已过期!";
                        break;
                    case "10004":
                        mes = "签名认证失败!";
                        break;
                    case "10005":
                        mes = "服务不可用!";
                        break;
                    case "10006":
                        return new LoginException("token未找到!");
                    case "10007":
                        return new LoginException("token类型不匹配!");
                    default:
                        mes = jsonArray.getJSONObject(0).getString("msg");
                        break;
                }
                return new UIMException(mes);
            } else {
                return new LoginException("登录失败");
            }
        } catch (Exception e) {
            // Parse failures fall back to the raw resultString, or to the exception's own message
            // when resultString is empty.
            if (TextUtils.isEmpty(exception.getResultString())) {
                return new UIMException(e.getMessage());
            } else {
                return new UIMException(exception.getResultString());
            }
        }
    }
}
