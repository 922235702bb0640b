/*
 * Backs a row for a received audio or video call record. A tap on the call entry asks the hosting
 * view to start a voice or video call, chosen by the RTC type in the message. A long press on the
 * avatar sets the sender as the mention name in the SessionActivity. onBind attaches this view
 * model to the binding unless the message was revoked.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemRtcReceiveBinding;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

public class RTCMsgReceiveItemViewModel extends BaseMessageItemViewModel<ItemRtcReceiveBinding> {
    private SessionViewModel sessionViewModel;

    public RTCMsgReceiveItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);
    }

    public BindingCommand btnSendAV = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With no view attached, the tap does nothing. RTC types other than audio and video
            // also do nothing.
            if (iView != null) {
                if (item.getMsgData().getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_AUDIO) {
                    iView.clickVoice();
                } else if (item.getMsgData().getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_VIDEO) {
                    iView.clickVideo();
                }
            }

        }
    });
    public BindingCommand itemHeadLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ((SessionActivity) getContext()).setAitName(item.getFrom());
        }
    });


    @Override
    public void onBind(List<Message> items, int position, Message message) {
        super.onBind(items, position, message);
        if (item.getOperation() == Contant.MessageOptType.REVERT) {
            return;
        }
        // The view model is set on the binding only after the base bind and only for messages that
        // are not revoked.
        binding.setVm(this);
    }

}
