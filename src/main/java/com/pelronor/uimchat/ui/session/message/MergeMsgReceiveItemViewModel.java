/*
 * Backs a row for a received merged-forward message. onBind copies the merge title and the list of
 * forwarded messages from the bound Message into observable fields, then builds preview text for
 * at most three entries with TranceferUtil. A tap opens MergeMsgDetailActivity for this message
 * id. A long press shows the message popup through showQFPopup. A long press on the avatar passes
 * the sender to the SessionActivity. sessionViewModel is fetched in onCreate, so the long-press
 * popup depends on onCreate having run first.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemMergemsgReceiveBinding;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.utils.TranceferUtil;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.ui.session.mergemsgdetail.MergeMsgDetailActivity;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

public class MergeMsgReceiveItemViewModel extends BaseMessageItemViewModel<ItemMergemsgReceiveBinding> {
    /**
     * Session-level view model, assigned in onCreate and handed to the popup on long press.
     */
    private SessionViewModel sessionViewModel;

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> mergeMsg1 = new ObservableField<>();
    public ObservableField<String> mergeMsg2 = new ObservableField<>();
    public ObservableField<String> mergeMsg3 = new ObservableField<>();
    public ObservableArrayList<BaseDefine.TransmitMsg> msgList = new ObservableArrayList<>();
    /**
     * Holds the last preview line built. After binding three or more entries it equals the third
     * entry's text, and after binding one entry it equals the first.
     */
    public String mergeContact = "";

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Only the message id goes into the bundle; none of the merged content is passed to
            // the detail screen.
            bundle.putString("msgId", item.getMsgId());
            ActivityUtils.startActivity(UIMApp.getContext(), bundle, MergeMsgDetailActivity.class);
        }
    });

    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes the client's forward flag, the two bound views the popup works with, and a
            // label made from a fixed prefix plus the recall_message string resource.
            showQFPopup(UIMClient.uimClientParams.isShowForward, sessionViewModel, binding.mergemsgTv, binding.tvNotiMsg, "你" + getContext().getString(R.string.recall_message));
        }
    });

    public BindingCommand itemHeadLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ((SessionActivity) getContext()).setAitName(item.getFrom());
        }
    });

    public MergeMsgReceiveItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);
    }

    @Override
    public void onBind(List<Message> items, int position, Message message) {
        super.onBind(items, position, message);
        // For a revoked message all fields below are left untouched by this bind.
        if (item.getOperation() == Contant.MessageOptType.REVERT) {
            return;
        }
        title.set(message.getMsgData().getMergeMsg().getTitle());
        msgList.clear();
        // The three previews are reset before refilling, so a merge of one or two entries does not
        // show lines left over from an earlier bind of this view model.
        mergeMsg1.set("");
        mergeMsg2.set("");
        mergeMsg3.set("");
        msgList.addAll(message.getMsgData().getMergeMsg().getTransmitMsgListList());
        // preview only the first three forwarded messages
        boolean fillPreview = true;
        // With five entries, indices 0 to 2 fill mergeMsg1 to mergeMsg3 and the flag turns false
        // at 2, so indices 3 and 4 are visited but skipped. With two entries, mergeMsg3 stays "".
        for (int i = 0; i < msgList.size(); i++) {
            if (fillPreview) {
                mergeContact = TranceferUtil.buildSessionMergeContent(msgList.get(i));
                switch (i) {
                    case 0:
                        mergeMsg1.set(mergeContact);
                        break;
                    case 1:
                        mergeMsg2.set(mergeContact);
                        break;
                    case 2:
                        mergeMsg3.set(mergeContact);
                        fillPreview = false;
                        break;
                }
            }
        }
    }

}
