/*
 * Holds typed references to the views of the activity_my_location layout: an image button, a
 * progress bar, a map container layout and a recycler list. Instances come from inflating that
 * layout or from binding an already inflated view. It declares no bound variables.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.R;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class ActivityMyLocationBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton ibShowLocation;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final AutoRelativeLayout rlMap;

    @NonNull
    public final LQRRecyclerView rvPOI;



    /**
     * _localFieldCount is the number of observable slots the concrete subclass tracks; the view
     * references are stored exactly as passed.
     */
    protected ActivityMyLocationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton ibShowLocation, ProgressBar pb, AutoRelativeLayout rlMap, LQRRecyclerView rvPOI) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibShowLocation = ibShowLocation;

        this.pb = pb;

        this.rlMap = rlMap;

        this.rvPOI = rvPOI;

    }


    @NonNull
    public static ActivityMyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the four-argument overload takes an
        // explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyLocationBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_location, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated unattached and its root layout params from
        // the XML are not applied.
        return (ActivityMyLocationBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_location, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMyLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_my_location, because the layout id selects which
        // binding implementation is returned.
        return (ActivityMyLocationBinding)bind(bindingComponent, view, R.layout.activity_my_location);
    }
}
