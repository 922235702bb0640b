/*
 * Declares the binding type for the search layout: it holds three views from the layout and the
 * SearchViewModel variable, and leaves setVm to a concrete subclass. The static inflate and bind
 * overloads create or attach an instance for R.layout.activity_search, the shorter forms passing
 * DataBindingUtil's default component.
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

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.component.search.SearchViewModel;
import com.pelronor.uimchat.widget.SearchView;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    /**
     * getVm returns this as is, so it stays null until a model is set.
     */
    @Bindable
    protected SearchViewModel mVm;

    @NonNull
    public final View bgView;
    @NonNull
    public final LQRRecyclerView rvMember;
    @NonNull
    public final SearchView searchHolder;

    /**
     * _localFieldCount is the number of observable sources the concrete subclass tracks; the three
     * views come from the inflated layout.
     */
    protected ActivitySearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View bgView
        , LQRRecyclerView rvMember
        , SearchView searchHolder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.rvMember = rvMember;
        this.searchHolder = searchHolder;
    }


    public abstract void setVm(@Nullable SearchViewModel vm);


    @Nullable
    public SearchViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // Casts the DataBindingUtil result to this type; with attachToRoot true the inflated
        // layout is added to root.
        return (ActivitySearchBinding)DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, component);
    }
    @Nullable
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // No parent is given, so the views are inflated detached and the caller must add the root
        // view itself.
        return (ActivitySearchBinding)DataBindingUtil.inflate(inflater, R.layout.activity_search, null, false, component);
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Wraps a view already inflated from activity_search; the layout id tells the library
        // which binding class to build for it.
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
}
