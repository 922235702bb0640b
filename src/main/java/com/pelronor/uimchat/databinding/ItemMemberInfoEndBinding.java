/*
 * Binds the item_member_info_end layout to a User and a SessionIntoMemberItemViewModel, and
 * exposes the layout's RelativeLayout as root. The static inflate and bind overloads create or
 * wrap the view tree through DataBindingUtil. Each shorter overload passes the default
 * DataBindingComponent to a longer one. A subclass supplies the two setters, which store into the
 * protected fields that the getters read back.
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
import android.widget.RelativeLayout;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.info.SessionIntoMemberItemViewModel;

public abstract class ItemMemberInfoEndBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;
    /**
     * Holds the last User handed to the subclass setter. It is null until one is set, and getUser
     * returns it unchanged.
     */
    @Bindable
    protected User mUser;
    @Bindable
    protected SessionIntoMemberItemViewModel mItemModel;

    /**
     * _localFieldCount is the number of observable slots the subclass can register for change
     * callbacks. root is the view already located in the layout.
     */
    protected ItemMemberInfoEndBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    public abstract void setItemModel(@Nullable SessionIntoMemberItemViewModel itemModel);

    @Nullable
    public SessionIntoMemberItemViewModel getItemModel() {
        return mItemModel;
    }

    /**
     * Builds a new view tree from the layout. With attachToRoot true the tree is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ItemMemberInfoEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
            attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberInfoEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
            attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMemberInfoEndBinding) DataBindingUtil.<ItemMemberInfoEndBinding>inflate(inflater, R.layout
                .item_member_info_end, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemMemberInfoEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the returned tree is detached and gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static ItemMemberInfoEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent
            bindingComponent) {
        return (ItemMemberInfoEndBinding) DataBindingUtil.<ItemMemberInfoEndBinding>inflate(inflater, R.layout
                .item_member_info_end, null, false, bindingComponent);
    }

    @NonNull
    public static ItemMemberInfoEndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already exists instead of inflating one. The view must come from
     * item_member_info_end, since that layout id selects the binding.
     */
    @NonNull
    public static ItemMemberInfoEndBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMemberInfoEndBinding) bind(bindingComponent, view, R.layout.item_member_info_end);
    }
}
