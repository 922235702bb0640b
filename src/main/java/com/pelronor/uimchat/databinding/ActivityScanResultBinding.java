/*
 * Declares the views of the activity_scan_result layout and one bindable variable, a
 * ScanResultViewModel. How a new view model reaches the views is left to a concrete subclass
 * through setVm. Instances come from inflating the layout or binding an existing view. The
 * included toolbar's binding is attached as a child, so it is rebound together with this one.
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
import android.widget.Button;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.component.qrcode.scanresult.ScanResultViewModel;
import com.pelronor.uimchat.widget.FitWindowLinearLayout;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public abstract class ActivityScanResultBinding extends ViewDataBinding {

    @NonNull
    public final AutoFrameLayout appBar;

    @NonNull
    public final Button btnLogin;

    /**
     * This is the binding of the included toolbar layout, not a plain view, and it carries its own
     * variables.
     */
    @NonNull
    public final IncludeToolbarBinding includeToolbar;

    @NonNull
    public final AutoLinearLayout llContent;

    @NonNull
    public final FitWindowLinearLayout llRoot;

    @NonNull
    public final RoundAngleImageView logo;

    @NonNull
    public final SpinKitView spinKit;

    @NonNull
    public final TextView statusTv;

    /**
     * Holds the last view model given to the subclass's setVm; getVm returns it and may return
     * null.
     */
    @Bindable
    protected ScanResultViewModel mVm;

    protected ActivityScanResultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AutoFrameLayout appBar, Button btnLogin, IncludeToolbarBinding includeToolbar, AutoLinearLayout llContent, FitWindowLinearLayout llRoot, RoundAngleImageView logo, SpinKitView spinKit, TextView statusTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;

        this.btnLogin = btnLogin;

        this.includeToolbar = includeToolbar;
        // Registering the include as a contained binding sends its rebind requests through this
        // binding, so both are executed in one pass.
        setContainedBinding(this.includeToolbar);

        this.llContent = llContent;

        this.llRoot = llRoot;

        this.logo = logo;

        this.spinKit = spinKit;

        this.statusTv = statusTv;


    }


    /**
     * Concrete subclasses decide how a new view model, or null, is applied to the views.
     */
    public abstract void setVm( @Nullable ScanResultViewModel vm);

    @Nullable
    public ScanResultViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Casts the library's result to this type; the layout id ties the returned instance to
        // activity_scan_result.
        return (ActivityScanResultBinding)DataBindingUtil.inflate(inflater, R.layout.activity_scan_result, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without any parent, so the caller must attach the returned root view.
        return (ActivityScanResultBinding)DataBindingUtil.inflate(inflater, R.layout.activity_scan_result, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityScanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view tree that was inflated from activity_scan_result; any other
        // layout does not match this binding type.
        return (ActivityScanResultBinding)bind(bindingComponent, view, R.layout.activity_scan_result);
    }
}
