/*
 * Declares the binding for the recent message screen: public fields for each view with an id, plus
 * two bindable variables, a View and a RecentMessageViewModel. Its static inflate and bind methods
 * create or attach the binding for the fragment_recent_message layout. When no component is
 * supplied they use the default DataBindingComponent. The concrete subclass implements setView and
 * setVm and refreshes the views.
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
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lqr.optionitemview.OptionItemView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.session.RecentMessageViewModel;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Each view reference is final and assigned once by the constructor from the slots that the
 * subclass resolves.
 */
public abstract class FragmentRecentMessageBinding extends ViewDataBinding {

    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    @NonNull
    public final ImageView netErrorIv;
    @NonNull
    public final AutoRelativeLayout netErrorLy;
    @NonNull
    public final TextView netErrorTv;
    @NonNull
    public final OptionItemView oivOrganization;
    @NonNull
    public final AutoLinearLayout resendLayout;
    @NonNull
    public final LQRRecyclerView rvRecentMessage;
    @NonNull
    public final SpinKitView spinKit;
    @NonNull
    public final AutoRelativeLayout spinLy;
    @NonNull
    public final AutoLinearLayout toolbar;
    /**
     * The subclass setters write these fields and the getters read them back.
     */
    @Bindable
    protected View mView;
    @Bindable
    protected RecentMessageViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots that the subclass will register.
     */
    protected FragmentRecentMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , IncludeToolbarBinding includeToolbar, ImageView netErrorIv, AutoRelativeLayout netErrorLy, TextView netErrorTv
        , OptionItemView oivOrganization, AutoLinearLayout resendLayout, LQRRecyclerView rvRecentMessage
        , SpinKitView spinKit, AutoRelativeLayout spinLy, AutoLinearLayout toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        // Registers the toolbar include as a child binding, so it shares this binding's component
        // and its pending state.
        setContainedBinding(this.includeToolbar);
        this.netErrorIv = netErrorIv;
        this.netErrorLy = netErrorLy;
        this.netErrorTv = netErrorTv;
        this.oivOrganization = oivOrganization;
        this.resendLayout = resendLayout;
        this.rvRecentMessage = rvRecentMessage;
        this.spinKit = spinKit;
        this.spinLy = spinLy;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot false, root is used only for layout parameters and the view is not added
     * to it.
     */
    @NonNull
    public static FragmentRecentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRecentMessageBinding) DataBindingUtil.<FragmentRecentMessageBinding>inflate(inflater, R.layout.fragment_recent_message, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static FragmentRecentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, so the caller has to add the root view to a
        // container itself.
        return (FragmentRecentMessageBinding) DataBindingUtil.<FragmentRecentMessageBinding>inflate(inflater, R.layout.fragment_recent_message, null, false, bindingComponent);
    }

    /**
     * Attaches to a view that is already inflated from fragment_recent_message; that view's root
     * has to match this layout.
     */
    @NonNull
    public static FragmentRecentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecentMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRecentMessageBinding) bind(bindingComponent, view, R.layout.fragment_recent_message);
    }

    public abstract void setView(@Nullable android.view.View View);

    @Nullable
    public android.view.View getView() {
        return mView;
    }

    public abstract void setVm(@Nullable RecentMessageViewModel Vm);

    @Nullable
    public RecentMessageViewModel getVm() {
        return mVm;
    }

}
