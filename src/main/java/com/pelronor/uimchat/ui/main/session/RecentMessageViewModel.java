/*
 * Backs the recent-sessions screen. It holds the session list that feeds the adapter, which builds
 * one RecentMessageItemViewModel per row, plus the flags those rows read. In normal mode the list
 * is SessionStore's own list; in resend mode it is a copy without exited groups, and IDataSource
 * and IDataOpreate come from ContactHandler by key. onCreate registers on EventBus and onDestroy
 * unregisters, and the first InitDataEvent triggers one rebuild guarded by isDataInited. The
 * reconnect command reads MainStore.loginState and either waits or calls relogin, which writes the
 * state back.
 */
package com.pelronor.uimchat.ui.main.session;

import android.annotation.SuppressLint;
import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.store.event.InitDataEvent;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.impl.TransferMsgOpreate;
import com.pelronor.uimchat.ui.main.contact.view.folder.vo.PageParams;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentMessageViewModel extends UIMBaseViewModel<IRecentMsgView> {
    IDataSource mIDataSource;
    IDataOpreate mIDataOpreate;
    
    public PageParams pageParams;
    public String title;
    /**
     * Read by both initData overloads and shared by reference with every row, so a caller should
     * set it before initData runs.
     */
    public ObservableField<Boolean> showReSend = new ObservableField<>();
    public ObservableField<Boolean> reClick = new ObservableField<>();
    public ObservableField<Boolean> showReSendAddAll= new ObservableField<>();

    public ObservableArrayList<Session> sessionList = new ObservableArrayList<>();

    /**
     * Every row uses the same layout and item view model class, and each row receives this
     * screen's iView.
     */
    public BindingRecyclerViewAdapter<Session> adapter = new BindingRecyclerViewAdapter<Session>() {
        @Override
        protected int getItemTypeLayoutId(int position, Session item) {
            return R.layout.item_recent_message;
        }

        @Override
        protected Class injectDataBing(int viewType) {
            return RecentMessageItemViewModel.class;
        }

        @Override
        protected Object getIView() {
            return iView;
        }
    };
    /**
     * Makes the InitDataEvent handler rebuild the list only once for the life of this view model.
     */
    AtomicBoolean isDataInited = new AtomicBoolean(false);

    public BindingCommand closeClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getContext().finish();
        }
    });

    public RecentMessageViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        reClick.set(false);
    }

    /**
     * Entry point for the caller: stores the paging parameters, resolves the data source and the
     * operation object by key, then fills the list for the current mode.
     */
    public void initData(PageParams pageParams,String dataKey,String opreateKey) {
        this.pageParams=pageParams;
        mIDataSource= ContactHandler.getInstance().getIDataSource(dataKey);
        mIDataOpreate=ContactHandler.getInstance().getIDataOpreate(opreateKey);
        boolean needInitData = false;
        if (showReSend.get()) {
            title = pageParams.getTitle();
            // In resend mode a copy is used, so removeSessionInReSend never changes SessionStore's
            // list.
            sessionList.addAll(SessionStore.ins().sessionList);
            removeSessionInReSend();
        } else {
            // When the old list already had items, the field is about to point at a different list
            // object, so the view is told to refresh.
            needInitData = sessionList != null && sessionList.size() > 0;
            // In normal mode the field refers to the store's list itself, so changes made there
            // are the same list the adapter holds.
            sessionList = SessionStore.ins().sessionList;
            if (needInitData) {
                if (iView != null) {
                    iView.reFreshList();
                }
            }
            title = "消息";
        }
        // Only a transfer operation controls the "select all" flag; any other operation leaves it
        // unchanged.
        if(mIDataOpreate instanceof  TransferMsgOpreate){
            showReSendAddAll.set(mIDataOpreate!=null?((TransferMsgOpreate)mIDataOpreate).isMutilCheck():false);
        }
    }

    /**
     *选择联系人列表初始化数据
     */
    void initData() {
        // Used by the event handler. Unlike the keyed version, it clears the list before copying,
        // so a repeat call does not duplicate sessions, and it uses a fixed title instead of
        // pageParams.
        boolean needInitData = false;
        if (showReSend.get()) {
            title = "选择联系人";
            sessionList.clear();
            sessionList.addAll(SessionStore.ins().sessionList);
            removeSessionInReSend();
        } else {
            needInitData = sessionList != null && sessionList.size() > 0;
            sessionList = SessionStore.ins().sessionList;
            if (needInitData) {
                if (iView != null) {
                    iView.reFreshList();
                }
            }
            title = "消息";
        }
    }

    /**
     * Runs on the main thread because it touches the bound list; only the first event does any
     * work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoChange(InitDataEvent event) {
        KLog.i("～～～～～刷新数据---" + sessionList.size());
        if (!isDataInited.get()) {
            initData();
            isDataInited.set(true);
            KLog.i("～～～～～刷新完成---" + sessionList.size());
        }
    }

    /**
     * Iterates over a snapshot so that removing from sessionList during the loop is allowed. It
     * drops group sessions (type 2) whose group is in groupMaps and marked exited; groups missing
     * from the map are kept.
     */
    public void removeSessionInReSend() {
        ArrayList<Session> tempSessionList = new ArrayList<>();
        tempSessionList.addAll(sessionList);
        for (Session session : tempSessionList) {
            if (session.getSessionType() == 2
                    && ContactStore.ins().groupMaps.get(session.getSessionId()) != null
                    && ContactStore.ins().groupMaps.get(session.getSessionId()).isExit()) {
                sessionList.remove(session);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void logining() {
        // After three seconds, a login state still at 1 is moved to 4. For example, a user who
        // taps reconnect again after that gets relogin instead of another wait.
        Observable.just(1)
                .delay(3, TimeUnit.SECONDS)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(integer -> {
                    loginSate = MainStore.ins().loginState.get();
                    if (loginSate != null) {
                        if (loginSate == 1) {
                            MainStore.ins().loginState.set(4);
                        }
                    }
                });
    }

    /**
     * Shared by reconnectClick and logining, each of which re-reads it from MainStore before using
     * it.
     */
    Integer loginSate;
    /**
     * Once set, stopProcess is not called again for later relogin attempts on this screen.
     */
    private boolean isShowProcess = false;
    public ObservableField<CompositeDisposable> mCompositeDisposable = new ObservableField<>();

    public BindingCommand reconnectClick = new BindingCommand(new BindingAction() {
        @SuppressLint("CheckResult")
        @Override
        public void call() {
            loginSate = MainStore.ins().loginState.get();
            if (loginSate != null) {
                // State 1 waits through logining; states 0, 3, 4 and 5 call relogin. State 2 and
                // unknown values only toggle reClick.
                switch (loginSate) {
                    case 1:
                        logining();
                        break;
                    case 0:
                    case 3:
                    case 4:
                    case 5:
                        relogin();
                        break;
                }
            }
            // Flipped on every click so that observers of reClick always see a change.
            reClick.set(!reClick.get());
        }
    });

    /**
     * 点击组织架构
      */
    public BindingCommand orgClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            iView.onClick(false,"","");
        }
    });
    /**
     * 点击多选按钮
     */
    public BindingCommand checkClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Any current selection is released before the single or multiple choice mode flips,
            // so no stale choice carries over.
            if (mIDataOpreate.getSelectResult().result.size() > 0)
                mIDataOpreate.removeAndChildSelectData(mIDataOpreate.getSelectResult().result).compose(RxUtils.schedulersTransformer()).subscribe();
            if(mIDataOpreate instanceof TransferMsgOpreate){
                ((TransferMsgOpreate)mIDataOpreate).setMutilCheck(!((TransferMsgOpreate)mIDataOpreate).isMutilCheck());
                }
            showReSendAddAll.set(((TransferMsgOpreate)mIDataOpreate).isMutilCheck());
        }
    });

    //点击取消
    public BindingCommand backClick = new BindingCommand<>(new BindingAction() {

        @Override
        public void call() {
            // Back only closes the screen in resend mode; in normal mode it does nothing.
            if (showReSend.get()) {
                iView.finish();
            }
        }
    });

    public void setBackCheckUser(String tag, boolean isCheck) {
    }

    public void setBackCheckDepart(String tag, boolean isCheck) {
    }

    @Override
    public IRecentMsgView getiView() {
        return iView;
    }

    @SuppressLint("CheckResult")
    private void relogin() {
        // A true result sets the login state to 2 and a false one sets it to 5. Either an error or
        // completion stops the progress indicator, but only the first time.
        IMDataControl.getInstance().relogin()
                .compose(RxUtils.schedulersTransformer())
                .subscribe(success -> {
                            if (success) {
                                MainStore.ins().loginState.set(2);
                            } else {
                                MainStore.ins().loginState.set(5);
                            }
                        }, error -> {
                            if (!isShowProcess) {
                                isShowProcess = true;
                                iView.stopProcess();
                            }
                        },
                        () -> {
                            if (!isShowProcess) {
                                isShowProcess = true;
                                iView.stopProcess();
                            }
                        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so that the bus no longer delivers events to this
        // view model.
        EventBus.getDefault().unregister(this);
    }

}
