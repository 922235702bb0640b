/*
 * Declares the binding type for the item_title layout: it holds the titleTv view plus two bindable
 * variables, a SearchViewModel.Title and a BaseViewModel. A concrete subclass implements their
 * setters. The static inflate and bind factories resolve the layout through DataBindingUtil, use
 * the default component when none is given, and cast the result to this type.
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
import com.pelronor.uimchat.ui.component.search.SearchViewModel;
import com.pelronor.uimcore.base.BaseViewModel;

public abstract class ItemTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTv;
    @Bindable
    protected SearchViewModel.Title mTitle;
    @Bindable
    protected BaseViewModel mItemModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observable listener slots
     * from it.
     */
    protected ItemTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
    }
    /**
     * Setters are left to the concrete binding, which decides which views to refresh; the getters
     * just return the stored fields, which are null until set.
     */
    public abstract void setTitle(@Nullable SearchViewModel.Title Title);
    @Nullable
    public SearchViewModel.Title getTitle() {
        return mTitle;
    }
    public abstract void setItemModel(@Nullable BaseViewModel ItemModel);
    @Nullable
    public BaseViewModel getItemModel() {
        return mItemModel;
    }
    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTitleBinding)DataBindingUtil.<ItemTitleBinding>inflate(inflater, R.layout.item_title, root, attachToRoot, bindingComponent);
    }
    /**
     * These forms inflate with no parent and without attaching, so no parent layout params are
     * applied.
     */
    @Nullable
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTitleBinding)DataBindingUtil.<ItemTitleBinding>inflate(inflater, R.layout.item_title, null, false, bindingComponent);
    }
    @NonNull
    public static ItemTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind wraps a view already inflated from item_title; the cast assumes the view came from that
     * layout.
     */
    @NonNull
    public static ItemTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTitleBinding)bind(bindingComponent, view, R.layout.item_title);
    }
}
