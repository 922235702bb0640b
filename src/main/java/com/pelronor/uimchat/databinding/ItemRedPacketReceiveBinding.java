/*
 * Declares the view fields and factory methods for a received red-packet chat row whose single
 * bound variable is a Message. Callers get an instance either through inflate, which loads
 * R.layout.item_red_packet_receive, or through bind on an existing view. Each overload hands a
 * DataBindingComponent to DataBindingUtil, falling back to the default component when none is
 * passed. A concrete subclass supplies setMessage, while getMessage reads the shared mMessage
 * field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemRedPacketReceiveBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final CircleImageView ivError;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final ProgressBar pbSending;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRedPacketGreeting;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected Message mMessage;

    /**
     * The view references are fixed here for the binding's lifetime. _localFieldCount tells the
     * base class how many observable slots the subclass will use.
     */
    protected ItemRedPacketReceiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CircleImageView ivAvatar, CircleImageView ivError, LinearLayout llError, ProgressBar pbSending, TextView tvName, TextView tvRedPacketGreeting, TextView tvRetry, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivError = ivError;
        this.llError = llError;
        this.pbSending = pbSending;
        this.tvName = tvName;
        this.tvRedPacketGreeting = tvRedPacketGreeting;
        this.tvRetry = tvRetry;
        this.tvTime = tvTime;
    }

    /**
     * The concrete binding for the layout decides how a new Message reaches the views. getMessage
     * returns mMessage, which is null until something assigns it.
     */
    public abstract void setMessage(@Nullable Message message);

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @NonNull
    public static ItemRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRedPacketReceiveBinding>inflate(inflater, R.layout.item_red_packet_receive, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRedPacketReceiveBinding>inflate(inflater, R.layout.item_red_packet_receive, null, false, bindingComponent);
    }

    @NonNull
    public static ItemRedPacketReceiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedPacketReceiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Works on a view already inflated from item_red_packet_receive, passing that layout id to
        // the base bind and casting the result to this type.
        return (ItemRedPacketReceiveBinding)bind(bindingComponent, view, R.layout.item_red_packet_receive);
    }
}
