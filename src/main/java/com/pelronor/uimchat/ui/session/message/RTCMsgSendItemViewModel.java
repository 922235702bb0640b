/*
 * Backs a row for a sent audio or video call record. A tap asks the hosting view for a voice or
 * video call, matching the message's RTC type. A retry button resends the message through
 * IMDataControl unless its status is 1. onBind sets this view model on the binding for non-revoked
 * messages, and onCreate fetches the session view model.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemRtcSendBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;

import java.util.List;

public class RTCMsgSendItemViewModel extends BaseMessageItemViewModel<ItemRtcSendBinding> {
    private SessionViewModel sessionViewModel;

    public RTCMsgSendItemViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand btnSendAV = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Needs an attached view; when iView is null, or the type is neither audio nor video,
            // nothing happens.
            if (iView != null) {
                if (item.getMsgData().getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_AUDIO) {
                    iView.clickVoice();
                } else if (item.getMsgData().getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_VIDEO) {
                    iView.clickVideo();
                }
            }

        }
    });

    public BindingCommand btnRepeat = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A message whose status equals 1 is not resent; every other status value triggers a
            // resend.
            if (item.getStatus() != 1) {
                // Subscribes with no callbacks, so the outcome is not reported here. The stream is
                // tied to the context's lifecycle.
                IMDataControl.getInstance().sendMessage(item)
                        .compose(RxUtils.schedulersTransformer()) //线程调度
                        .compose(RxUtils.bindToLifecycle(getContext())) //请求与View周期同步
                        .compose(RxUtils.loseError())
                        .subscribe();
            }
        }
    });


    @Override
    public void onBind(List<Message> items, int position, Message message) {
        super.onBind(items, position, message);
        if (item.getOperation() == Contant.MessageOptType.REVERT) {
            return;
        }
        // Revoked messages return before this, so their binding does not get this view model set
        // by this bind.
        binding.setVm(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);
    }
}
