/*
 * Defines the data-binding type for the view_search layout. It exposes seven views as final
 * fields: divider, text input, back and clear icons, item holder, recycler list and outer
 * container. It has no bindable variables. The static inflate and bind overloads create or attach
 * an instance through DataBindingUtil, falling back to the default binding component when none is
 * given.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelronor.uimchat.R;

public abstract class ViewSearchBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgClear;
    @NonNull
    public final LinearLayout linearItemsHolder;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RelativeLayout relHolder;

    /**
     * Each view is assigned once here and never reassigned, so the fields stay tied to this
     * binding's root for its whole lifetime.
     */
    protected ViewSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View divider, EditText editText, ImageView imgBack, ImageView imgClear, LinearLayout linearItemsHolder, RecyclerView recycler, RelativeLayout relHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.editText = editText;
        this.imgBack = imgBack;
        this.imgClear = imgClear;
        this.linearItemsHolder = linearItemsHolder;
        this.recycler = recycler;
        this.relHolder = relHolder;
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewSearchBinding) DataBindingUtil.<ViewSearchBinding>inflate(inflater, R.layout.view_search, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ViewSearchBinding) DataBindingUtil.<ViewSearchBinding>inflate(inflater, R.layout.view_search, null, false, bindingComponent);
    }

    @NonNull
    public static ViewSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ViewSearchBinding)bind(bindingComponent, view, R.layout.view_search);
    }
}
