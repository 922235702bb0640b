/*
 * Declares the typed binding for the received image message row: its view references, the vm and
 * message variables, and static factories that inflate or bind the item_image_receive layout. The
 * subclass supplies the setters and binding logic. Each factory that takes no component argument
 * passes DataBindingUtil's default component to the variant that does.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.pelronor.uimchat.R;

/**
 * Each public final field holds a view captured once in the constructor, and a field can be used
 * as soon as the binding exists.
 */
public abstract class ItemImageReceiveBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.pelronor.uimchat.widget.BubbleImageView bivPic;
    @NonNull
    public final com.pelronor.uimchat.widget.RoundAngleImageView gifPic;
    @NonNull
    public final com.pelronor.uimchat.widget.RoundAngleImageView ivAvatar;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivError;
    @NonNull
    public final android.widget.LinearLayout llError;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNotiMsg;
    @NonNull
    public final android.widget.TextView tvRetry;
    @NonNull
    public final android.widget.TextView tvTime;
    // variables
    @Bindable
    protected com.pelronor.uimchat.ui.session.message.ImageReceiveItemViewModel mVm;
    /**
     * Read by getMessage. Only the subclass setter writes it, and it may be null.
     */
    @Bindable
    protected com.pelronor.uimchat.service.model.Message mMessage;

    /**
     * localFieldCount goes to ViewDataBinding to size the observable slots the subclass tracks,
     * and the view arguments are stored in the order given.
     */
    protected ItemImageReceiveBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.pelronor.uimchat.widget.BubbleImageView bivPic
        , com.pelronor.uimchat.widget.RoundAngleImageView gifPic
        , com.pelronor.uimchat.widget.RoundAngleImageView ivAvatar
        , de.hdodenhof.circleimageview.CircleImageView ivError
        , android.widget.LinearLayout llError
        , android.widget.TextView tvName
        , android.widget.TextView tvNotiMsg
        , android.widget.TextView tvRetry
        , android.widget.TextView tvTime
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bivPic = bivPic;
        this.gifPic = gifPic;
        this.ivAvatar = ivAvatar;
        this.ivError = ivError;
        this.llError = llError;
        this.tvName = tvName;
        this.tvNotiMsg = tvNotiMsg;
        this.tvRetry = tvRetry;
        this.tvTime = tvTime;
    }
    /**
     * The subclass setter stores the view model and schedules a rebind.
     */
    public abstract void setVm(@Nullable com.pelronor.uimchat.ui.session.message.ImageReceiveItemViewModel Vm);
    @Nullable
    public com.pelronor.uimchat.ui.session.message.ImageReceiveItemViewModel getVm() {
        return mVm;
    }
    /**
     * The subclass setter stores the message and schedules a rebind.
     */
    public abstract void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message);
    @Nullable
    public com.pelronor.uimchat.service.model.Message getMessage() {
        return mMessage;
    }
    @NonNull
    public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any adapters it provides apply to this row.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root or only takes root's
        // layout parameters.
        return android.databinding.DataBindingUtil.<ItemImageReceiveBinding>inflate(inflater, R.layout.item_image_receive, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the variant below with the default component, which inflates without a
        // parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return android.databinding.DataBindingUtil.<ItemImageReceiveBinding>inflate(inflater, R.layout.item_image_receive, null, false, bindingComponent);
    }
    @NonNull
    public static ItemImageReceiveBinding bind(@NonNull android.view.View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemImageReceiveBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an item_image_receive layout, since the result is cast to
        // this type.
        return (ItemImageReceiveBinding)bind(bindingComponent, view, R.layout.item_image_receive);
    }
}
