/*
 * Item view model for a group event row. After the base class has bound the message, the event
 * part of its data is turned into display text for eventMsgContent.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.databinding.ItemGroupActionMsgTypeBinding;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.utils.EventMsgUtils;

import java.util.List;

/**
 * Row of a group event (created, joined, left, renamed ...), shown as a centred notice.
 */
public class GroupActionItemViewModel extends BaseMessageItemViewModel<ItemGroupActionMsgTypeBinding> {

    public ObservableField<String> eventMsgContent = new ObservableField<>();

    public GroupActionItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBind(List<Message> items, int position, Message message) {
        super.onBind(items, position, message);
        // A message without data shows an empty notice instead of failing on getEventMsg.
        eventMsgContent.set(message.getMsgData() == null ? "" : EventMsgUtils.getEventMsgContent(message.getMsgData().getEventMsg()));
    }
}
