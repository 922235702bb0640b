/*
 * Declares the views and variables for the sent merged-message row layout item_mergemsg_send, plus
 * static factories that inflate that layout or bind an existing view to it. A subclass passes the
 * views in through the constructor and must implement setVm and setMessage; the getters return
 * whatever those setters stored in mVm and mMessage.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.MergeMsgSendItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.zhy.autolayout.AutoLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMergemsgSendBinding extends ViewDataBinding {


    // variables
    @Bindable
    protected MergeMsgSendItemViewModel mVm;
    @Bindable
    protected Message mMessage;

    // views
    @NonNull
    public final RoundAngleImageView ivAvatar;
    @NonNull
    public final CircleImageView ivError;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final AutoLinearLayout mergemsgTv;
    @NonNull
    public final ProgressBar pbSending;
    @NonNull
    public final TextView tvMergeMsgSeesion1;
    @NonNull
    public final TextView tvMergeMsgSeesion2;
    @NonNull
    public final TextView tvMergeMsgSeesion3;
    @NonNull
    public final TextView tvMergeMsgTitle;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNotiMsg;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vLine;

    /**
     * localFieldCount tells ViewDataBinding how many observable listener slots to reserve; the
     * views are kept in final fields, so each reference stays fixed for the life of the binding.
     */
    protected ItemMergemsgSendBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundAngleImageView ivAvatar
        , CircleImageView ivError
        , LinearLayout llError
        , AutoLinearLayout mergemsgTv
        , ProgressBar pbSending
        , TextView tvMergeMsgSeesion1
        , TextView tvMergeMsgSeesion2
        , TextView tvMergeMsgSeesion3
        , TextView tvMergeMsgTitle
        , TextView tvName
        , TextView tvNotiMsg
        , TextView tvRetry
        , TextView tvTime
        , View vLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivError = ivError;
        this.llError = llError;
        this.mergemsgTv = mergemsgTv;
        this.pbSending = pbSending;
        this.tvMergeMsgSeesion1 = tvMergeMsgSeesion1;
        this.tvMergeMsgSeesion2 = tvMergeMsgSeesion2;
        this.tvMergeMsgSeesion3 = tvMergeMsgSeesion3;
        this.tvMergeMsgTitle = tvMergeMsgTitle;
        this.tvName = tvName;
        this.tvNotiMsg = tvNotiMsg;
        this.tvRetry = tvRetry;
        this.tvTime = tvTime;
        this.vLine = vLine;
    }


    /**
     * The implementation must store Vm in mVm, because getVm only returns that field.
     */
    public abstract void setVm(@Nullable MergeMsgSendItemViewModel Vm);
    @Nullable
    public MergeMsgSendItemViewModel getVm() {
        return mVm;
    }
    /**
     * The implementation must store Message in mMessage, because getMessage only returns that
     * field.
     */
    public abstract void setMessage(@Nullable Message Message);
    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    /**
     * Uses the default DataBindingComponent; parent and attachToRoot are passed straight through.
     */
    @NonNull
    public static ItemMergemsgSendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergemsgSendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if the binding made for item_mergemsg_send is a subclass of this
        // class.
        return (ItemMergemsgSendBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelronor.uimchat.R.layout.item_mergemsg_send, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemMergemsgSendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergemsgSendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attaching, the inflated root gets no layout params from a parent;
        // the caller adds the view itself.
        return (ItemMergemsgSendBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelronor.uimchat.R.layout.item_mergemsg_send, null, false, bindingComponent);
    }
    @NonNull
    public static ItemMergemsgSendBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergemsgSendBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated item_mergemsg_send layout, or binding it to
        // that layout id fails.
        return (ItemMergemsgSendBinding)bind(bindingComponent, view, com.pelronor.uimchat.R.layout.item_mergemsg_send);
    }
}
