/*
 * Typed binding for the activity_take_photo layout. It exposes its JCameraView as cameraview and
 * has no binding variables. The static inflate and bind overloads default the DataBindingComponent
 * to DataBindingUtil's default, then let DataBindingUtil or ViewDataBinding.bind produce the
 * instance for that layout.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjt2325.cameralibrary.JCameraView;

public abstract class ActivityTakePhotoBinding extends android.databinding.ViewDataBinding {
  @NonNull
    public final JCameraView cameraview;
    /**
     * The camera view is passed in already found in the inflated tree; this class only keeps the
     * reference.
     */
    protected ActivityTakePhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , JCameraView cameraview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.cameraview = cameraview;
        }
        @NonNull
        public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityTakePhotoBinding)DataBindingUtil.<ActivityTakePhotoBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_take_photo, root, attachToRoot, component);
    }
    @Nullable
        public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the tree is inflated detached and gets no parent layout
     * parameters.
     */
    @NonNull
        public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityTakePhotoBinding)DataBindingUtil.<ActivityTakePhotoBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_take_photo, null, false, component);
    }
    @NonNull
        public static ActivityTakePhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Works on a view already inflated from activity_take_photo instead of creating a new one.
     */
    @NonNull
        public static ActivityTakePhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityTakePhotoBinding)bind(component, view, com.pelronor.uimchat.R.layout.activity_take_photo);
    }
  }
