/*
 * Process-wide singleton for the create-group flow, built around ContactStore.groupUsertList as
 * shared state. tranceMemberIds turns that list into uids, createGroup checks their count, and
 * setGroupTitle builds a name from up to ten of them. sendMsg resends a message to a user or group
 * target and keeps its subscription in disposable. showProgress and hideProgress wrap the request
 * in a single progress dialog. The class also carries an IBaseGroupOpreate set by callers.
 */
package com.pelronor.uimchat.ui.component.group;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.Gravity;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.ui.component.qrcode.CustomProgressDialog;
import com.pelronor.uimchat.ui.main.session.ResultCallback;
import com.pelronor.uimchat.utils.dialog.MDDialog;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 发起群聊逻辑存储和创建接口
 */
public class CreateGroupStore {


    /**
     * Holds the subscription from the latest sendMsg call; each call replaces it.
     */
    public Disposable disposable = null;
    private ProgressDialog proDialog;
    private CustomProgressDialog customProgressDialog;
    IBaseGroupOpreate iBaseGroupOpreate;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    static volatile CreateGroupStore createGroupStore;

    public static CreateGroupStore getInstance() {
        if (createGroupStore == null) {
            synchronized (CreateGroupStore.class) {
                if (createGroupStore == null) {
                    createGroupStore = new CreateGroupStore();
                }
            }
        }
        return createGroupStore;
    }
    public void setIBaseGroupOpreate(IBaseGroupOpreate opreate){
        this.iBaseGroupOpreate = opreate;
    }
    public IBaseGroupOpreate getIBaseGroupOpreate(){
        return iBaseGroupOpreate;
    }

    /**
     * Every entry of groupUsertList must be a User, since each is cast to User to read its uid.
     * The array has one slot per entry, and an empty list gives an empty array.
     */
    private String[] tranceMemberIds(){
        int size = ContactStore.ins().groupUsertList.size();
        String[] key = new String[ContactStore.ins().groupUsertList.size()==0 ? 0 : size ];

        int keySize = ContactStore.ins().groupUsertList.size();
        if(keySize == 0){
            return new String[0];
        }
        for (int i=0; i < ContactStore.ins().groupUsertList.size();i++){
            key[i] = ((User)ContactStore.ins().groupUsertList.get(i)).getUid();
        }
        return key;
    }

    //创建群聊名称
    public String setGroupTitle(String[] adapter) {
        StringBuilder builder = new StringBuilder();
        // Only the first 10 uids are named, as comma-separated cached nicknames, and a result
        // longer than 16 chars is cut to 16 plus "...". For example, two six-letter nicknames give
        // 13 chars and stay whole; three give 20 chars and become the first 16 followed by "...".
        int size = adapter.length > 10 ? 10 : adapter.length;
        for (int i = 0; i < size; i++) {
            builder.append(ContactStore.ins().getUserNickNameInCache(adapter[i]));
            if (i != size - 1) {
                builder.append(",");
            }
        }
        if (builder.length() > 16) {
            return builder.toString().substring(0, 16) + "...";
        }
        return builder.toString();
    }

    //发起群聊前校验所选成员数量
    public void createGroup(final BaseActivitySwipe activitySwipe, final ObservableField<Boolean> btnClickStatus) {
        customProgressDialog = new CustomProgressDialog(activitySwipe,R.style.CustomDialog,
                "正在发起群聊...");

        // Fewer than two selected uids ends here with btnClickStatus set back to true. An empty
        // selection does this silently; a single member also shows the create_group_num toast.
        String[] groupMemberUids = tranceMemberIds();
        if (groupMemberUids.length == 0){
            btnClickStatus.set(true);
            return;
        }else if (groupMemberUids.length < 2) {
            btnClickStatus.set(true);
            ToastUtils.showShort(R.string.create_group_num);
            return;
        }

    }

    /**
     * Shows one dialog at a time: a call while one is showing returns unchanged. touchDismiss true
     * makes the dialog uncancellable by outside touch and by back; false allows both. context is
     * cast to Activity, the dialog is not shown if that activity is finishing, and any exception
     * is only logged.
     */
    public void showProgress(Context context, String text,boolean touchDismiss){
        try {
            if(proDialog != null && proDialog.isShowing()){
                return;
            }
            proDialog = MDDialog.getProgerssDialog(context);
            proDialog.setCanceledOnTouchOutside(!touchDismiss);
            proDialog.setMessage(text);
            proDialog.setCancelable(!touchDismiss);
            if(!((Activity)context).isFinishing()){
                proDialog.show();
            }

        } catch (Exception e) {
            KLog.e(e.getLocalizedMessage());
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so both sendMsg outcomes can
     * call it.
     */
    public void hideProgress(){
        if(proDialog != null && proDialog.isShowing()){
            proDialog.dismiss();
        }
    }

    //通用转发消息
    public void sendMsg(final Message message, String targetId, final int type, final ResultCallback clickListener , final BaseActivitySwipe activitySwipe){
        // Target and session type are written onto the passed Message before the resend, so the
        // caller's object stays readdressed afterwards.
        message.setTo(targetId);
        message.setSessionType(type);
        IMDataControl.getInstance().reSendMessage(message,targetId,type)
                .compose(RxUtils.<Message>schedulersTransformer())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps the subscription unless it is already disposed, then shows the
                        // resend_upload progress text.
                        if(!disposable.isDisposed()){
                            CreateGroupStore.this.disposable = disposable;
                        }
                        String loading = activitySwipe.getString(R.string.resend_upload);
                        showProgress(activitySwipe , loading , false);
                    }

                    @Override
                    public void onNext(Object message) {
                        // Closes the dialog, then runs the caller's callback once for each emitted
                        // item.
                        hideProgress();
                        clickListener.callbakc() ;
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        //转发失败
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        if(TextUtils.isEmpty(e.getLocalizedMessage())){
                            ToastUtils.showShort("转发失败");
                        }else{
                            ToastUtils.showShort(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
