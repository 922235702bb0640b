/*
 * Declares the binding for the received merged-message layout, exposing its fourteen id-bearing
 * views (avatar, error icon and row, merged-message block with title and three session lines,
 * progress bar, name, notice, retry and time texts, and a divider) as public fields, plus the two
 * bindable variables, a Message and a MergeMsgReceiveItemViewModel. The static inflate and bind
 * overloads resolve the item_mergemsg_receive layout through DataBindingUtil and use the default
 * binding component when none is given.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.MergeMsgReceiveItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;

/**
 * Views and variables are public or protected fields set once in the constructor, so callers reach
 * them directly without lookups by id.
 */
public abstract class ItemMergemsgReceiveBinding extends ViewDataBinding {
    @NonNull
    public final RoundAngleImageView ivAvatar;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivError;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout mergemsgTv;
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
     * Holds the last value given to setMessage; getMessage returns it as is.
     */
    @Bindable
    protected Message mMessage;
    /**
     * Holds the model given to setVm; getVm returns it as is.
     */
    @Bindable
    protected MergeMsgReceiveItemViewModel mVm;

    protected ItemMergemsgReceiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RoundAngleImageView ivAvatar
        , de.hdodenhof.circleimageview.CircleImageView ivError
        , LinearLayout llError
        , com.zhy.autolayout.AutoLinearLayout mergemsgTv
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
        // The base class receives the number of observable slots the concrete binding will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is assigned exactly once here, which is why the fields can be final.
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
     * Abstract, so how the new value marks the binding dirty is left to the concrete binding.
     */
    public abstract void setMessage(@Nullable Message Message);
    @Nullable
    public Message getMessage() {
        return mMessage;
    }
    /**
     * Abstract for the same reason as setMessage.
     */
    public abstract void setVm(@Nullable MergeMsgReceiveItemViewModel Vm);
    @Nullable
    public MergeMsgReceiveItemViewModel getVm() {
        return mVm;
    }
    @NonNull
    public static ItemMergemsgReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergemsgReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_mergemsg_receive under root, attaching it only when attachToRoot is true.
        return DataBindingUtil.<ItemMergemsgReceiveBinding>inflate(inflater, R.layout.item_mergemsg_receive, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemMergemsgReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergemsgReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null root and false mean the view is created detached.
        return DataBindingUtil.<ItemMergemsgReceiveBinding>inflate(inflater, R.layout.item_mergemsg_receive, null, false, bindingComponent);
    }
    @NonNull
    public static ItemMergemsgReceiveBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergemsgReceiveBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from item_mergemsg_receive.
        return (ItemMergemsgReceiveBinding)bind(bindingComponent, view, R.layout.item_mergemsg_receive);
    }
}
