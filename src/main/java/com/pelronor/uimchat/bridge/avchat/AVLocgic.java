/*
 * Tracks the one audio or video call room this client is in, as a protobuf room record in an
 * atomic reference, and turns server call notifications into local state, chat status messages and
 * calls on UIMClient.iavListener. Incoming invitations go through onEventInitAV, which either
 * hangs the new room up or rings, records the room with joinAVRoom and asks the listener to open
 * the call. Room changes go through onEventRoomInfoChange, which refreshes the contact store's
 * room user list, writes status text through compareUid, buildRoomDissmisMessage or roomStart, and
 * applies the new room record through updateAVRoom. hangUp and exitAVRoom clear the record only
 * for a matching room id, and updateAVRoom refuses records whose version is older than the held
 * one.
 */
package com.pelronor.uimchat.bridge.avchat;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.WebRTC;
import com.pelronor.uimchat.service.vo.AVRoomInfo;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.notification.NotificationManager;
import com.pelronor.uimchat.utils.AppUtils;
import com.pelronor.uimchat.utils.UserUtils;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AVLocgic {

    /**
     * The room this client is in, or null when there is none; every reader checks get() for null
     * before using it, and joinAVRoom, updateAVRoom, hangUp and exitAVRoom are the only writers.
     */
    AtomicReference<WebRTC.RTCRoomInfo> currentTtcRoomInfo = new AtomicReference<>();
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance once another
     * thread has published it.
     */
    static volatile AVLocgic instance;

    /**
     * Lazy double-checked creation: the second null check inside the lock stops two threads that
     * both passed the first check from building two instances; the lock is taken on
     * IMDataControl.class, not on this class.
     */
    public static AVLocgic getInstance() {
        if (instance == null) {
            synchronized (IMDataControl.class) {
                if (instance == null) {
                    instance = new AVLocgic();
                }
            }
        }
        return instance;
    }

    private AVLocgic() {
    }

    /**
     * These codes pick the status text in compareUid; HANG_UP is also compared against a reason
     * number in onEventRoomInfoChange.
     */
    private static final int HANG_UP = 1;

    private static final int CANCEL = 2;

    private static final int DISMISS_ROOM = 3;

    private static final int REFUSE = 4;

    private static final int CREATE = 5;

    /**
     * 在当前房间下挂断
     *
     */
    public void hangUpCurrent() {
        // With no held room, no request is sent.
        if (currentTtcRoomInfo == null || currentTtcRoomInfo.get() == null) {
            return;
        }
        // Sends the hang-up request for the held room id; this method does not clear
        // currentTtcRoomInfo itself.
        IMDataControl.getInstance().hangUp(currentTtcRoomInfo.get().getRoomId()).subscribe();
    }

    /**
     * 挂断房间
     *
     * @param roomId 房间id
     */
    public void hangUp(String roomId) {

        // Clears the local room record and the busy flag, only when roomId matches the held room.
        // No request is sent and the listener is not told.
        if (isCurrentRoom(roomId)) {
            currentTtcRoomInfo.set(null);
            SessionStore.ins().isOnline.set(false);

        }

    }

    /**
     * 接听
     *
     * @param roomId 要接听的房间id
     */
    public void accept(String roomId) {
        // Joins the held room, not one looked up by the roomId argument, which is not read; with
        // no held room nothing happens.
        if (currentTtcRoomInfo == null || currentTtcRoomInfo.get() == null) {
            return;
        }
        // Integer.parseInt on the room id throws NumberFormatException if the id is not a decimal
        // number.
        UIMClient.iavListener.joinRoom(
                UIMApp.getContext(),
                currentTtcRoomInfo.get().getMountId(),
                currentTtcRoomInfo.get().getDefaultRtcType().getNumber(),
                currentTtcRoomInfo.get().getMountType(),
                Integer.parseInt(currentTtcRoomInfo.get().getRoomId()),
                MainStore.ins().getLoginUid(),
                UserUtils.getUidsListByPb(currentTtcRoomInfo.get().getUserInfoList()));
    }

    /**
     * Handles an incoming call invitation. When the listener reports it is busy, the new room is
     * hung up and nothing else runs. Otherwise it is notified in the background, hung up while
     * the user is online, or rings and joins.
     */
    public void onEventInitAV(WebRTC.UIMRTCNotifyNewInitiate event) {
        //判断当前有没有视频连线打进来
        if (null != UIMClient.iavListener && UIMClient.iavListener.isBussiness()) {
            // While the listener reports busy, only the new room is hung up, using its string id,
            // and no ring, record or join follows.
            IMDataControl.getInstance().hangUp(event.getRoomInfo().getRoomId()).compose(RxUtils.<Boolean>schedulersTransformer()).subscribe();
            return;
        }

        // Background path, taken only when the app is not in the foreground and the API level is
        // above 28 (Android 10 or later): ring and notify first, then open the call once the
        // sender's user lookup emits.
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT > 28) {
            NotificationManager.getInstance().ringAv(UIMApp.getContext(), true, true);
            NotificationManager.getInstance().init(UIMApp.getContext());
            // The emitted user is not read; the lookup only serves as the trigger for recording
            // the room and joining.
            ContactStore.ins().getUserByUId(event.getFromUid())
                    .compose(RxUtils.loseError())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(user -> {
                        SessionStore.ins().setCurrentShowSession(event.getFromUid());
                        getInstance().joinAVRoom(event.getRoomInfo());
                        // Both the 2 and the 1 results open the call through joinRoomByNotify with
                        // the inviter's uid; for any other result the room is recorded and the
                        // session set, but no join is made.
                        if (AppUtils.getAudioManager(UIMApp.getContext()) == 2) {
                            if (null != UIMClient.iavListener) {
                                UIMClient.iavListener.joinRoomByNotify(
                                        UIMApp.getContext(),
                                        event.getRoomInfo().getMountId(),
                                        event.getRoomInfo().getDefaultRtcType().getNumber(),
                                        Integer.parseInt(event.getRoomInfo().getRoomId()),
                                        event.getFromUid(),
                                        UserUtils.getUidsListByPb(event.getRoomInfo().getUserInfoList()));
                            }
                        } else if (AppUtils.getAudioManager(UIMApp.getContext()) == 1 && null != UIMClient.iavListener) {
                            UIMClient.iavListener.joinRoomByNotify(
                                    UIMApp.getContext(),
                                    event.getRoomInfo().getMountId(),
                                    event.getRoomInfo().getDefaultRtcType().getNumber(),
                                    Integer.parseInt(event.getRoomInfo().getRoomId()),
                                    event.getFromUid(),
                                    UserUtils.getUidsListByPb(event.getRoomInfo().getUserInfoList()));
                        }
                    });
        } else if (SessionStore.ins().isOnline.get()) {
            int roomId = Integer.parseInt(event.getRoomInfo().getRoomId());
            IMDataControl.getInstance()
                    .hangUp(roomId)
                    .compose(RxUtils.<Boolean>schedulersTransformer())
                    .subscribe();
        } else {
            // Otherwise ring, make the inviter's session current, then record the room before
            // joinRoom; without a listener only the ring and session change happen.
            NotificationManager.getInstance().ringAv(UIMApp.getContext(), true, true);
            SessionStore.ins().setCurrentShowSession(event.getFromUid());
            if (null != UIMClient.iavListener) {
                Log.i("onEventInitAV", "---2--" + event.getRoomInfo().getDefaultRtcType());
                Log.i("onEventInitAV", "---3--" + Integer.parseInt(event.getRoomInfo().getRoomId()));
                Log.i("onEventInitAV", "---4--" + event.getFromUid());
                getInstance().joinAVRoom(event.getRoomInfo());
                UIMClient.iavListener.joinRoom(
                        UIMApp.getContext(),
                        event.getRoomInfo().getMountId(),
                        event.getRoomInfo().getDefaultRtcType().getNumber(),
                        event.getRoomInfo().getMountType(),
                        Integer.parseInt(event.getRoomInfo().getRoomId()),
                        event.getFromUid(),
                        UserUtils.getUidsListByPb(event.getRoomInfo().getUserInfoList()));
            }
        }

    }

    /**
     * Checks run in a fixed order: the user list is refreshed for every event, dismissal returns
     * early, cancel is handled without returning, events from the logged-in user on a non-Android
     * client close the call, and the per-reason updates at the end run only while the logged-in
     * user is in the held room.
     */
    public void onEventRoomInfoChange(WebRTC.UIMRTCNotifyRoomInfoChange event) {

        KLog.i("onEventRoomInfoChange----------uid---" + event.getUserOpt().getUid());
        KLog.i("onEventRoomInfoChange----------ReasonType---" + event.getMRoomChangeReasonType().getNumber());

        // Clear then add, so the store mirrors exactly this event's user list even when the event
        // is for a room other than the held one.
        ContactStore.ins().avRoomUserList.clear();
        ContactStore.ins().avRoomUserList.addAll(event.getRoomInfo().getUserInfoList());


        // Dismissal writes an ended text to the mount id, then closes the call only when
        // exitAVRoom cleared the record.
        if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.ROOM_DISMISS) {
            buildRoomDissmisMessage(event.getRoomInfo().getDefaultRtcType().getNumber(), event.getRoomInfo().getMountId());
            if (getInstance().exitAVRoom(event.getRoomInfo().getRoomId())) {
                UIMClient.iavListener.closeRoom();
            }
            return;
        } else if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.ROOM_CALL_CANCEL) {
            // No return after this branch, so the checks below still run for a cancel event.
            if (UIMClient.iavListener.isVaildInform(Integer.parseInt(event.getRoomInfo().getRoomId()))) {
                NotificationManager.getInstance().stopMedia();
                compareUid(event.getUserOpt().getUid(), CANCEL, 0);
                updateAVRoom(event.getRoomInfo());
                UIMClient.iavListener.closeRoom();
            }
        }

        // Closes the call when the acting uid is the logged-in user but the action came from a
        // client type other than Android.
        if (event.getUserOpt().getClientType() != BaseDefine.ClientType.CLIENT_TYPE_ANDROID && MainStore.ins().getLoginUid().equals(event.getUserOpt().getUid())) {
            UIMClient.iavListener.closeRoom();
            return;
        }

        // Passes the acting uid as roomStart's sessionId and the mount id as its uid.
        if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.USER_REQ_CALL) {
            //更新历史记录
            roomStart(event.getRoomInfo().getDefaultRtcType().getNumber(), event.getUserOpt().getUid(), event.getRoomInfo().getMountId());
        }

        if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.USER_RSP_TIMEOUT &&
                MainStore.ins().getLoginUid().equals(event.getUserOpt().getUid())) {
            UIMClient.iavListener.closeRoom();
            return;
        }
        // 当前登录用户未在该房间中则忽略
        if (!isInRoom(event.getRoomInfo())) {
            return;
        }

        if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.USER_RSP_RECEIVE) {
            // For another user's receive event, compareUid gets REFUSE with the reason number as
            // its signal, so a text is set only if that number is 2 or 3.
            if (!isLoginUid(event.getUserOpt().getUid())
                    && event.getMRoomChangeReasonType().getNumber() != HANG_UP) {
                compareUid(event.getUserOpt().getUid(), REFUSE, event.getMRoomChangeReasonType().getNumber());
            }
            updateAVRoom(event.getRoomInfo());
        } else if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.USER_RSP_REFUSE) {
            compareUid(event.getUserOpt().getUid(), REFUSE, event.getMRoomChangeReasonType().getNumber());
            updateAVRoom(event.getRoomInfo());
        } else if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.USER_RSP_HANGUP) {
            compareUid(event.getUserOpt().getUid(), HANG_UP, 0);
            updateAVRoom(event.getRoomInfo());
        } else if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.ROOM_CALL_CANCEL) {
            if (UIMClient.iavListener.isVaildInform(Integer.parseInt(event.getRoomInfo().getRoomId()))) {
                NotificationManager.getInstance().stopMedia();
                compareUid(event.getUserOpt().getUid(), CANCEL, 0);
                updateAVRoom(event.getRoomInfo());
            }
        } else if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.USER_RSP_BUSY) {
            // Busy and timeout write the same text as a hang-up.
            compareUid(event.getUserOpt().getUid(), HANG_UP, 0);
            updateAVRoom(event.getRoomInfo());
        } else if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.USER_RSP_TIMEOUT) {
            compareUid(event.getUserOpt().getUid(), HANG_UP, 0);
            updateAVRoom(event.getRoomInfo());
        } else if (event.getMRoomChangeReasonType() == WebRTC.RoomChangeReasonType.USER_REQ_CALL) {
            updateAVRoom(event.getRoomInfo());

        }
    }

    /**
     * 判断当前登录用户是否已在房间中
     */
    private boolean isInRoom(WebRTC.RTCRoomInfo roomInfo) {
        // Returns true only when a room is held and the logged-in user's entry has status 1; an
        // empty user list gives false, and status 0 users count as still to join elsewhere.
        if (roomInfo != null && roomInfo.getUserInfoCount() > 0) {
            for (WebRTC.RTCUserInfo userInfo : roomInfo.getUserInfoList()) {
                if (currentTtcRoomInfo.get() != null &&
                        TextUtils.equals(userInfo.getUid(), MainStore.ins().getLoginUid())
                        && userInfo.getStatus() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks a status text from type and signal and writes it as a local message in the shown
     * session; with no shown session, nothing happens, not even the busy-flag reset.
     */
    private void compareUid(String uid, int type, int signal) {
        Session session = SessionStore.ins().currentShowSession.get();
        if (session != null) {
            String strSession = "";
            String sessionId = session.getSessionId();
            int sessionType = session.getSessionType();
            switch (type) {
                case HANG_UP:
                    strSession = "已挂断";
                    break;
                case CANCEL:
                    strSession = "已取消";
                    break;
                case REFUSE:
                    // REFUSE with any signal other than 2 or 3 (for example 0) leaves the text
                    // empty, and the messages below are still written with it.
                    if (signal == 2) {
                        strSession = "已拒绝";
                    }
                    if (signal == 3) {
                        strSession = "占线忙";
                    }
                    break;
                case CREATE:
                    strSession = "发起了群聊";
                    break;
                default:
                    break;
            }

            // Every call with a shown session clears the busy flag, whatever the type.
            SessionStore.ins().isOnline.set(false);

            // The logged-in user's own action is written from that user to the session; a peer's
            // action is written when the uid equals the session id, from the peer to the logged-in
            // user; any other uid writes nothing.
            if (TextUtils.equals(uid, MainStore.ins().getLoginUid())) {
                IMDataControl.getInstance().createLocalMessage(MainStore.ins().getLoginUid(), sessionId, strSession);
            }

            if (TextUtils.equals(uid, sessionId)) {
                IMDataControl.getInstance().createLocalMessage(sessionId, MainStore.ins().getLoginUid(), strSession);
            }

        }
    }

    public boolean isLoginUid(String uid) {
        // TextUtils.equals is null-safe, so a null uid matches only when the login uid is also
        // null.
        if (TextUtils.equals(uid, MainStore.ins().getLoginUid())) {
            return true;
        }
        return false;
    }

    public void buildRoomDissmisMessage(int defaultRtcType, String sessionId) {
        String string = "";
        // Only rtc types 1 and 2 map to a text; any other type sends nothing.
        switch (defaultRtcType) {
            case 1:
                string = "语音通话已结束";
                break;
            case 2:
                string = "视频通话已结束";
                break;
        }
        if (!TextUtils.isEmpty(string)) {
            IMDataControl.getInstance().groupRoomDissmis(string, sessionId);
        }
    }

    public void roomStart(int defaultRtcType, String sessionId, String uid) {
        String string = "";
        // Same type mapping as buildRoomDissmisMessage; other types send nothing.
        switch (defaultRtcType) {
            case 1:
                string = "发起了语音聊天";
                break;
            case 2:
                string = "发起了视频聊天";
                break;
        }
        if (!TextUtils.isEmpty(string)) {
            IMDataControl.getInstance().groupRoomStart(string, sessionId, uid);
        }
    }

    /**
     * 加入房间
     */
    public void joinAVRoom(AVRoomInfo roomInfo) {
        // Converts through avRoomInfo2RTCRoomInfo, which returns null on a null input or a failed
        // conversion, then delegates.
        joinAVRoom(avRoomInfo2RTCRoomInfo(roomInfo));
    }

    public void joinAVRoom(WebRTC.RTCRoomInfo roomInfo) {
        // Replacement is unconditional; a different held room id only produces an error log.
        if (currentTtcRoomInfo.get() != null && !TextUtils.equals(currentTtcRoomInfo.get().getRoomId(),
                roomInfo.getRoomId())
        ) {
            KLog.e("强制替换当前房间数据");
        }

        currentTtcRoomInfo.set(roomInfo);
    }

    public boolean exitAVRoom(String roomId) {
        // An empty id returns false and leaves the record; for example, held "12" and exiting "34"
        // also return false.
        if (TextUtils.isEmpty(roomId)) {
            KLog.e("退出房间，房间id为空");
            return false;
        }
        if (currentTtcRoomInfo.get() != null && !TextUtils.equals(currentTtcRoomInfo.get().getRoomId(), roomId)) {
            KLog.e("当前房间不是退出的房间");
            return false;
        }

        // With no room held, this still runs: the record stays null, the listener's closeRoom is
        // called and true is returned.
        currentTtcRoomInfo.set(null);
        UIMClient.iavListener.closeRoom();
        return true;
    }

    public void updateAVRoom(AVRoomInfo roomInfo) {
        updateAVRoom(avRoomInfo2RTCRoomInfo(roomInfo));
    }

    /**
     * Converts, then applies the same checks as the WebRTC overload.
     */
    public void updateAVRoom(WebRTC.RTCRoomInfo roomInfo) {
        if (roomInfo == null) {
            KLog.e("房间数据为空");
            return;
        }
        // Updates are applied only to the held room; events for other rooms are dropped.
        if (currentTtcRoomInfo.get() == null || !TextUtils.equals(currentTtcRoomInfo.get().getRoomId(),
                roomInfo.getRoomId())) {
            KLog.e("当前房间不是变更的房间");
            return;
        }
        // Only strictly older versions are refused: with held version 5, version 4 is ignored
        // while 5 or 6 replaces the record.
        if (roomInfo.getVersion() < currentTtcRoomInfo.get().getVersion()) {
            KLog.e("变化的房间版本号比当前房间版本号旧");
            return;
        }
        currentTtcRoomInfo.set(roomInfo);
        if (null != UIMClient.iavListener) {
            // The listener gets the numeric room id, the status 0 uids and all other uids.
            Pair<List<String>, List<String>> listListPair = getTobeJoinAndJoinedUserList(roomInfo);
            UIMClient.iavListener.changeRoomInfoUser(
                    Integer.parseInt(roomInfo.getRoomId()),
                    listListPair.first,
                    listListPair.second);
        }
    }

    /**
     * Splits by status alone: users A (0), B (1) and C (2) give ([A], [B, C]); a null or empty
     * room gives two empty lists.
     */
    private Pair<List<String>, List<String>> getTobeJoinAndJoinedUserList(WebRTC.RTCRoomInfo roomInfo) {
        List<String> toBeJoinUids = new ArrayList<>();
        List<String> joinedUids = new ArrayList<>();
        if (roomInfo != null && roomInfo.getUserInfoCount() > 0) {
            for (WebRTC.RTCUserInfo userInfo : roomInfo.getUserInfoList()) {
                if (userInfo.getStatus() == 0) {
                    toBeJoinUids.add(userInfo.getUid());
                } else {
                    joinedUids.add(userInfo.getUid());
                }
            }
        }
        return new Pair<>(toBeJoinUids, joinedUids);
    }


    /**
     * True only when a room is held and its id equals roomId exactly as a string.
     */
    public boolean isCurrentRoom(String roomId) {
        return currentTtcRoomInfo.get() != null && TextUtils.equals(currentTtcRoomInfo.get().getRoomId(), roomId);
    }

    public static boolean isInRoom(WebRTC.RTCRoomInfo roomInfo, String imHistoryUid) {

        // True only when the logged-in user created the room and imHistoryUid appears in its user
        // list; for any other creator it is false.
        if (roomInfo.getCreateUid().equals(MainStore.ins().getLoginUid())) {
            for (int i = 0; i < roomInfo.getUserInfoList().size(); i++) {
                if (roomInfo.getUserInfoList().get(i).getUid()
                        .equals(imHistoryUid))
                    return true;
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Returns null for a null input and when building fails: forNumber yields null for an unknown
     * status, type or client number, and protobuf setters throw NullPointerException on null,
     * which the catch turns into a null result.
     */
    public static WebRTC.RTCRoomInfo avRoomInfo2RTCRoomInfo(AVRoomInfo roomInfo) {
        if (roomInfo == null) {
            return null;
        }
        WebRTC.RTCRoomInfo result = null;
        try {
            WebRTC.RTCRoomInfo.Builder bb = WebRTC.RTCRoomInfo.newBuilder()
                    .setRoomId(roomInfo.getRoomId())
                    .setStatus(BaseDefine.RTCRoomStatus.forNumber(roomInfo.getStatus()))
                    .setCreateUid(roomInfo.getCreateUid())
                    .setMountType(roomInfo.getMountType())
                    .setMountId(roomInfo.getMountId())
                    .setHolderUid(roomInfo.getHolderUid())
                    .setDefaultRtcType(BaseDefine.RTCType.forNumber(roomInfo.getDefaultRtcType()))
                    .setVersion(roomInfo.getVersion());


            // A null or empty user list gives a room with no users, not a failure.
            if (roomInfo.getUserInfo() != null && roomInfo.getUserInfo().size() > 0) {
                for (AVRoomInfo.UserInfo userInfo : roomInfo.getUserInfo()) {
                    bb.addUserInfo(WebRTC.RTCUserInfo.newBuilder()
                            .setUid(userInfo.getUid())
                            .setStatus(userInfo.getStatus())
                            .setRtcType(userInfo.getRtcType())
                            .setClientType(BaseDefine.ClientType.forNumber(userInfo.getClientType()))
                            .build());
                }
            }
            result = bb.build();
        } catch (Exception ex) {
            KLog.e(ex.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * True when no room is held or the held id differs numerically, so a held "007" counts as room
     * 7; parseInt throws on a non-numeric held id.
     */
    public boolean isExitRoom(int roomId) {
        return currentTtcRoomInfo == null
                || currentTtcRoomInfo.get() == null
                || Integer.parseInt(currentTtcRoomInfo.get().getRoomId()) != roomId;
    }

    /**
     * 获取可以入会的人员列表
     */
    public List<String> getCurrentTodoJoinUids() {
        // Each call builds new lists from the held room, so callers may change the result; with no
        // room the result is a new empty list.
        if (currentTtcRoomInfo != null && currentTtcRoomInfo.get() != null) {
            return getTobeJoinAndJoinedUserList(currentTtcRoomInfo.get()).first;
        }
        return new ArrayList<>();
    }

    /**
     * 获取已经入会的人员列表
     */
    public List<String> getCurrentJoinedUids() {
        // Same as getCurrentTodoJoinUids but returns the uids whose status is not 0.
        if (currentTtcRoomInfo != null && currentTtcRoomInfo.get() != null) {
            return getTobeJoinAndJoinedUserList(currentTtcRoomInfo.get()).second;
        }
        return new ArrayList<>();
    }
}
