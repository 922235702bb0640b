package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.databinding.ItemNoSupportMsgTypeBinding;

/**
 * Row of a message kind this client cannot show: its time and a fixed notice.
 */
public class NoSupportItemViewModel extends BaseMessageItemViewModel<ItemNoSupportMsgTypeBinding> {

    public NoSupportItemViewModel(@NonNull Application application) {
        super(application);
    }
}
