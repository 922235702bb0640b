/*
 * Declares the binding for the activity_show_big_image layout. Its final fields hold the progress
 * bar, the zoomable PhotoView and the binding of the included toolbar, and mShowVM holds the
 * ShowHeadViewModel variable. Every static inflate and bind overload ends in DataBindingUtil with
 * R.layout.activity_show_big_image and casts the result to this type. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
import android.widget.ProgressBar;

import com.bm.library.PhotoView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.component.showbigimage.showhead.ShowHeadViewModel;

public abstract class ActivityShowBigImageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final PhotoView pv;

  @NonNull
  public final IncludeToolbarBinding titleInclude;

  /**
   * Written by the subclass's setShowVM, and the getter only reads it, so assigning through the
   * setter is what schedules a rebind.
   */
  @Bindable
  protected ShowHeadViewModel mShowVM;

  protected ActivityShowBigImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pb, PhotoView pv, IncludeToolbarBinding titleInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pb = pb;
    this.pv = pv;
    this.titleInclude = titleInclude;
    // Links the included toolbar binding to this one, so its rebind requests are routed through
    // this binding rather than scheduled on their own.
    setContainedBinding(this.titleInclude);
  }

  public abstract void setShowVM(@Nullable ShowHeadViewModel showVM);

  @Nullable
  public ShowHeadViewModel getShowVM() {
    return mShowVM;
  }

  @NonNull
  public static ActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated hierarchy is added to root; otherwise root only supplies
    // layout parameters.
    return (ActivityShowBigImageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_show_big_image, root, attachToRoot, component);
  }

  @Nullable
  public static ActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return (ActivityShowBigImageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_show_big_image, null, false, component);
  }

  @NonNull
  public static ActivityShowBigImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowBigImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated view; the cast holds only if the view came from
    // activity_show_big_image.
    return (ActivityShowBigImageBinding)bind(component, view, R.layout.activity_show_big_image);
  }
}
