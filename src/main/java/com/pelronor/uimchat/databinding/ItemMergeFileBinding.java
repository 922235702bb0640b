/*
 * Binds item_merge_file to a BaseDefine.TransmitMsg and a FileItemViewModel, and exposes four
 * views: the rlHeader AutoLinearLayout, the display-name and time TextViews, and vLine. The static
 * inflate overloads build the tree from the layout, and the bind overloads wrap an existing one.
 * The shorter forms use DataBindingUtil's default component. A subclass implements the setters;
 * the getters return the protected fields that the subclass writes.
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
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.FileItemViewModel;

public abstract class ItemMergeFileBinding extends ViewDataBinding {
    /**
     * All four view fields are assigned once from the views handed to the constructor.
     */
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout rlHeader;
    @NonNull
    public final TextView tvDisplayName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vLine;
    /**
     * A bindable variable of its own, separate from any message held by the view model.
     */
    @Bindable
    protected BaseDefine.TransmitMsg mTransmitMsg;
    @Bindable
    protected FileItemViewModel mVm;

    /**
     * The view arguments follow the order rlHeader, tvDisplayName, tvTime, vLine, and a subclass
     * passes them in that order.
     */
    protected ItemMergeFileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , com.zhy.autolayout.AutoLinearLayout rlHeader, TextView tvDisplayName, TextView tvTime, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlHeader = rlHeader;
        this.tvDisplayName = tvDisplayName;
        this.tvTime = tvTime;
        this.vLine = vLine;
    }

    public abstract void setTransmitMsg(@Nullable BaseDefine.TransmitMsg transmitMsg);

    @Nullable
    public BaseDefine.TransmitMsg getTransmitMsg() {
        return mTransmitMsg;
    }

    public abstract void setVm(@Nullable FileItemViewModel vm);

    @Nullable
    public FileItemViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true the inflated tree is added to root. With false it stays detached, and
     * root only supplies layout parameters.
     */
    @NonNull
    public static ItemMergeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
            attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMergeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
            attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMergeFileBinding) DataBindingUtil.<ItemMergeFileBinding>inflate(inflater, R.layout
                .item_merge_file, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemMergeFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null parent and not attached, so the caller adds the returned root view itself.
     */
    @NonNull
    public static ItemMergeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent
            bindingComponent) {
        return (ItemMergeFileBinding) DataBindingUtil.<ItemMergeFileBinding>inflate(inflater, R.layout
                .item_merge_file, null, false, bindingComponent);
    }

    @NonNull
    public static ItemMergeFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view. The layout id item_merge_file picks this binding type for
     * the cast.
     */
    @NonNull
    public static ItemMergeFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMergeFileBinding) bind(bindingComponent, view, R.layout.item_merge_file);
    }
}
