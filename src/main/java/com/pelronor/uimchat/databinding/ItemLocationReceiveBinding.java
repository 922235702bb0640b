/*
 * Holds typed references to the views of the item_location_receive layout plus the Message it
 * shows, and offers static factories that build an instance by inflating that layout or by
 * attaching to a view already inflated from it. Each overload without a DataBindingComponent
 * passes DataBindingUtil's default component to the full overload, which hands the layout id to
 * DataBindingUtil.inflate or ViewDataBinding.bind. View fields are fixed in the constructor; the
 * Message changes only through setMessage, which a concrete subclass must implement.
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
 * Abstract, so the factories below return whatever concrete subclass DataBindingUtil creates for
 * this layout.
 */
public abstract class ItemLocationReceiveBinding extends ViewDataBinding {
    @Nullable
    public Message getMessage() {
        // Returns what the last setMessage stored, or null if no Message has been set.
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
     * root_ is the inflated layout root passed to ViewDataBinding, while localFieldCount sizes the
     * table of observable objects the binding can listen to; each view argument must come from
     * that same layout.
     */
    protected ItemLocationReceiveBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, CircleImageView ivAvatar, CircleImageView ivError, ImageView ivLocation, LinearLayout llError, ProgressBar pbSending, TextView tvName, TextView tvRetry, TextView tvTime, TextView tvTitle) {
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
    public static ItemLocationReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemLocationReceiveBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ItemLocationReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemLocationReceiveBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocationReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attaching, the layout parameters of the layout's root element
        // are not applied until the caller adds the view somewhere.
        return DataBindingUtil.<ItemLocationReceiveBinding>inflate(inflater, R.layout.item_location_receive, null, false, bindingComponent);
    }

    @NonNull
    public static ItemLocationReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLocationReceiveBinding>inflate(inflater, R.layout.item_location_receive, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLocationReceiveBinding bind(@NonNull View view) {
        return ItemLocationReceiveBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocationReceiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from item_location_receive, so the
        // binding found for it is of this type.
        return (ItemLocationReceiveBinding)bind(bindingComponent, view, R.layout.item_location_receive);
    }
}
