/*
 * Declares the binding for the merged-message video row layout, exposing its id-bearing header
 * row, name and time text views and divider as public fields, plus the two bindable variables, a
 * TransmitMsg and a VideoItemViewModel. The static inflate and bind overloads all resolve the
 * item_merge_video layout through DataBindingUtil, falling back to the default binding component
 * when none is passed.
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
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.VideoItemViewModel;

public abstract class ItemMergeVideoBinding extends ViewDataBinding {
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout rlHeader;
    @NonNull
    public final TextView tvDisplayName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vLine;
    /**
     * Holds the last value passed to setTransmitMsg; getTransmitMsg returns it.
     */
    @Bindable
    protected BaseDefine.TransmitMsg mTransmitMsg;
    /**
     * Holds the model passed to setVm; getVm returns it.
     */
    @Bindable
    protected VideoItemViewModel mVm;

    protected ItemMergeVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.zhy.autolayout.AutoLinearLayout rlHeader
        , TextView tvDisplayName
        , TextView tvTime
        , View vLine
    ) {
        // The local field count is the number of observable slots the concrete binding may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlHeader = rlHeader;
        this.tvDisplayName = tvDisplayName;
        this.tvTime = tvTime;
        this.vLine = vLine;
    }
    /**
     * Abstract, so each layout binding decides which dirty bit, if any, the new value sets.
     */
    public abstract void setTransmitMsg(@Nullable BaseDefine.TransmitMsg TransmitMsg);
    @Nullable
    public BaseDefine.TransmitMsg getTransmitMsg() {
        return mTransmitMsg;
    }
    public abstract void setVm(@Nullable VideoItemViewModel Vm);
    @Nullable
    public VideoItemViewModel getVm() {
        return mVm;
    }
    @NonNull
    public static ItemMergeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and, when attachToRoot is true, adds it to root.
        return DataBindingUtil.<ItemMergeVideoBinding>inflate(inflater, R.layout.item_merge_video, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemMergeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.<ItemMergeVideoBinding>inflate(inflater, R.layout.item_merge_video, null, false, bindingComponent);
    }
    @NonNull
    public static ItemMergeVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMergeVideoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from item_merge_video; the cast assumes the view came from
        // that layout.
        return (ItemMergeVideoBinding)bind(bindingComponent, view, R.layout.item_merge_video);
    }
}
