/*
 * Declares the binding type for the chat session layout: it holds the layout's views, the included
 * toolbar binding and the SessionViewModel variable, and leaves setVm to a concrete subclass. The
 * constructor stores each view and registers the toolbar as a contained binding. The static
 * inflate and bind overloads create or attach instances for R.layout.activity_session, the shorter
 * forms passing DataBindingUtil's default component.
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

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.session.SessionViewModel;

public abstract class ActivitySessionBinding extends ViewDataBinding {

    /**
     * getVm returns this unchanged, so it is null until a model is set.
     */
    @Bindable
    protected SessionViewModel mVm;

    @NonNull
    public final com.zhy.autolayout.AutoFrameLayout appBar;
    @NonNull
    public final android.widget.Button btnAudio;
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final com.pelronor.emoji.EmotionLayout elEmotion;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final com.zhy.autolayout.AutoFrameLayout flEmotionView;
    /**
     * A binding object rather than a view: the toolbar layout included in this one, with its own
     * variables.
     */
    @NonNull
    public final com.pelronor.uimchat.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final android.widget.ImageView ivAudio;
    @NonNull
    public final android.widget.ImageView ivEmo;
    @NonNull
    public final android.widget.ImageView ivGroupMeetingType;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llGroupSimpleTips;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llMore;
    @NonNull
    public final com.pelronor.uimchat.widget.FitWindowLinearLayout llRoot;
    @NonNull
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvBottomMenu;
    @NonNull
    public final com.lqr.recyclerview.LQRRecyclerView rvMsg;
    @NonNull
    public final com.github.ybq.android.spinkit.SpinKitView spinKit;
    @NonNull
    public final android.widget.TextView tvGroupMeetingMsg;

    /**
     * Each argument is stored in the field of the same name. The compiler catches a swap only
     * between different types; the two Buttons, four ImageViews and two AutoFrameLayouts share
     * types, so passing those out of order would silently put views in the wrong fields.
     */
    protected ActivitySessionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.zhy.autolayout.AutoFrameLayout appBar
        , android.widget.Button btnAudio
        , android.widget.Button btnSend
        , com.pelronor.emoji.EmotionLayout elEmotion
        , android.widget.EditText etContent
        , com.zhy.autolayout.AutoFrameLayout flEmotionView
        , com.pelronor.uimchat.databinding.IncludeToolbarBinding includeToolbar
        , android.widget.ImageView ivAudio
        , android.widget.ImageView ivEmo
        , android.widget.ImageView ivGroupMeetingType
        , android.widget.ImageView ivMore
        , com.zhy.autolayout.AutoLinearLayout llContent
        , android.widget.LinearLayout llGroupSimpleTips
        , com.zhy.autolayout.AutoLinearLayout llMore
        , com.pelronor.uimchat.widget.FitWindowLinearLayout llRoot
        , cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout
        , android.support.v7.widget.RecyclerView rvBottomMenu
        , com.lqr.recyclerview.LQRRecyclerView rvMsg
        , com.github.ybq.android.spinkit.SpinKitView spinKit
        , android.widget.TextView tvGroupMeetingMsg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnAudio = btnAudio;
        this.btnSend = btnSend;
        this.elEmotion = elEmotion;
        this.etContent = etContent;
        this.flEmotionView = flEmotionView;
        this.includeToolbar = includeToolbar;
        // Marks the toolbar binding as contained in this one, so its rebinds run as part of this
        // binding's passes rather than on their own.
        setContainedBinding(this.includeToolbar);
        this.ivAudio = ivAudio;
        this.ivEmo = ivEmo;
        this.ivGroupMeetingType = ivGroupMeetingType;
        this.ivMore = ivMore;
        this.llContent = llContent;
        this.llGroupSimpleTips = llGroupSimpleTips;
        this.llMore = llMore;
        this.llRoot = llRoot;
        this.refreshLayout = refreshLayout;
        this.rvBottomMenu = rvBottomMenu;
        this.rvMsg = rvMsg;
        this.spinKit = spinKit;
        this.tvGroupMeetingMsg = tvGroupMeetingMsg;
    }


    public abstract void setVm(@Nullable SessionViewModel vm);


    @Nullable
    public SessionViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // Casts the DataBindingUtil result to this type; with attachToRoot true the inflated
        // layout is added to root.
        return (ActivitySessionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_session, root, attachToRoot, component);
    }
    @Nullable
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // No parent is given, so the views are inflated detached and the caller must add the root
        // view itself.
        return (ActivitySessionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_session, null, false, component);
    }
    @NonNull
    public static ActivitySessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySessionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Wraps a view already inflated from activity_session; the layout id tells the library
        // which binding class to build for it.
        return (ActivitySessionBinding)bind(component, view, R.layout.activity_session);
    }
}
