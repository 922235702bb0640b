/*
 * Declares a binding for item_recent_message_2 that has no view fields and no variables. inflate
 * and bind pass R.layout.item_recent_message_2 to DataBindingUtil and return the concrete binding
 * the runtime maps to that layout.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelronor.uimchat.R;

/**
 * Base binding of layout item_recent_message_2 (normally generated with the layout): no views by id and no
 * variables; no screen inflates it.
 */
public abstract class ItemRecentMessage2Binding extends ViewDataBinding {

    /**
     * The local field count is forwarded as is. It is how many observable slots the subclass may
     * register.
     */
    protected ItemRecentMessage2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemRecentMessage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true the view is added to root.
        return DataBindingUtil.<ItemRecentMessage2Binding>inflate(inflater, R.layout.item_recent_message_2, root, attachToRoot);
    }

    @NonNull
    public static ItemRecentMessage2Binding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, so a custom one must be made the default
        // beforehand.
        return (ItemRecentMessage2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recent_message_2);
    }
}
