/*
 * Declares the binding type for the group-action message item layout, exposing its two text views
 * and holding the message and GroupActionItemViewModel variables, while a subclass supplies the
 * setters that schedule view updates. The static inflate and bind overloads all route through
 * DataBindingUtil for R.layout.item_group_action_msg_type, use the default binding component
 * unless one is passed, and cast the result to this type.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.GroupActionItemViewModel;

public abstract class ItemGroupActionMsgTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGroupAction;
    @NonNull
    public final TextView tvTime;
    /**
     * mMessage and mVm are written by the subclass setters; the getters return them as last set,
     * which may be ahead of what the views show until the pending rebind runs.
     */
    @Bindable
    protected Message mMessage;
    @Bindable
    protected GroupActionItemViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass may register;
     * the two views come from the subclass's view lookup.
     */
    protected ItemGroupActionMsgTypeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                            TextView tvGroupAction, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGroupAction = tvGroupAction;
        this.tvTime = tvTime;
    }

    public abstract void setMessage(@Nullable Message message);

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    public abstract void setVm(@Nullable GroupActionItemViewModel Vm);

    @Nullable
    public GroupActionItemViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemGroupActionMsgTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds, so custom adapters set
        // there apply here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupActionMsgTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemGroupActionMsgTypeBinding)
                DataBindingUtil.inflate(inflater, R.layout.item_group_action_msg_type, root, attachToRoot,
                        component);
    }

    @Nullable
    public static ItemGroupActionMsgTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupActionMsgTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the root's layout parameters from a
        // parent are not applied.
        return (ItemGroupActionMsgTypeBinding)
                DataBindingUtil.inflate(inflater, R.layout.item_group_action_msg_type, null, false, component);
    }

    @NonNull
    public static ItemGroupActionMsgTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupActionMsgTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (ItemGroupActionMsgTypeBinding) bind(component, view, R.layout.item_group_action_msg_type);
    }
}
