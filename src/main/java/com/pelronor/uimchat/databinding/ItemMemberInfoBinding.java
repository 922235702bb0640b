/*
 * Holds typed references to the views of the item_member_info layout and two bound variables, a
 * User and a SessionIntoMemberItemViewModel, and offers static factories that inflate that layout
 * or bind a view already inflated from it. Each overload without a DataBindingComponent supplies
 * DataBindingUtil's default component and defers to the full overload, which passes
 * R.layout.item_member_info to DataBindingUtil.inflate or ViewDataBinding.bind. The views are
 * fixed in the constructor; the two variables are stored only by abstract setters that
 * ItemMemberInfoBindingImpl implements.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.info.SessionIntoMemberItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;

/**
 * Abstract; callers obtain the concrete binding only through inflate or bind.
 */
public abstract class ItemMemberInfoBinding extends ViewDataBinding {
    @Nullable
    public User getUser() {
        return this.mUser;
    }

    @Nullable
    public SessionIntoMemberItemViewModel getItemModel() {
        return this.mItemModel;
    }

    @NonNull
    public final RoundAngleImageView ivHeader;

    /**
     * A view inside the layout, separate from the root_ view the constructor passes to
     * ViewDataBinding.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView tvName;

    @Bindable
    protected User mUser;

    @Bindable
    protected SessionIntoMemberItemViewModel mItemModel;

    /**
     * root_ is the whole inflated layout given to ViewDataBinding, whereas root is the FrameLayout
     * view stored in the field of that name.
     */
    protected ItemMemberInfoBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, RoundAngleImageView ivHeader, FrameLayout root, TextView tvName) {
        super(bindingComponent, root_, localFieldCount);
        this.ivHeader = ivHeader;
        this.root = root;
        this.tvName = tvName;
    }

    public abstract void setUser(@Nullable User user);

    /**
     * Setting this variable replaces the model used for the row's click command;
     * ItemMemberInfoBindingImpl does not observe changes inside the model.
     */
    public abstract void setItemModel(@Nullable SessionIntoMemberItemViewModel itemModel);

    @NonNull
    public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemMemberInfoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemMemberInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Returns a detached view: the parent is null and attachToRoot is false.
        return DataBindingUtil.<ItemMemberInfoBinding>inflate(inflater, R.layout.item_member_info, null, false, bindingComponent);
    }

    @NonNull
    public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMemberInfoBinding>inflate(inflater, R.layout.item_member_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMemberInfoBinding bind(@NonNull View view) {
        return ItemMemberInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from item_member_info, so the binding created for
        // it has this type.
        return (ItemMemberInfoBinding)bind(bindingComponent, view, R.layout.item_member_info);
    }
}
