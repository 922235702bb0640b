/*
 * Binds item_member_list_info to a User and a MemberListItemViewModel, and exposes its
 * RoundAngleImageView header and name TextView. Instances come from the static inflate overloads,
 * which build the layout, or the bind overloads, which wrap an existing view. The shorter forms
 * fill in the default DataBindingComponent. A subclass implements the abstract setters, storing
 * into mUser and mItemModel and refreshing the views; the getters only return those fields.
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
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.member.MemberListItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;

public abstract class ItemMemberListInfoBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from views the subclass has already located, so neither
     * view field is ever reassigned.
     */
    @NonNull
    public final RoundAngleImageView ivHeader;
    @NonNull
    public final TextView tvName;
    /**
     * Written only by the subclass setters. It stays null until setUser or setVariable supplies a
     * User.
     */
    @Bindable
    protected User mUser;
    @Bindable
    protected MemberListItemViewModel mItemModel;

    protected ItemMemberListInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RoundAngleImageView ivHeader, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeader = ivHeader;
        this.tvName = tvName;
    }

    /**
     * Abstract so the subclass decides how a new User reaches the views. getUser sees the value
     * only after the subclass writes mUser.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    public abstract void setItemModel(@Nullable MemberListItemViewModel itemModel);

    @Nullable
    public MemberListItemViewModel getItemModel() {
        return mItemModel;
    }

    @NonNull
    public static ItemMemberListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on DataBindingUtil returning the binding class tied to
     * item_member_list_info.
     */
    @NonNull
    public static ItemMemberListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable DataBindingComponent
                                                            bindingComponent) {
        return (ItemMemberListInfoBinding) DataBindingUtil.<ItemMemberListInfoBinding>inflate(inflater, R.layout
                        .item_member_list_info, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemMemberListInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent
            bindingComponent) {
        return (ItemMemberListInfoBinding) DataBindingUtil.<ItemMemberListInfoBinding>inflate(inflater, R.layout
                .item_member_list_info, null, false, bindingComponent);
    }

    /**
     * Uses DataBindingUtil's default component; call the two-argument form to supply another.
     */
    @NonNull
    public static ItemMemberListInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed must be the root of an item_member_list_info tree, since that layout id
     * selects the binding.
     */
    @NonNull
    public static ItemMemberListInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMemberListInfoBinding) bind(bindingComponent, view, R.layout.item_member_list_info);
    }
}
