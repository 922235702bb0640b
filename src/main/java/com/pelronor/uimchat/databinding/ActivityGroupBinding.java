/*
 * Declares the data-binding type for the activity_group layout. It holds five views from that
 * layout and two bindable variables, a View in mView and a GroupViewModel in mGroupViewModel, each
 * with an abstract setter for the concrete subclass. The static inflate and bind factories resolve
 * that layout through DataBindingUtil, using the default component when none is passed.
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
import android.widget.FrameLayout;

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.ui.component.group.GroupViewModel;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class ActivityGroupBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout groupContainer;
    @NonNull
    public final AutoRelativeLayout groupView;
    @NonNull
    public final AutoRelativeLayout groupbtnRV;
    @NonNull
    public final LQRRecyclerView userContacts;
    @NonNull
    public final View viewLine;
    @Bindable
    protected View mView;
    @Bindable
    protected GroupViewModel mGroupViewModel;

    /**
     * Receives the views already looked up by the subclass and keeps them as final public fields
     * for callers to reach directly.
     */
    protected ActivityGroupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout groupContainer
        , AutoRelativeLayout groupView
        , AutoRelativeLayout groupbtnRV
        , LQRRecyclerView userContacts
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupContainer = groupContainer;
        this.groupView = groupView;
        this.groupbtnRV = groupbtnRV;
        this.userContacts = userContacts;
        this.viewLine = viewLine;
    }

    /**
     * The View here is a layout variable stored in mView, not the binding's root view; getView
     * returns mView as last assigned.
     */
    public abstract void setView(@Nullable View view);
    @Nullable
    public View getView() {
        return mView;
    }
    /**
     * Only declared here; getGroupViewModel reads mGroupViewModel, so it reflects whatever the
     * subclass's setter stored.
     */
    public abstract void setGroupViewModel(@Nullable GroupViewModel groupViewModel);
    @Nullable
    public GroupViewModel getGroupViewModel() {
        return mGroupViewModel;
    }

    @NonNull
    public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupBinding)DataBindingUtil.<ActivityGroupBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_group, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the new tree is not attached and gets no parent layout
     * parameters.
     */
    @Nullable
    public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupBinding)DataBindingUtil.<ActivityGroupBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_group, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on view having been inflated from activity_group.
     */
    @NonNull
    public static ActivityGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupBinding)bind(bindingComponent, view, com.pelronor.uimchat.R.layout.activity_group);
    }
}
