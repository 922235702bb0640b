/*
 * Backs a row for a received text message. A long press on the text opens a popup at the last
 * touch position stored in the session view model, offering copy and, when forwarding is enabled,
 * forward. Copy takes the text from either a plain text or a mention message. Forward stores the
 * message in SessionStore and starts the transfer flow through ContactHandler. A long press on the
 * avatar sets the sender as the mention name.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemTextReceiveBinding;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.group.CreateGroupStore;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.utils.ClipboardUtils;
import com.pelronor.uimchat.widget.QPopuWindow;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

public class TextReceiveItemViewModel extends BaseMessageItemViewModel<ItemTextReceiveBinding> {
    private SessionViewModel sessionViewModel;

    public TextReceiveItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);
    }

    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Position 0 is always the copy entry; a second entry is added only when forwarding is
            // enabled, so listItemPosition 1 means forward.
            String[] items = new String[]{"复制"};
            Integer[] icon = new Integer[]{R.mipmap.ic_copy};
            if (UIMClient.uimClientParams.isShowForward) {
                 items = new String[]{"复制", "转发"};
                 icon = new Integer[]{R.mipmap.ic_copy, R.mipmap.ic_forward};
            }
            // rawX and rawY from sessionViewModel must already hold the touch coordinates; the
            // popup is anchored to the text view at that point.
            QPopuWindow.Builder build = addQPopuWindow(binding.tvText, items, icon, sessionViewModel.rawX.get().intValue(), sessionViewModel.rawY.get().intValue()).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                @Override
                public void onPopuListItemClick(View v, int windowPosition, int listItemPosition) {
                    switch (listItemPosition) {
                        case 0: // 复制
                            String content = "";
                            // Type 1 reads the plain text and type 18 reads the mention text; any
                            // other type copies an empty string.
                            if (mMessage.get().getMsgType() == 1) {
                                content = mMessage.get().getMsgData().getTextMsg().getText();
                            } else if (mMessage.get().getMsgType() == 18) {
                                content = mMessage.get().getMsgData().getAtMsg().getText();
                            }
                            ClipboardUtils.copyText(content);
                            break;
                        case 1: // 转发
                            // The message is stored and the activity registered as the
                            // group-operation target before transferMsg is called.
                            SessionStore.ins().resend_message.set(mMessage.get());
                            CreateGroupStore.getInstance().setIBaseGroupOpreate((SessionActivity)getContext());
                            Bundle bundle = new Bundle();
                            ContactHandler.getInstance().transferMsg();
                            break;
                        default:
                            break;
                    }
                }
            });
            // The indicator direction depends on the touch height: a rawY of 250 passes true,
            // while 300 or more passes false.
            if (sessionViewModel.rawY.get().intValue() < 300) {
                build.setIndicatorViewDirection(true).show();
            } else {
                build.setIndicatorViewDirection(false).show();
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
        // Set only for messages that are not revoked, after the base class has bound the item.
        binding.setVm(this);
    }

}
