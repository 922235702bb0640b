/*
 * Typed binding for the activity_show_video layout, holding the JzvdStd player view and a
 * ShowVideoViewModel slot. The static inflate overloads create the layout, and the bind overloads
 * attach to a view that is already inflated. Each overload fills in DataBindingUtil's default
 * component when none is given, then hands off to DataBindingUtil or ViewDataBinding.bind to build
 * the instance. The subclass implements setVm.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

import com.pelronor.uimchat.ui.session.video.ShowVideoViewModel;

public abstract class ActivityShowVideoBinding extends android.databinding.ViewDataBinding {
  /**
   * Read back unchanged by getVm; it stays null until setVm stores a model.
   */
  @Bindable
        protected ShowVideoViewModel mVm;
        @NonNull
    public final JzvdStd videoPlayer;
    /**
     * The player view is passed in already found in the inflated tree, and _localFieldCount goes
     * straight to ViewDataBinding as the number of observed fields.
     */
    protected ActivityShowVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , JzvdStd videoPlayer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.videoPlayer = videoPlayer;
        }
        public abstract void setVm(@Nullable ShowVideoViewModel vm);
    @Nullable
        public ShowVideoViewModel getVm() {
        return mVm;
    }
        /**
         * Passes DataBindingUtil's default component, so binding adapters come from the app-wide
         * setting.
         */
        @NonNull
        public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil choosing the binding class registered for
        // R.layout.activity_show_video.
        return (ActivityShowVideoBinding)DataBindingUtil.<ActivityShowVideoBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_show_video, root, attachToRoot, component);
    }
    @Nullable
        public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
        public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityShowVideoBinding)DataBindingUtil.<ActivityShowVideoBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_show_video, null, false, component);
    }
    @NonNull
        public static ActivityShowVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from activity_show_video instead of inflating a new tree.
     */
    @NonNull
        public static ActivityShowVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityShowVideoBinding)bind(component, view, com.pelronor.uimchat.R.layout.activity_show_video);
    }
  }
