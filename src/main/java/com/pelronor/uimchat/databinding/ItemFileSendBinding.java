/*
 * Abstract data-binding base for the sent-file chat row layout item_file_send. It stores the
 * layout's view references and two bindable variables, a Message and a FileSendItemViewModel. It
 * also provides static inflate and bind factories that go through DataBindingUtil. A concrete
 * subclass must implement setMessage and setVm, and the getters return whatever that subclass
 * stored in mMessage and mVm.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.FileSendItemViewModel;

public abstract class ItemFileSendBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.pelronor.uimchat.widget.CircularProgressBar cpbLoading;
    @NonNull
    public final LinearLayout fileRl;
    @NonNull
    public final android.widget.ImageView iconFileType;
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
  protected Message mMessage;
      @Bindable
  protected FileSendItemViewModel mVm;

    /**
     * The views arrive already located, so this constructor only stores them; localFieldCount is
     * passed up to size the observable registrations that a subclass can make.
     */
    protected ItemFileSendBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.pelronor.uimchat.widget.CircularProgressBar cpbLoading
        , LinearLayout fileRl
        , android.widget.ImageView iconFileType
        , com.pelronor.uimchat.widget.RoundAngleImageView ivAvatar
        , de.hdodenhof.circleimageview.CircleImageView ivError
        , android.widget.LinearLayout llError
        , android.widget.TextView tvName
        , android.widget.TextView tvNotiMsg
        , android.widget.TextView tvRetry
        , android.widget.TextView tvTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cpbLoading = cpbLoading;
        this.fileRl = fileRl;
        this.iconFileType = iconFileType;
        this.ivAvatar = ivAvatar;
        this.ivError = ivError;
        this.llError = llError;
        this.tvName = tvName;
        this.tvNotiMsg = tvNotiMsg;
        this.tvRetry = tvRetry;
        this.tvTime = tvTime;
    }
    /**
     * Implementations are expected to store the value in mMessage, since getMessage only returns
     * that field.
     */
    public abstract void setMessage(@Nullable Message Message);
    @Nullable
    public Message getMessage() {
        return mMessage;
    }
    public abstract void setVm(@Nullable FileSendItemViewModel Vm);
    @Nullable
    public FileSendItemViewModel getVm() {
        return mVm;
    }
    /**
     * Uses the default DataBindingComponent set on DataBindingUtil, which may be null.
     */
    @NonNull
    public static ItemFileSendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFileSendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. The cast depends on
        // DataBindingUtil creating a binding of this type for item_file_send.
        return (ItemFileSendBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelronor.uimchat.R.layout.item_file_send, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemFileSendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFileSendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, LayoutInflater ignores the layout params declared on the layout's root
        // element.
        return (ItemFileSendBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelronor.uimchat.R.layout.item_file_send, null, false, bindingComponent);
    }
    @NonNull
    public static ItemFileSendBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFileSendBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated from item_file_send instead of inflating a new
        // one, for example a recycled list item.
        return (ItemFileSendBinding)bind(bindingComponent, view, com.pelronor.uimchat.R.layout.item_file_send);
    }

}
