/*
 * Holds the state and click commands behind the session settings screen. initSessionInfo loads the
 * session from SessionStore and seeds the stick-to-top and shield switches. loadMemberList then
 * fills at most one of contact, group or ooge from ContactStore by session type, plus the member
 * preview and owner flag for groups. The two switch commands update their field at once, send the
 * change through IMDataControl and revert on error, keeping an enable flag off while the request
 * runs. Other commands open related screens, and the exit command drops the local session and asks
 * the view to close.
 */
package com.pelronor.uimchat.ui.session.info;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.BaseBindingRecyclerViewAdapter;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.OOGE;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.updatecontent.UpdateContentActivity;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.session.contact.ContactInfoActivity;
import com.pelronor.uimchat.ui.session.member.MemberListActivity;
import com.pelronor.uimcore.base.collection.ObservableArrayMapList;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.command.BindingConsumer;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.functions.Consumer;

public class SessionInfoViewModel extends UIMBaseViewModel<ISessionInfoView> {
    /**
     * Set by initSessionInfo; the switch commands and btnClickUserInfo read it without a null
     * check, so they assume initSessionInfo has run with a stored session.
     */
    public Session session;
    /**
     * At most one of contact, group and ooge is looked up, chosen by session type in
     * loadMemberList; the rest stay null.
     */
    public User contact;
    public Group group;
    public OOGE ooge;


    public ObservableField<Boolean> topSession = new ObservableField<>();
    /**
     * False while a stick-to-top request is pending; both request callbacks set it back to true.
     */
    public ObservableField<Boolean> topSessionAble = new ObservableField<>();

    public ObservableField<Boolean> sheidSession = new ObservableField<>();
    public ObservableField<Boolean> sheidSessionAble = new ObservableField<>();

    /**
     * Member preview for the adapter, holding at most five users. It is filled in loadMemberList
     * and rebuilt in the activity's onResume.
     */
    public ObservableArrayMapList<String, User> userList = new ObservableArrayMapList<>();

    /**
     * Set to true when the group owner uid equals the logged-in uid; nothing here sets it back to
     * false.
     */
    public ObservableField<Boolean> isGropuMaster = new ObservableField<Boolean>(false);

    /**
     * Stays empty until a cached group is found, and the add and remove member commands pass it on
     * as it is.
     */
    public String groupId = "";


    /**
     * Every row uses the same item_member_info layout, bound to a SessionIntoMemberItemViewModel.
     */
    public BindingRecyclerViewAdapter<User> adapter = new BaseBindingRecyclerViewAdapter<User>() {
        @Override
        protected int getItemTypeLayoutId(int viewType, User item) {

            return R.layout.item_member_info;
        }

        @Override
        protected Class<? extends ViewModel> injectDataBing(int viewType) {
            return SessionIntoMemberItemViewModel.class;
        }
    };
    /**
     * 置顶
     */
    public BindingCommand<Boolean> topSessionCheckedLisenter = new BindingCommand(new BindingConsumer<Boolean>() {
        @Override
        public void call(final Boolean aBoolean) {
            // The switch value is set before the request, and the error callback sets it to the
            // opposite of the requested value. Example: turning stick-to-top on sets topSession to
            // true, and if setSessionStickTop fails it becomes false again.
            topSessionAble.set(false);
            topSession.set(aBoolean);
            // The current time is sent along with the session id and the new stick flag, and the
            // subscription is tied to the context's lifecycle.
            IMDataControl.getInstance().setSessionStickTop(
                    session.getSessionId()
                    , topSession.get()
                    , System.currentTimeMillis())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getContext()))
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            topSession.set(aBoolean);
                            topSessionAble.set(true);



                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            topSession.set(!aBoolean);
                            topSessionAble.set(true);
                        }
                    });





        }
    });

    /**
     * 屏蔽消息
     */
    public BindingCommand<Boolean> sheildSessionCheckedLisenter = new BindingCommand(new BindingConsumer<Boolean>() {
        @Override
        public void call(final Boolean aBoolean) {
            sheidSessionAble.set(false);
            sheidSession.set(aBoolean);
            // Shield status is sent as 1 when checked and 2 when unchecked; initSessionInfo reads
            // status 1 as checked, so the two agree.
            IMDataControl.getInstance().setSessionShield(
                    session.getSessionId(),
                    session.getSessionType(),
                    sheidSession.get()?1:2
            ).compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getContext()))
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            sheidSessionAble.set(true);
                            sheidSession.set(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // This mirrors the stick-to-top error path: the switch goes back to
                            // the value it had before the tap, and then it is enabled again.
                            sheidSession.set(!aBoolean);
                            sheidSessionAble.set(true);
                        }
                    });
























        }
    });


    public BindingCommand backClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * 更新群名称
     */
    public BindingCommand btnClickUpdateGroupName = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

           // This does nothing for non-group sessions or when the group was not in the cache.
           // Otherwise it opens the editor with the current name and the group id.
           if (group == null) return;
           UpdateContentActivity.updateContent((Context) iView,"修改群名称","群名称",group.getGroupName(),20,0,group.getGroupId(),"");


        }
    });




    public BindingCommand btnClickUpdateGroupAnnouncement = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            if (group == null) return;
            // Owners and other members reach the same editor, but with a different title and mode
            // argument.
            if (isGropuMaster.get()){
                UpdateContentActivity.updateContent((Context) iView,"修改群公告","群公告",group.getAnnouncement(),200,1,group.getGroupId(),"");
            }else {
                UpdateContentActivity.updateContent((Context) iView,"群公告","群公告",group.getAnnouncement(),200,7,group.getGroupId(),"");

            }






        }
    });

    public BindingCommand btnClickAddMember = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // When no group was found, groupId is still the empty string here.
            ContactHandler.getInstance().addMemberInGroup(groupId);
        }
    });

    public BindingCommand btnClickRemoveMember = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            ContactHandler.getInstance().removeMemberInGroup(groupId);
        }
    });

    public BindingCommand btnClickMemberList = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            if (group == null) return;
            MemberListActivity.goMembmerList((Context) iView,group.getGroupId());
        }
    });

    public BindingCommand btnClickUserInfo = new BindingCommand(new BindingAction() {
        @Override
        public void call() {




            // The session id is used as the user id, the same lookup loadMemberList makes for the
            // contact of a type 1 session.
            ContactInfoActivity.showContactInfo((Context) iView,session.getSessionId());
        }
    });

    public BindingCommand btnClickExitGroup = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (group == null) return;
            // The confirmation dialog is built on every click.
            final NormalDialog dialog = new NormalDialog(getContext());
            dialog.dividerColor(Color.parseColor("#e5e5e5"));
            dialog.style(1);
            dialog.btnTextColor(Color.parseColor("#222222"), Color.parseColor("#fe3633"));
            dialog.titleLineColor(Color.parseColor("#e5e5e5"));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog1) {
                    dialog.dismiss();
                }
            });
            dialog.isTitleShow(false);
            String content = getContext().getResources().getString(R.string.deleteExit);
            dialog.content(content);
            dialog.cornerRadius(5f);
            dialog.contentTextSize(16f);
            dialog.isBtnBlod(true);
            // The first listener only closes the dialog. The second sends exitGroup, and the
            // dialog stays open until the server replies.
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {

                            IMDataControl.getInstance().exitGroup(group.getGroupId()).compose(RxUtils.schedulersTransformer())
                                    .compose(RxUtils.bindToLifecycle(getContext()))
                                    .compose(RxUtils.<Group>loseError())
                                    .subscribe(new Consumer<Group>() {
                                        @Override
                                        public void accept(Group group) throws Exception {
                                            dialog.dismiss();

                                            //清除本地会话
                                            for (int i = 0;i<SessionStore.ins().sessionList.size();i++){
                                                // The field is read through
                                                // SessionInfoViewModel.this because the callback
                                                // parameter named group hides it.
                                                if (SessionStore.ins().sessionList.get(i).getSessionId().equals(SessionInfoViewModel.this.group.getGroupId())){
                                                    SessionStore.ins().sessionList.remove(i);

                                                }
                                            }
                                            // iView may already be detached when the reply
                                            // arrives, so the close request is skipped in that
                                            // case.
                                            if (iView != null)
                                                iView.finishSessionActivity();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // On failure the error is only logged; the dialog
                                            // stays open and no local state changes.
                                            KLog.e(throwable);


                                        }
                                    });

                        }
                    });

            dialog.show();


        }
    });

    public SessionInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void initSessionInfo(String sessionId) {
        // An empty or null id leaves every field untouched.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        // Both enable flags are set to true before the values, so the switches start usable and
        // show the stored stick and shield state.
        session = SessionStore.ins().getSession(sessionId);
        topSessionAble.set(true);
        topSession.set(session.isStick());
        sheidSessionAble.set(true);
        sheidSession.set(session.getShieldStatus() == 1);
        loadMemberList();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void loadMemberList() {
        if (session == null) {
            return;
        }
        switch (session.getSessionType()) {
            case 1:

               // For this type the session id is looked up as a user uid in the contact cache.
               contact = ContactStore.ins().getUserByUidInCahe(session.getSessionId());

                break;
            case 2:
                 group = ContactStore.ins().getGroupInCache(session.getSessionId());
                if (group != null) {
                    groupId = group.getGroupId();
                    // only the first five members are shown
                    for (int i = 0; i < group.getMemberList().size(); i++) {
                        User user = ContactStore.ins().getUserByUidInCahe(group.getMemberList().get(i));
                        if (user != null) {
                            userList.add(user);
                        }
                        if (i>=4){
                            break;
                        }

                    }
                    // TextUtils.equals also returns false when only one uid is null, and true when
                    // both are.
                    if (TextUtils.equals(group.getOwnerUid(), MainStore.ins().getLoginUid())) {
                        isGropuMaster.set(true);
                    }
                }
                break;
            case 3:
                 ooge = ContactStore.ins().getOOGEInfoInCacheByOOGEId(session.getSessionId());
                  break;
            default:
                break;

        }



    }
}
