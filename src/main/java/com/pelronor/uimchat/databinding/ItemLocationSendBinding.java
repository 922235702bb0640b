/*
 * Holds typed references to the views of the item_location_send layout and the Message shown in
 * it, and supplies static factories that either inflate that layout or bind a view already
 * inflated from it. Shorter overloads fill in DataBindingUtil's default component and delegate to
 * the full form, which passes R.layout.item_location_send to DataBindingUtil.inflate or
 * ViewDataBinding.bind. The views are assigned once in the constructor and never replaced; the
 * Message is stored only by the abstract setMessage, which ItemLocationSendBindingImpl implements.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract; callers get the concrete subclass through inflate or bind rather than by constructing
 * it.
 */
public abstract class ItemLocationSendBinding extends ViewDataBinding {
    @Nullable
    public Message getMessage() {
        // Null until setMessage has stored a Message.
        return this.mMessage;
    }

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final CircleImageView ivError;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final ProgressBar pbSending;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected Message mMessage;

    /**
     * localFieldCount is the number of observable slots the binding keeps;
     * ItemLocationSendBindingImpl passes 1 for the Message.
     */
    protected ItemLocationSendBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, CircleImageView ivAvatar, CircleImageView ivError, ImageView ivLocation, LinearLayout llError, ProgressBar pbSending, TextView tvName, TextView tvRetry, TextView tvTime, TextView tvTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivError = ivError;
        this.ivLocation = ivLocation;
        this.llError = llError;
        this.pbSending = pbSending;
        this.tvName = tvName;
        this.tvRetry = tvRetry;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public abstract void setMessage(@Nullable Message message);

    @NonNull
    public static ItemLocationSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemLocationSendBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ItemLocationSendBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemLocationSendBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocationSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is returned unattached because the parent is null and attachToRoot is false.
        return DataBindingUtil.<ItemLocationSendBinding>inflate(inflater, R.layout.item_location_send, null, false, bindingComponent);
    }

    @NonNull
    public static ItemLocationSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLocationSendBinding>inflate(inflater, R.layout.item_location_send, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLocationSendBinding bind(@NonNull View view) {
        return ItemLocationSendBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocationSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Works only for a view inflated from item_location_send, because the cast assumes the
        // binding created for it is this type.
        return (ItemLocationSendBinding)bind(bindingComponent, view, R.layout.item_location_send);
    }
}
