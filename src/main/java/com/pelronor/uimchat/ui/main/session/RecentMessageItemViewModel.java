/*
 * Drives one row of the recent-sessions list. It binds a Session into observable fields, opens the
 * chat on tap, and offers swipe actions that pin, unpin or delete the session through
 * IMDataControl. When the parent RecentMessageViewModel is in resend mode, a tap instead toggles
 * the session in the shared IDataOpreate selection, and a selection-change listener mirrors the
 * result into isChecked. That listener is registered in onBind only if onCreate has already
 * fetched the operation object from the parent. createDiolog and sendMsg resend the message held
 * in SessionStore.resend_message to this row's session, optionally followed by a typed note.
 */
package com.pelronor.uimchat.ui.main.session;

import android.app.Application;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemRecentMessageBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.OutMaxSelectException;
import com.pelronor.uimchat.ui.main.contact.opreate.impl.TransferMsgOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IItemSelectChangeListener;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.widget.EditDialog;
import com.pelronor.uimchat.widget.SwipeMenuLayout;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecentMessageItemViewModel extends BaseItemViewModel<IRecentMsgView, ItemRecentMessageBinding, Session> {

  /**
   * Parent list view model looked up in onCreate; it stays null when none is found, and then the
   * row never joins the selection logic.
   */
  public  RecentMessageViewModel recentMessageViewModel ;
    public int mPos;
    public ObservableField<Boolean> showReSendAddAll = new ObservableField<>();
    /**
     * Starts as false, but onCreate swaps in the parent's field object, so the row then follows
     * the parent's resend mode rather than its own copy.
     */
    public ObservableField<Boolean> showReSend = new ObservableField<>(false);
    public ObservableField<Object> uidCheck = new ObservableField<>();
    /**
     * Replaced in onCreate by the map held in ContactStore, so every row reads and writes the same
     * check-state map.
     */
    public ObservableMap<Object, Boolean> checkStatusMaps = new ObservableArrayMap<>();
    public ObservableField<String> btnTopTv = new ObservableField<>();
    public ObservableField<Session> mSession = new ObservableField<>();
    /**
     * Whole adapter list handed in by onBind, together with this row's position in mPos.
     */
    public List<Session> mSessionList = new ArrayList<>();
    public ObservableField<Boolean> isChecked = new ObservableField<>(false);
    private IDataOpreate mIDataOpreate;

    public RecentMessageItemViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * In resend mode a tap toggles selection like the checkbox does; otherwise it opens
     * SessionActivity for this row's session id.
     */
    public BindingCommand btnOnItemOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (showReSend.get()) {
                setItemClick();
            } else {
                Log.i("goChat", "RecentMessageItemViewModel----" + item.getSessionId());
                SessionActivity.goSession(getContext(), item.getSessionId());
            }
        }
    });

    public BindingCommand checkBoxClick = new BindingCommand(new BindingAction() {

        @Override
        public void call() {
            setItemClick();
        }
    });

    @Override
    public void setItem(Session item) {
        super.setItem(item);
        KLog.i(item.toString());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When no parent view model is found, mIDataOpreate stays null and setItemClick returns
        // without doing anything; the row keeps its own resend fields.
        recentMessageViewModel = getViewModel(RecentMessageViewModel.class);
        if (recentMessageViewModel != null) {
            mIDataOpreate = recentMessageViewModel.mIDataOpreate;
            // Only the current value is copied here, so later changes to the parent's
            // showReSendAddAll do not reach this row.
            showReSendAddAll.set(recentMessageViewModel.showReSendAddAll.get());
            // The field reference is shared, not the value, so switching resend mode in the parent
            // is seen by rows that already exist.
            showReSend = recentMessageViewModel.showReSend;
        }
        checkStatusMaps = ContactStore.ins().checkStatusMaps;
        // Needs the binding to exist, so it runs after super.onCreate.
        initListener();
    }

    @Override
    public int getItemDataVariableId() {
        return BR.session;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.vm;
    }

    public BindingCommand btnTopClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ((SwipeMenuLayout) itemView).smoothCloseLisetener(new ResultCallback() {
                @Override
                public void callbakc() {
                    // Unpinning keeps the session's existing time, while pinning passes the
                    // current time; for example, a pinned session sends its own getTime(), and an
                    // unpinned one sends System.currentTimeMillis().
                    long time = item.isStick() ? item.getTime() : System.currentTimeMillis();
                    // Sends the inverted stick flag; the emitted result is not used here, and
                    // errors pass through RxUtils.loseError.
                    IMDataControl.getInstance()
                            .setSessionStickTop(item.getSessionId(), !item.isStick(), time)
                            .compose(RxUtils.schedulersTransformer())
                            .compose(RxUtils.bindToLifecycle(getContext()))
                            .compose(RxUtils.loseError()).subscribe();
                }
            });
        }
    });


    public BindingCommand btnRemoveClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ((SwipeMenuLayout) itemView).smoothClose();
            // Closes the menu and then asks for deletion by id and type; the empty Consumer means
            // this row takes no further action on success.
            IMDataControl.getInstance()
                    .deleteSession(item.getSessionId(), item.getSessionType())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getContext()))
                    .compose(RxUtils.loseError())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    });
        }
    });

    /**
     * Toggles this session in the shared selection. It does nothing when no operation object was
     * obtained in onCreate.
     */
    public void setItemClick() {
        if (mIDataOpreate == null) {
            return;
        }
        // Single-choice transfer mode with this session not yet chosen: the earlier first choice
        // is released first, so at most one target stays selected.
        if (mIDataOpreate instanceof TransferMsgOpreate && !((TransferMsgOpreate) mIDataOpreate).isMutilCheck() && !mIDataOpreate.isSelect(item.getSessionId())) {
            if (mIDataOpreate.getSelectResult().result != null
                    && mIDataOpreate.getSelectResult().result.size() > 0&&!mIDataOpreate.getSelectResult().result.get(0).getId().equals(MainStore.ins().getLoginUid())) {
                mIDataOpreate.removeAndChildSelectData(mIDataOpreate.getSelectResult().result.get(0))
                        .compose(RxUtils.schedulersTransformer()).subscribe();
            }
        }
        // A second tap on a selected session removes it instead of adding it.
        if (mIDataOpreate.isSelect(item.getSessionId())) {
            mIDataOpreate.removeSelectData(item);
        } else {
            // Reads the type from mSession, which onBind sets, so this needs onBind to have run
            // for the row. Types 1 and 2 are added; type 3 only shows a toast, and other types are
            // only logged.
            switch (mSession.get().getSessionType()) {
                case 1:
                case 2:
                    try {
                        mIDataOpreate.addSelectData(null, item);
                    } catch (OutMaxSelectException e) {
                        ToastUtils.showShort("已超出最多" + mIDataOpreate.maxSelectCount() + "转发限制");
                    }
                    break;
                case 3:
                    ToastUtils.showShort("应用号消息转发待开发！");
                    break;
                default:
                    Log.i("uIM", "未知的消息类型");
                    break;
            }
            // Runs after every branch that did not remove a selection, including the toast and log
            // cases.
            iView.scrollBottom();
        }

    }

    public void initListener() {
        ((ItemRecentMessageBinding) binding).recentMsgCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemClick();
            }
        });
    }

    @Override
    public void onBind(List<Session> sessionList, int pos, Session session) {
        // Rows are reused, so every per-session field is reset here from the bound session.
        mPos = pos;
        this.mSessionList = sessionList;
        mSession.set(session);
        uidCheck.set(session.getSessionId());
        // The swipe button label depends on whether the session is already pinned.
        if (session.isStick()) {
            btnTopTv.set("取消置顶");
        } else {
            btnTopTv.set("置顶");
        }
        if (mIDataOpreate != null) {
            // Registered on every bind, so the row hears later selection changes made anywhere in
            // the list.
            mIDataOpreate.addItemSelectChangeListener(mIItemSelectChangeListener);
        }
    }

    /**
     * Selection events carry a session id, and events for other sessions are ignored, so each row
     * only updates its own isChecked.
     */
    IItemSelectChangeListener mIItemSelectChangeListener = new IItemSelectChangeListener() {
        @Override
        public void onChange(String uid, boolean isChecked) {
            if (TextUtils.equals(item.getSessionId(), uid)) {
                RecentMessageItemViewModel.this.isChecked.set(isChecked);
            }
        }
    };

    /**
     * Builds the preview from resend_message by message type: 1 shows its text, 3 a fixed video
     * label, 4 the file name and 18 the at-message text. Any other type leaves the preview empty,
     * though the dialog still gets the full message through setImgMessage.
     */
    public void createDiolog(int msgType) {
        String message = "";
        switch (msgType) {
            case 1:
                message = SessionStore.ins().resend_message.get().getMsgData().getTextMsg().getText();
                break;
            case 3:
                message = "[视频]";
                break;
            case 4:
                message = SessionStore.ins().resend_message.get().getMsgData().getFileMsg().getName();
                break;
            case 18:
                message = SessionStore.ins().resend_message.get().getMsgData().getAtMsg().getText();
                break;
            default:
                break;
        }
        EditDialog editDialog = new EditDialog(getContext());
        editDialog.setMessage(message);
        editDialog.setSessionType(mSession.get().getSessionType());
        editDialog.setImgMessage(SessionStore.ins().resend_message.get());
        editDialog.setTitle(mSession.get().getTitle());
        editDialog.setChatId(mSession.get().getSessionId());
        editDialog.setMessageType(msgType);
        editDialog.setYesOnclickListener("发送", new EditDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(final String leavemeg) {
                // The forwarded message is sent first; the optional note is sent only from the
                // callback, so it follows the forwarded message.
                sendMsg(SessionStore.ins().resend_message.get(), new ResultCallback() {
                    @Override
                    public void callbakc() {
                        // With a non-empty note, the dialog closes and the screen finishes only
                        // after the note has been emitted; with an empty note, they close right
                        // after the resend.
                        if (!TextUtils.isEmpty(leavemeg)) {
                            IMDataControl.getInstance().sendTextMessage(leavemeg, mSession.get().getSessionId(), mSession.get().getSessionType())
                                    .compose(RxUtils.schedulersTransformer())
                                    .compose(RxUtils.bindToLifecycle(getContext()))
                                    .compose(RxUtils.loseError())
                                    .subscribe(new Consumer() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            editDialog.dismiss();
                                            iView.finish();
                                        }
                                    });

                        } else {
                            editDialog.dismiss();
                            iView.finish();
                        }
                    }
                });
            }
        });
        editDialog.setNoOnclickListener("取消", new EditDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * Session id and type are read once at call time, and the callback runs from the Consumer each
     * time the resend emits a value.
     */
    public void sendMsg(Message resend_message, final ResultCallback clickListener) {
        final String chatId = mSession.get().getSessionId();
        final int sessionType = mSession.get().getSessionType();
        IMDataControl.getInstance().reSendMessage(resend_message, chatId, sessionType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getContext()))
                .compose(RxUtils.loseError())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        clickListener.callbakc();
                    }
                });
    }

}
