/*
 * Defines the data-binding type for the recycler_search_item layout. It exposes the delete icon,
 * search icon and container of that layout as fields and holds a bindable text value whose setter
 * a subclass supplies. The static inflate and bind methods build an instance through
 * DataBindingUtil, using the default binding component unless one is passed.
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
import android.widget.RelativeLayout;

import com.pelronor.uimchat.R;

public abstract class RecyclerSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final RelativeLayout itemHolder;
    /**
     * The text shown by the row, read through getText and written only by the subclass's setText.
     */
    @Bindable
    protected String mText;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The three
     * views come from the layout, already located by the caller.
     */
    protected RecyclerSearchItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView imgDelete, ImageView imgSearch, RelativeLayout itemHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDelete = imgDelete;
        this.imgSearch = imgSearch;
        this.itemHolder = itemHolder;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    public abstract void setText(@Nullable String text);

    @NonNull
    public static RecyclerSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecyclerSearchItemBinding) DataBindingUtil.<RecyclerSearchItemBinding>inflate(inflater, R.layout.recycler_search_item, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static RecyclerSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RecyclerSearchItemBinding) DataBindingUtil.<RecyclerSearchItemBinding>inflate(inflater, R.layout.recycler_search_item, null, false, bindingComponent);
    }

    @NonNull
    public static RecyclerSearchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerSearchItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RecyclerSearchItemBinding)bind(bindingComponent, view, R.layout.recycler_search_item);
    }
}
