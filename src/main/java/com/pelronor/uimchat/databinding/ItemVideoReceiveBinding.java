/*
 * Declares the binding type for the item_video_receive layout. It exposes eleven final view fields
 * and two bindable variables, a Message and a VideoReceiveItemViewModel. The view fields are set
 * once by the constructor from views the concrete subclass has located. The variable setters are
 * abstract, so the subclass decides which views to refresh, while the getters return the stored
 * fields. The static inflate and bind overloads inflate or wrap that layout through
 * DataBindingUtil, using the default component when none is passed.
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
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.VideoReceiveItemViewModel;
import com.pelronor.uimchat.widget.BubbleImageView;
import com.pelronor.uimchat.widget.CircularProgressBar;
import com.pelronor.uimchat.widget.RoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemVideoReceiveBinding extends ViewDataBinding {
    @NonNull
    public final BubbleImageView bivPic;
    @NonNull
    public final CircularProgressBar cpbLoading;
    @NonNull
    public final TextView fileToast;
    @NonNull
    public final RoundAngleImageView ivAvatar;
    @NonNull
    public final CircleImageView ivError;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNotiMsg;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView videoTime;
    @Bindable
    protected Message mMessage;
    @Bindable
    protected VideoReceiveItemViewModel mVm;

    /**
     * The views arrive in the same order as the fields are declared; localFieldCount sizes the
     * base class's listener slots for observables.
     */
    protected ItemVideoReceiveBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BubbleImageView bivPic, CircularProgressBar cpbLoading, TextView fileToast
        , RoundAngleImageView ivAvatar, CircleImageView ivError, LinearLayout llError, TextView tvName
        , TextView tvNotiMsg, TextView tvRetry, TextView tvTime, TextView videoTime) {
        super(bindingComponent, root, localFieldCount);
        this.bivPic = bivPic;
        this.cpbLoading = cpbLoading;
        this.fileToast = fileToast;
        this.ivAvatar = ivAvatar;
        this.ivError = ivError;
        this.llError = llError;
        this.tvName = tvName;
        this.tvNotiMsg = tvNotiMsg;
        this.tvRetry = tvRetry;
        this.tvTime = tvTime;
        this.videoTime = videoTime;
    }
    /**
     * Both variables stay null until their setters run, so views bound to them must cope with
     * null.
     */
    public abstract void setMessage(@Nullable Message Message);
    @Nullable
    public Message getMessage() {
        return mMessage;
    }
    public abstract void setVm(@Nullable VideoReceiveItemViewModel Vm);
    @Nullable
    public VideoReceiveItemViewModel getVm() {
        return mVm;
    }
    /**
     * Passing attachToRoot true adds the inflated view to root; root may be null.
     */
    @NonNull
    public static ItemVideoReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVideoReceiveBinding)DataBindingUtil.<ItemVideoReceiveBinding>inflate(inflater, R.layout.item_video_receive, root, attachToRoot, bindingComponent);
    }
    /**
     * These forms inflate without a parent, so the caller attaches the view later.
     */
    @Nullable
    public static ItemVideoReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVideoReceiveBinding)DataBindingUtil.<ItemVideoReceiveBinding>inflate(inflater, R.layout.item_video_receive, null, false, bindingComponent);
    }
    /**
     * bind reuses a view already inflated from item_video_receive; the cast assumes the view came
     * from that layout.
     */
    @NonNull
    public static ItemVideoReceiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoReceiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVideoReceiveBinding)bind(bindingComponent, view, R.layout.item_video_receive);
    }
}
