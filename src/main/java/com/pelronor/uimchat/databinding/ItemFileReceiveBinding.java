/*
 * Declares the typed views and factory methods for the item_file_receive message row. It holds ten
 * views from the layout and two bindable variables, a FileReceiveItemViewModel and a Message. Each
 * inflate overload inflates R.layout.item_file_receive through DataBindingUtil, using the default
 * DataBindingComponent when none is given. bind attaches to an existing view of that layout.
 * Variables are set through the abstract setVm and setMessage, which subclasses implement, and the
 * getters return the protected fields.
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
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.FileReceiveItemViewModel;
import com.pelronor.uimchat.widget.CircularProgressBar;
import com.pelronor.uimchat.widget.RoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemFileReceiveBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once in the constructor from the views the layout
     * produced, so they keep pointing at the same views for the binding's life.
     */
    @NonNull
    public final CircularProgressBar cpbLoading;
    @NonNull
    public final LinearLayout fileRl;
    @NonNull
    public final ImageView iconFileType;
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

    @Bindable
    protected FileReceiveItemViewModel mVm;
    @Bindable
    protected Message mMessage;

    protected ItemFileReceiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CircularProgressBar cpbLoading
            , LinearLayout fileRl
            , ImageView iconFileType
            , RoundAngleImageView ivAvatar
            , CircleImageView ivError
            , LinearLayout llError
            , TextView tvName
            , TextView tvNotiMsg
            , TextView tvRetry
            , TextView tvTime
    ) {
        // _localFieldCount is the number of observable slots the subclass registers through
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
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

    public abstract void setVm(@Nullable FileReceiveItemViewModel vm);

    @Nullable
    public FileReceiveItemViewModel getVm() {
        return mVm;
    }

    public abstract void setMessage(@Nullable Message message);

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @NonNull
    public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // With attachToParent true the root is added to viewGroup at once; with false, viewGroup
        // only supplies layout params.
        return (ItemFileReceiveBinding) DataBindingUtil.<ItemFileReceiveBinding>inflate(inflater, R.layout.item_file_receive, viewGroup, attachToParent, bindingComponent);
    }

    @Nullable
    public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent leaves the root without parent layout params.
        return (ItemFileReceiveBinding) DataBindingUtil.<ItemFileReceiveBinding>inflate(inflater, R.layout.item_file_receive, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFileReceiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFileReceiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFileReceiveBinding) bind(bindingComponent, view, R.layout.item_file_receive);
    }
}
