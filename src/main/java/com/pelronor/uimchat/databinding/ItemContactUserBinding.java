/*
 * Declares the typed view fields and factory methods for the item_contact_user row. Its two
 * bindable variables are a ContactGroupItemViewModel and an untyped object. Every inflate overload
 * inflates R.layout.item_contact_user through DataBindingUtil, and the overloads without a
 * DataBindingComponent pass the default one. bind attaches to a view already inflated from that
 * layout. Subclasses implement the abstract setters that decide how a variable change reaches the
 * views.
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
import com.pelronor.uimchat.ui.component.group.ContactGroupItemViewModel;
import com.zhy.autolayout.AutoLinearLayout;

public abstract class ItemContactUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final AutoLinearLayout userLayout;

    /**
     * These fields are read by the getters below and assigned by the subclass setters.
     */
    @Bindable
    protected ContactGroupItemViewModel mViewModel;
    @Bindable
    protected Object mObject;

    protected ItemContactUserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView tvTitle
            , AutoLinearLayout userLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.userLayout = userLayout;
    }

    public abstract void setViewModel(@Nullable ContactGroupItemViewModel viewModel);

    @Nullable
    public ContactGroupItemViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Object getObject() {
        return mObject;
    }

    public abstract void setObject(@Nullable Object object);

    @NonNull
    public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // With attachToParent false, viewGroup only supplies layout params and the caller adds the
        // returned root itself.
        return (ItemContactUserBinding) DataBindingUtil.<ItemContactUserBinding>inflate(inflater, R.layout.item_contact_user, viewGroup, attachToParent, bindingComponent);
    }

    @Nullable
    public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Having no parent, the root gets no layout params from a container.
        return (ItemContactUserBinding) DataBindingUtil.<ItemContactUserBinding>inflate(inflater, R.layout.item_contact_user, null, false, bindingComponent);
    }

    @NonNull
    public static ItemContactUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContactUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses this layout's id, so view must be the root of an inflated item_contact_user layout.
        return (ItemContactUserBinding) bind(bindingComponent, view, R.layout.item_contact_user);
    }
}
