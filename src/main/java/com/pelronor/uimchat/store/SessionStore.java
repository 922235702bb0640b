package com.pelronor.uimchat.store;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Looper;
import android.text.TextUtils;

import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.databinding.ItemAudioReceiveBinding;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.event.EventDict;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.utils.TranceferUtil;
import com.pelronor.uimchat.ui.component.notification.NotificationManager;
import com.pelronor.uimchat.utils.ThreadPoolUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recent sessions, sorted sticky first and then newest first, and the chat screen's shared
 * state. The list is bound to the UI, so it is changed on the main thread only.
 */
public class SessionStore {
    private static final SessionStore instance = new SessionStore();
    public ObservableArrayList<Session> sessionList = new ObservableArrayList<>();
    public ObservableField<Session> currentShowSession = new ObservableField<>();
    public ObservableField<Message> resend_message = new ObservableField<>();
    public ObservableBoolean isOnline = new ObservableBoolean(false);
    public ObservableBoolean audioContinPlay = new ObservableBoolean(false);
    public List<Integer> audioList = new ArrayList<>();
    public Map<Message, Integer> audioContinPlayMap = new HashMap<>();
    public Map<Integer, ItemAudioReceiveBinding> itemAudioReceiveBindingMap = new HashMap<>();

    public static SessionStore ins() {
        return instance;
    }

    public Session getSession(String sessionId) {
        for (Session session : sessionList) {
            if (TextUtils.equals(session.getSessionId(), sessionId)) {
                return session;
            }
        }
        return null;
    }

    public void addSession(Session session) {
        // from an IO thread (a group just created) the whole add moves to main, after its removal
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UIMApp.getMainHandler().post(() -> addSession(session));
            return;
        }
        removeSession(session.getSessionId());
        sessionList.add(session);
        sortSession();
    }

    /**
     * Merges sessions loaded from the server into the list; subscribe on the main thread.
     */
    public Observable<Boolean> addSessionIo(List<Session> sessions) {
        return Observable.create(emitter -> {
            for (Session session : sessions) {
                removeSession(session.getSessionId());
                sessionList.add(session);
            }
            sortSession();
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    public void removeSession(String sessionId) {
        // the list is bound to the screens: a removal from an IO thread (deleteSession) moves to main
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UIMApp.getMainHandler().post(() -> removeSession(sessionId));
            return;
        }
        Session session = getSession(sessionId);
        if (session != null) {
            sessionList.remove(session);
        }
    }

    public void setCurrentShowSession(String sessionId) {
        currentShowSession.set(getSession(sessionId));
    }

    /**
     * Drops deleted sessions and orders the rest; the list is refilled only when the order changed.
     */
    public void sortSession() {
        // the list is bound to the screens: a sort from an IO thread (setSessionStickTop) moves to main
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UIMApp.getMainHandler().post(() -> sortSession());
            return;
        }
        List<Session> sorted = new ArrayList<>();
        for (Session session : sessionList) {
            if (!session.isSessionHasDel()) {
                sorted.add(session);
            }
        }
        Collections.sort(sorted, (a, b) -> a.isStick() != b.isStick() ? (a.isStick() ? -1 : 1)
                : Long.compare(b.getSortTime(), a.getSortTime()));
        if (!sorted.equals(sessionList)) {
            sessionList.clear();
            sessionList.addAll(sorted);
        }
    }

    public void updateSessionTitle(String sessionId, BaseDefine.SessionType sessionType) {
        Session session = getSession(sessionId);
        if (session != null) {
            session.setTitle(TranceferUtil.buildSessionTitle(sessionId, sessionType));
        }
    }

    /**
     * Shows message as the session's latest one, creating the session if it is new.
     */
    public void updateSessionContent(String sessionId, Message message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UIMApp.getMainHandler().post(() -> updateSessionContent(sessionId, message));
            return;
        }
        Session session = getSession(sessionId);
        if (session == null) {
            session = new TranceferUtil.SessionBuilder().to(sessionId).lastMsgFrom(message.getFrom())
                    .shieldStatus(BaseDefine.ShieldType.SHIELD_NONE.getNumber())
                    .sessionType(message.getSessionType()).latestAtMsgId("").build();
            sessionList.add(session);
        }
        session.setContent(TranceferUtil.buildSessionContent(message.getOperation(),
                BaseDefine.SessionType.forNumber(message.getSessionType()), message.getMsgData(),
                BaseDefine.MsgType.forNumber(message.getMsgType()), message.getFrom()));
        session.setCurrentMsgId(message.getMsgId());
        session.setLastMsgData(message.getMsgData());
        session.setTime(message.getCreateTime());
        session.setSortTime(message.getCreateTime());
        session.setSessionHasDel(false);
        sortSession();
        saveSession(session);
    }

    /**
     * Applies a message event of the service layer: the session shows the new, sent or changed
     * latest message, and a new message from someone else in a session not on screen counts as
     * unread and raises a notification unless the session is shielded.
     */
    public void onMessageEvent(EventDict.EventMessage event) {
        Message message = event.message;
        if (message == null) return;
        String sessionId = TranceferUtil.getSessionId4Message(message);
        Session session = getSession(sessionId);
        if (event.changeType == EventDict.EventMessage.update
                && (session == null || !TextUtils.equals(session.getCurrentMsgId(), event.msgId))) return;
        updateSessionContent(sessionId, message);
        Session shown = currentShowSession.get();
        if (event.changeType == EventDict.EventMessage.recive && message.getOperation() == Contant.MessageOptType.INSERT
                && !TextUtils.equals(message.getFrom(), MainStore.ins().getLoginUid())
                && (shown == null || !TextUtils.equals(shown.getSessionId(), sessionId))) {
            session = getSession(sessionId);
            session.setUnreadCnt(session.getUnreadCnt() + 1);
            saveSession(session);
            // a shielded session counts the message but raises no notification
            if (session.getShieldStatus() != BaseDefine.ShieldType.SHIELD_OPEN.getNumber()) {
                NotificationManager.getInstance().notifyNewMessage(UIMApp.getContext(), sessionId, session.getTitle(), session.getContent(), true, true);
            }
        }
    }

    private void saveSession(Session session) {
        if (IMDataControl.getInstance().getDb() != null) {
            ThreadPoolUtils.getInstance().execute(() -> IMDataControl.getInstance().getDb().sessionDao().insert(session));
        }
    }

    /**
     * Sorts the queued positions of unread voice messages ascending, the order they play in.
     */
    public void maopao() {
        Collections.sort(audioList);
    }

    public int getAudioMsgPosition(Message message) {
        Integer position = audioContinPlayMap.get(message);
        return position == null ? -1 : position;
    }

    public void clear() {
        sessionList.clear();
        currentShowSession.set(null);
        resend_message.set(null);
        isOnline.set(false);
        audioList.clear();
        audioContinPlayMap.clear();
        itemAudioReceiveBindingMap.clear();
    }
}
