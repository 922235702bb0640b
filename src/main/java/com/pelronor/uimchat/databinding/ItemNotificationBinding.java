/*
 * Declares a binding for item_notification that has no view fields and no variables. inflate and
 * bind pass R.layout.item_notification to DataBindingUtil and return the concrete binding the
 * runtime maps to that layout.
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
 * Base binding of layout item_notification (normally generated with the layout): no views by id and no
 * variables; no screen inflates it.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {

    /**
     * The local field count is forwarded as is. It is how many observable slots the subclass may
     * register.
     */
    protected ItemNotificationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true the view is added to root.
        return DataBindingUtil.<ItemNotificationBinding>inflate(inflater, R.layout.item_notification, root, attachToRoot);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, so a custom one must be made the default
        // beforehand.
        return (ItemNotificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_notification);
    }
}
