/*
 * Backs one chat session screen: init looks up the session in SessionStore, loads history into
 * msgList, builds the title and the bottom menu, and the two adapters turn messages and menu
 * entries into bound rows. History pages arrive through asyncGetHistoryMessageList and are
 * prepended, and each later page shifts the audio row positions SessionStore keeps, because those
 * positions are list indexes. EventBus delivers live message changes and read receipts, which
 * update msgList in place and tell the ISessionView when to scroll or recount. Send methods hand
 * text, media and files to IMDataControl, and visiblePost reports on-screen incoming messages as
 * read. onCreate registers for events and clears the shared audio state; onDestroy unregisters and
 * detaches the title callback.
 */
package com.pelronor.uimchat.ui.session;

import android.annotation.SuppressLint;
import android.app.Application;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.databinding.ItemAudioReceiveBinding;
import com.pelronor.uimchat.base.BaseBindingRecyclerViewAdapter;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.sdk.SessionBottomMenu;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.event.EventDict;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.MessageListResult;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.store.utils.TranceferUtil;
import com.pelronor.uimchat.ui.session.ait.AitManager;
import com.pelronor.uimchat.ui.session.message.AudioReceiveItemViewModel;
import com.pelronor.uimchat.ui.session.message.AudioSendItemViewModel;
import com.pelronor.uimchat.ui.session.message.FileReceiveItemViewModel;
import com.pelronor.uimchat.ui.session.message.FileSendItemViewModel;
import com.pelronor.uimchat.ui.session.message.GroupActionItemViewModel;
import com.pelronor.uimchat.ui.session.message.ImageReceiveItemViewModel;
import com.pelronor.uimchat.ui.session.message.ImageSendItemViewModel;
import com.pelronor.uimchat.ui.session.message.MergeMsgReceiveItemViewModel;
import com.pelronor.uimchat.ui.session.message.MergeMsgSendItemViewModel;
import com.pelronor.uimchat.ui.session.message.NoSupportItemViewModel;
import com.pelronor.uimchat.ui.session.message.OOGEItemViewModel;
import com.pelronor.uimchat.ui.session.message.RTCMsgReceiveItemViewModel;
import com.pelronor.uimchat.ui.session.message.RTCMsgSendItemViewModel;
import com.pelronor.uimchat.ui.session.message.TextReceiveItemViewModel;
import com.pelronor.uimchat.ui.session.message.TextSendItemViewModel;
import com.pelronor.uimchat.ui.session.message.VideoReceiveItemViewModel;
import com.pelronor.uimchat.ui.session.message.VideoSendItemViewModel;
import com.pelronor.uimchat.ui.session.sessionInfo.ItemSessionBottomMenuViewModel;
import com.pelronor.uimcore.base.collection.ObservableArrayMapList;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppresses the unused-result lint because the Rx chains below are subscribed without keeping the
 * returned Disposable.
 */
@SuppressLint("CheckResult")
public class SessionViewModel extends UIMBaseViewModel<ISessionView> {
    /**
     * Set by init from SessionStore and cleared in onDestroy; onEventMessage returns early while
     * it is null.
     */
    public Session session;
    /**
     * Loaded and live messages, oldest first, keyed by message id so events can find a row with
     * get(id) and updateKey can rename a row whose id changed.
     */
    public ObservableArrayMapList<String, Message> msgList = new ObservableArrayMapList<>();
    public ObservableField<Integer> rawX = new ObservableField<>();
    public ObservableField<Integer> rawY = new ObservableField<>();
    public ObservableField<String> oogeMsgId = new ObservableField<>();
    /**
     * Mirrors the last page's hasNext flag: true while older history remains to load.
     */
    public ObservableField<Boolean> canRefreshMessages = new ObservableField<>();

    /**
     * Maps each message to a row layout and then to the item view model class bound to that
     * layout; getIView returns this view model's iView to the base adapter.
     */
    public BindingRecyclerViewAdapter<Message> adapter = new BaseBindingRecyclerViewAdapter<Message>() {
        @Override
        protected int getItemTypeLayoutId(int position, Message t) {
            // Sender-side layouts are chosen when the message's from equals the logged-in uid;
            // every other message uses the receive layout.
            boolean isSender = MainStore.ins().getLoginUid().equals(t.getFrom());
            // Types 1 and 18 share the text layouts; types 9 and 17 get one layout whatever the
            // sender; any type not listed, such as 6, falls to the no-support layout.
            switch (t.getMsgType()) {
                case 1:
                case 18:
                    return isSender ? R.layout.item_text_send : R.layout.item_text_receive;
                case 2:
                    return isSender ? R.layout.item_audio_send : R.layout.item_audio_receive;
                case 3:
                    return isSender ? R.layout.item_video_send : R.layout.item_video_receive;
                case 5:
                    return isSender ? R.layout.item_image_send : R.layout.item_image_receive;
                case 4:
                    return isSender ? R.layout.item_file_send : R.layout.item_file_receive;
                case 9:
                    return R.layout.item_group_action_msg_type;
                case 17:
                    return R.layout.item_session_ooge_layout;
                case 16:
                    return isSender ? R.layout.item_mergemsg_send : R.layout.item_mergemsg_receive;
                case 19:
                    return isSender ? R.layout.item_rtc_send : R.layout.item_rtc_receive;
                default:
                    return R.layout.item_no_support_msg_type;
            }
        }

        // Reverse lookup from the chosen layout to its item view model class; a layout id matched
        // by none of the branches falls back to TextReceiveItemViewModel.
        @Override
        protected Class injectDataBing(int layoutId) {
            if (layoutId == R.layout.item_text_send) {
                return TextSendItemViewModel.class;
            } else if (layoutId == R.layout.item_text_receive) {
                return TextReceiveItemViewModel.class;
            } else if (layoutId == R.layout.item_rtc_send) {
                return RTCMsgSendItemViewModel.class;
            } else if (layoutId == R.layout.item_rtc_receive) {
                return RTCMsgReceiveItemViewModel.class;
            } else if (layoutId == R.layout.item_audio_send) {
                return AudioSendItemViewModel.class;
            } else if (layoutId == R.layout.item_audio_receive) {
                return AudioReceiveItemViewModel.class;
            } else if (layoutId == R.layout.item_video_send) {
                return VideoSendItemViewModel.class;
            } else if (layoutId == R.layout.item_video_receive) {
                return VideoReceiveItemViewModel.class;
            } else if (layoutId == R.layout.item_image_send) {
                return ImageSendItemViewModel.class;
            } else if (layoutId == R.layout.item_image_receive) {
                return ImageReceiveItemViewModel.class;
            } else if (layoutId == R.layout.item_no_support_msg_type) {
                return NoSupportItemViewModel.class;
            } else if (layoutId == R.layout.item_group_action_msg_type) {
                return GroupActionItemViewModel.class;
            } else if (layoutId == R.layout.item_file_send) {
                return FileSendItemViewModel.class;
            } else if (layoutId == R.layout.item_file_receive) {
                return FileReceiveItemViewModel.class;
            } else if (layoutId == R.layout.item_session_ooge_layout) {
                return OOGEItemViewModel.class;
            } else if (layoutId == R.layout.item_mergemsg_send) {
                return MergeMsgSendItemViewModel.class;
            } else if (layoutId == R.layout.item_mergemsg_receive) {
                return MergeMsgReceiveItemViewModel.class;
            }
            return TextReceiveItemViewModel.class;
        }

        @Override
        protected Object getIView() {
            return iView;
        }
    };

    /**
     * Two-way text of the input box; both send paths read it and clear it before sending.
     */
    public ObservableField<String> msgEditText = new ObservableField<>();
    public ObservableField<String> sessionTitle = new ObservableField<>();
    /**
     * Filled by updateSessionTitle for group sessions from ContactStore's cache, which may yield
     * null; onDestroy sets the field itself to null.
     */
    public ObservableField<Group> group = new ObservableField<>();
    //底部菜单(系统加自定义）
    public BindingRecyclerViewAdapter<SessionBottomMenu> bottomMenuAdapter = new BaseBindingRecyclerViewAdapter<SessionBottomMenu>() {
        // Every bottom-menu entry, system or custom, uses the same layout and
        // ItemSessionBottomMenuViewModel.
        @Override
        protected int getItemTypeLayoutId(int position, SessionBottomMenu t) {
            return R.layout.item_session_bottom_menu_layout;
        }

        @Override
        protected Class injectDataBing(int layoutId) {
            return ItemSessionBottomMenuViewModel.class;
        }
    };
    /**
     * Menu entries in display order: the system entries are appended first, then custom entries
     * are inserted at their own indexes.
     */
    public ObservableArrayList<SessionBottomMenu> bottomMenus = new ObservableArrayList<>();

    /**
     * Shared by session and group: a change to either's title or memberList property rebuilds
     * sessionTitle. Created in onCreate and cleared in onDestroy.
     */
    private Observable.OnPropertyChangedCallback sessionChangeCallback = null;

    public SessionViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionChangeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == BR.title) {
                    updateSessionTitle();
                } else if (propertyId == BR.memberList) {
                    updateSessionTitle();
                }
            }
        };
        // Registers the @Subscribe handlers below; onDestroy unregisters them, so events stop
        // reaching this view model once it is destroyed.
        EventBus.getDefault().register(this);

        // SessionStore's audio list and maps hold positions in this screen's msgList, which starts
        // empty, so they are emptied to match.
        SessionStore.ins().audioContinPlayMap.clear();
        SessionStore.ins().itemAudioReceiveBindingMap.clear();
        SessionStore.ins().audioList.clear();
        // Attaches sessionChangeCallback to whichever of session and group are already set at this
        // point.
        initDataChangeLisener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaches the callback from the session and group it may be attached to, so later title
        // or member changes no longer call into this view model.
        if (session != null) {
            session.removeOnPropertyChangedCallback(sessionChangeCallback);
            session = null;
        }

        if (group != null) {
            if (group.get() != null) {
                group.get().removeOnPropertyChangedCallback(sessionChangeCallback);
            }
            group = null;
        }
        sessionChangeCallback = null;
    }

    /**
     * An empty id leaves everything unloaded. The first loadMsgList call finds msgList empty and
     * so requests the first page.
     */
    public void init(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        session = SessionStore.ins().getSession(sessionId);
        KLog.i("处理SessionViewModel----" + sessionId + "-------" + session);
        loadMsgList();
        updateSessionTitle();
        initBottomMenu();
    }

    /**
     * Builds the system entries, then inserts a copy of each custom menu from
     * UIMClient.mChatBottomMenus at that menu's getIndex position, in list order.
     */
    private void initBottomMenu() {
        //系统默认
        buildSysMenu();
        //自定义菜单
        if (UIMClient.mChatBottomMenus != null && UIMClient.mChatBottomMenus.size() > 0) {
            for (int i = 0; i < UIMClient.mChatBottomMenus.size(); i++) {
                SessionBottomMenu sourceMenu = UIMClient.mChatBottomMenus.get(i);
                SessionBottomMenu menu = new SessionBottomMenu();
                // Copies are given menu type 1, while buildSysMenu gives the system entries 0.
                menu.setMenuType(1);
                menu.setIcon(sourceMenu.getIcon());
                menu.setMenuName(sourceMenu.getMenuName());
                menu.setCallMethod(sourceMenu.getCallMethod());
                menu.setiMenuClickListener(sourceMenu.getiMenuClickListener());
                // getIndex must lie between 0 and the current size, or ObservableArrayList.add
                // throws IndexOutOfBoundsException. With six system entries, index 2 puts the
                // custom entry third and shifts the rest right; later insertions can shift earlier
                // custom ones too.
                bottomMenus.add(sourceMenu.getIndex(), menu);
            }
        }
    }

    /**
     * Appends six entries in fixed order; sysMenuType numbers them, and voice (5) is added before
     * video (4), so display order differs from that numbering.
     */
    private void buildSysMenu() {

        SessionBottomMenu pic = new SessionBottomMenu();
        pic.setSysMenuType(0);
        pic.setMenuType(0);
        pic.setMenuName("相册");
        pic.setSysMenuIcon(R.mipmap.ic_func_pic);
        bottomMenus.add(pic);

        SessionBottomMenu shot = new SessionBottomMenu();
        shot.setMenuType(0);
        shot.setSysMenuType(1);
        shot.setMenuName("拍摄");
        shot.setSysMenuIcon(R.mipmap.ic_func_shot);
        bottomMenus.add(shot);

        SessionBottomMenu wchatFile = new SessionBottomMenu();
        wchatFile.setMenuType(0);
        wchatFile.setSysMenuType(2);
        wchatFile.setMenuName("微信文件");
        wchatFile.setSysMenuIcon(R.mipmap.ic_wx_file);
        bottomMenus.add(wchatFile);

        SessionBottomMenu localFile = new SessionBottomMenu();
        localFile.setMenuType(0);
        localFile.setSysMenuType(3);
        localFile.setMenuName("本地文件");
        localFile.setSysMenuIcon(R.mipmap.ic_func_file);
        bottomMenus.add(localFile);

        SessionBottomMenu voice = new SessionBottomMenu();
        voice.setMenuType(0);
        voice.setSysMenuType(5);
        voice.setMenuName("语音通话");
        voice.setSysMenuIcon(R.mipmap.ic_func_voice);
        bottomMenus.add(voice);

        SessionBottomMenu video = new SessionBottomMenu();
        video.setMenuType(0);
        video.setSysMenuType(4);
        video.setMenuName("视频通话");
        video.setSysMenuIcon(R.mipmap.ic_func_video);
        bottomMenus.add(video);
    }

    private void initDataChangeLisener() {
        if (session != null) {
            session.addOnPropertyChangedCallback(sessionChangeCallback);
        }
        if (group.get() != null) {
            group.get().addOnPropertyChangedCallback(sessionChangeCallback);
        }
    }

    /**
     * Group sessions show the cached group's member count after the title: title Team with 5
     * members gives Team(5). If the group is not cached, sessionTitle keeps its old value; other
     * session types show the plain title.
     */
    private void updateSessionTitle() {
        if (session.getSessionType() == BaseDefine.SessionType.SESSION_TYPE_GROUP.getNumber()) {
            group.set(ContactStore.ins().getGroupInCache(session.getSessionId()));
            if (group.get() != null) {
                String b = "(";
                b += group.get().getMemberList().size();
                b += ")";
                sessionTitle.set(session.getTitle() + b);
            }
        } else {
            sessionTitle.set(session.getTitle());
        }
    }


    /**
     * Runs on the main thread because it changes the bound msgList. Events for another session
     * return early; changeType then picks the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventDict.EventMessage message) {
        if (session == null) {
            return;
        }
        if (message != null && message.message != null) {
            String sessionId = TranceferUtil.getSessionId4Message(message.message);
            if (!TextUtils.equals(session.getSessionId(), sessionId)) {
                return;
            }
        }

        // Type 5 appends without any scrolling.
        if (message.changeType == 5) {
            msgList.add(message.message);
        } else if (message.changeType == 1) {
            KLog.i("sessionViewModel add = " + message.msgId + " messae " + message.message.getMsgId());
            if (msgList != null) {
                boolean scrollFlag = false;
                if (iView != null) {
                    scrollFlag = iView.isBottom();
                }
                msgList.add(message.message);
                if (scrollFlag) {
                    iView.delayedScrollBottom();
                }
            }
        } else if (message.changeType == 3) {
            if (msgList != null) {
                // Type 3 works on the existing row stored under the event's msgId, which may
                // differ from the id the event message now carries; copyValue2Mesasge receives the
                // event message and that row.
                TranceferUtil.copyValue2Mesasge(message.message, msgList.get(message.msgId));
                // When the id changed, the row is re-keyed so later lookups by the new id find it.
                if (!TextUtils.equals(message.msgId, message.message.getMsgId())) {
                    msgList.updateKey(message.msgId, message.message.getMsgId());
                }
                // Revert and modify operations also move the message back into time order and
                // refresh the view, as a type 2 event does.
                if (message.message.getOperation() == BaseDefine.MsgOptType.MSG_OPT_TYPE_REVERT.getNumber() || message.message.getOperation() == BaseDefine.MsgOptType.MSG_OPT_TYPE_MODIFY.getNumber()) {
                    if (msgList.contains(message.message)) {
                        msgList.remove(message.message);
                    }
                    msgList.add(message.message);
                    bubbleSort();
                    if (iView != null) {
                        iView.scrollBottom();
                        iView.countVisibleMessage();
                    }
                }
            }
        } else if (message.changeType == 2) {
            if (msgList != null) {
                // Type 2 replaces the message if present and appends it, then sorting returns it
                // to its create-time slot: times 10, 20, 30 plus a new 15 become 10, 20, 30, 15
                // and then 10, 15, 20, 30.
                if (msgList.contains(message.message)) {
                    msgList.remove(message.message);
                }
                msgList.add(message.message);
                bubbleSort();
                if (iView != null) {
                    iView.scrollBottom();
                    iView.countVisibleMessage();
                }
            }
        }

    }

    /**
     * Sorts msgList in place by create time, oldest first. Equal times keep their order because
     * only a strictly greater time swaps; each swap is two set calls on the bound list.
     */
    private void bubbleSort() {
        for (int i = 0; i < msgList.size() - 1; i++) {
            // Loop though each element in the array, stopping one before the end, since we will be comparing two consectuive elements
            for (int j = 0; j < msgList.size() - i - 1; j++) {
                // Get the current consecutive elements in the array
                if (msgList.get(j).getCreateTime() > msgList.get(j + 1).getCreateTime()) {
                    Message temp = msgList.get(j);
                    msgList.set(j, msgList.get(j + 1));
                    msgList.set(j + 1, temp);
                }

            }
        }
    }

    /**
     * Requests the next older page. With an empty list it asks for the first page with time 0 and
     * a fresh random UUID in place of the session's current msg id; otherwise it passes the create
     * time of msgList's first, oldest message as the cut-off.
     */
    public void loadMsgList() {
        if (getContext() instanceof SessionActivity) {
            ((SessionActivity) getContext()).startProcess();
        }
        long lastMsgTime = 0;
        String latestMsgId = session.getCurrentMsgId();
        boolean isloadFirstPage = false;
        if (msgList.size() == 0) {
            isloadFirstPage = true;
            latestMsgId = UUID.randomUUID().toString();
        } else {
            Message firstMessage = msgList.get(0);
            //创建该对象的时间
            lastMsgTime = firstMessage.getCreateTime();
        }
        // Final copy of isloadFirstPage so the anonymous callbacks can read it.
        final boolean way1 = isloadFirstPage;
        IMDataControl.getInstance()
                .asyncGetHistoryMessageList(session.getSessionId(), session.getSessionType(), lastMsgTime, false, isloadFirstPage, latestMsgId)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<MessageListResult>() {
                    @Override
                    public void accept(MessageListResult data) throws Exception {
                        // Checked before the prepend: only a page that lands in an empty list
                        // scrolls to the bottom.
                        boolean isNeedScrollBottom = false;
                        if (msgList.size() == 0) {
                            isNeedScrollBottom = true;
                        }
                        // Inserted in front to keep the list oldest first; the audio rows' stored
                        // positions move with their messages.
                        msgList.addAll(0, data.msgList);
                        // Later pages shift stored audio positions by the page size; the first
                        // page lands in an empty list and skips this.
                        if (!way1) {
                            shiftAudioPositions(data.msgList.size());
                        }
                        if (data.hasNext) {
                            canRefreshMessages.set(true);
                        } else {
                            canRefreshMessages.set(false);
                        }
                        // The progress indicator and refresh state are cleared only while a view
                        // is attached; the error path does the same.
                        if (iView != null) {
                            if (getContext() instanceof SessionActivity) {
                                ((SessionActivity) getContext()).stopProcess();
                            }
                            iView.endRefreshing();
                            if (isNeedScrollBottom) {
                                iView.scrollBottom();
                            }
                            if (way1) {
                                iView.firstPageLoadFinish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure nothing is added and canRefreshMessages keeps its value, so
                        // the next refresh requests the same page again.
                        KLog.e(throwable);
                        if (iView != null) {
                            if (getContext() instanceof SessionActivity) {
                                ((SessionActivity) getContext()).stopProcess();
                            }
                            iView.endRefreshing();
                        }
                    }
                });
    }

    /**
     * Moves every stored audio position by added after that many rows were prepended: a row at 2
     * becomes 22 after a 20-message page.
     */
    private void shiftAudioPositions(int added) {
        SessionStore store = SessionStore.ins();
        for (int i = 0; i < store.audioList.size(); i++) {
            store.audioList.set(i, store.audioList.get(i) + added);
        }
        for (Map.Entry<Message, Integer> entry : store.audioContinPlayMap.entrySet()) {
            entry.setValue(entry.getValue() + added);
        }
        // Binding keys are rebuilt in a separate map because keys cannot be changed in place, and
        // writing shifted keys back into the same map could overwrite entries: with added 2, key 3
        // becomes 5 and would replace an existing 5.
        Map<Integer, ItemAudioReceiveBinding> bindings = new HashMap<>();
        for (Map.Entry<Integer, ItemAudioReceiveBinding> entry : store.itemAudioReceiveBindingMap.entrySet()) {
            bindings.put(entry.getKey() + added, entry.getValue());
        }
        store.itemAudioReceiveBindingMap.clear();
        store.itemAudioReceiveBindingMap.putAll(bindings);
    }

    /**
     * Refresh action bound from the screen; each call requests one older page through loadMsgList.
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {

        @Override
        public void call() {
            loadMsgList();
        }
    });

    //底部菜单发送文本消息
    public BindingCommand btnClickSendMsg = new BindingCommand<>(new BindingAction() {
        // Sends the input as plain text only; sendMsg below switches to sendAITMessage when
        // AitManager holds members.
        @Override
        public void call() {
            // TextUtils.isEmpty rejects null and empty input with a toast; whitespace-only text
            // still passes.
            if (TextUtils.isEmpty(msgEditText.get())) {
                ToastUtils.showShort("不能发送空消息");
                return;
            }
            String messageTxt = msgEditText.get();
            // The text is captured first, so clearing the box does not change what is sent.
            msgEditText.set("");
            IMDataControl.getInstance().sendTextMessage(messageTxt, session.getSessionId(), session.getSessionType())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.loseError())
                    .subscribe();
        }
    });

    public void sendMsg() {
        if (TextUtils.isEmpty(msgEditText.get())) {
            ToastUtils.showShort("不能发送空消息");
            return;
        }
        String messageTxt = msgEditText.get();
        msgEditText.set("");
        // A non-empty AitManager member list routes the text through sendAITMessage; otherwise it
        // goes out as plain text.
        if (AitManager.ins().getAitTeamMember().size() > 0) {
            IMDataControl.getInstance().sendAITMessage(messageTxt, session.getSessionId(), session.getSessionType())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.loseError())
                    .subscribe();
        } else {
            IMDataControl.getInstance().sendTextMessage(messageTxt, session.getSessionId(), session.getSessionType())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.loseError())
                    .subscribe();
        }
    }

    public void sendImgMsg(String path, String fileName) {
        IMDataControl.getInstance().sendImageMessage(session.getSessionId(), session.getSessionType(), path, getContext())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.loseError())
                .subscribe();
    }

    public void sendAudioMsg(String filePath, int voiceDuration) {
        IMDataControl.getInstance().sendAudioMessage(filePath, voiceDuration, session.getSessionId(), session.getSessionType())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.loseError())
                .subscribe();
    }

    public void sendVideoMsg(String videoPath, String imagePath, int duration) {
        IMDataControl.getInstance().sendVideoMessage(videoPath, imagePath, duration, session.getSessionId(), session.getSessionType())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getContext()))
                .compose(RxUtils.loseError())
                .subscribe();
    }

    /**
     * Starts one independent send per path, in list order; an empty list sends nothing.
     */
    public void sendFileMsg(List<String> fileList) {
        for (String filePath : fileList) {
            IMDataControl.getInstance().sendFileMessage(filePath, session.getSessionId(), session.getSessionType())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.loseError())
                    .subscribe();
        }
    }

    /**
     * Read receipt: receipts for other sessions are ignored, and each listed id found in msgList
     * gets unread status 1, while ids not loaded are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReadMessage(com.pelronor.uimchat.service.protobuf.Message.UIMMsgReadNotify readNotify) {
        if (readNotify == null) {
            return;
        }
        // Derives the session key from the receipt's from, to and session type so it can be
        // compared with the open session's id.
        String key = TranceferUtil.getSessionId4FromTo(readNotify.getFrom(), readNotify.getTo(), readNotify.getSessionType().getNumber());
        if (!TextUtils.equals(key, session.getSessionId())) {
            return;
        }
        List<String> ids = readNotify.getMsgIdListList();
        for (String id : ids) {
            Message msg = msgList.get(id);
            if (msg != null) {
                msg.setUnReadStatus(1);
            }
        }
    }

    // 将可见范围内他人发送的未读消息标记为已读
    public void visiblePost(int firstPos, int lastPos) {
        // Viewing the session clears its unread count and its latest at-message id.
        if (session.getUnreadCnt() != 0) {
            session.setUnreadCnt(0);
            session.setLatestAtMsgId("");
        }
        // Only a range inside the list is processed: first 3, last 7 takes subList(3, 8), covering
        // 3..7.
        if (firstPos >= 0 && lastPos >= firstPos && lastPos < msgList.size()) {
            KLog.i(" ----- firstPos = " + firstPos + " lastPos = " + lastPos);
            List<Message> messages = msgList.subList(firstPos, lastPos + 1);
            List<Message> unreadList = new ArrayList<>();
            for (Message message : messages) {
                // Kept only if unread (status 0), sent by someone other than the logged-in user,
                // and not type 2, which the adapter shows with the audio layouts.
                if (message.getUnReadStatus() == 0 && !TextUtils.equals(message.getFrom(), MainStore.ins().getLoginUid()) && message.getMsgType() != 2) {
                    unreadList.add(message);
                }
            }
            // One readMsg call covers every collected message; nothing is sent if none qualify.
            if (unreadList.size() > 0) {
                IMDataControl.getInstance().readMsg(session.getSessionId(), session.getSessionType(), unreadList)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.loseError())
                        .compose(RxUtils.bindToLifecycle(getContext()))
                        .subscribe();
            }

        }

    }
}
