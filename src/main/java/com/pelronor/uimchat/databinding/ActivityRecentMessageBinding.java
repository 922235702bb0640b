/*
 * Gives typed access to the single referenced view of the activity_recent_message layout, a frame
 * layout named fragmentContainer. The layout has no bound variables, so this class only inflates
 * or binds the layout and exposes that view.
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
import android.widget.FrameLayout;

import com.pelronor.uimchat.R;

public abstract class ActivityRecentMessageBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;



    /**
     * Stores the container as passed; the local field count goes to the base class, which sizes
     * its observer slots from it.
     */
    protected ActivityRecentMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;





    }


    @NonNull
    public static ActivityRecentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root. With a null root the
        // view is returned unattached.
        return (ActivityRecentMessageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recent_message, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityRecentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must add the returned root view to a container.
        return (ActivityRecentMessageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recent_message, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityRecentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecentMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_recent_message, because the layout id selects which
        // binding class is built.
        return (ActivityRecentMessageBinding)bind(bindingComponent, view, R.layout.activity_recent_message);
    }
}
