/*
 * Declares the data-binding type for the activity_audio_video_pre layout. It exposes the accept
 * and cancel text views and stores the bound AvModel in mVm. Its static inflate and bind factories
 * all go through DataBindingUtil, using the default component unless one is given. The concrete
 * subclass implements setVm and does the view updates.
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

import com.pelronor.uimchat.ui.av.AvModel;

public abstract class ActivityAudioVideoPreBinding extends ViewDataBinding {
    @NonNull
    public final TextView acceptBtn;
    @NonNull
    public final TextView cancelBtn;
    @Bindable
    protected AvModel mVm;

    /**
     * The views arrive already looked up from the inflated layout; _localFieldCount tells the base
     * class how many observable fields the subclass may register.
     */
    protected ActivityAudioVideoPreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView acceptBtn
        , TextView cancelBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptBtn = acceptBtn;
        this.cancelBtn = cancelBtn;
    }

    /**
     * Implementations store the model in mVm and schedule a rebind; getVm only returns that stored
     * reference.
     */
    public abstract void setVm(@Nullable AvModel vm);

    @Nullable
    public AvModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityAudioVideoPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAudioVideoPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAudioVideoPreBinding)DataBindingUtil.<ActivityAudioVideoPreBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_audio_video_pre, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityAudioVideoPreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAudioVideoPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAudioVideoPreBinding)DataBindingUtil.<ActivityAudioVideoPreBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_audio_video_pre, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from activity_audio_video_pre; the cast in the
     * overload below assumes that layout.
     */
    @NonNull
    public static ActivityAudioVideoPreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAudioVideoPreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAudioVideoPreBinding)bind(bindingComponent, view, com.pelronor.uimchat.R.layout.activity_audio_video_pre);
    }
}
