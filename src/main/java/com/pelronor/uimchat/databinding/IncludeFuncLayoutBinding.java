/*
 * Holds the views of the include_func_layout layout as final fields: five image views and six
 * layouts. The static inflate and bind methods create or attach a binding for that layout. Each
 * inflate overload ends in DataBindingUtil.inflate with R.layout.include_func_layout. Overloads
 * without a component use DataBindingUtil's default component, and the parentless ones pass a null
 * parent with attachToRoot false.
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
import android.widget.ImageView;

import com.pelronor.uimchat.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class IncludeFuncLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivFileWX;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivShot;

  @NonNull
  public final AutoLinearLayout llMoreLayout;

  @NonNull
  public final AutoRelativeLayout rlAlbum;

  @NonNull
  public final AutoRelativeLayout rlFileRL;

  @NonNull
  public final AutoRelativeLayout rlFileWX;

  @NonNull
  public final AutoRelativeLayout rlLocation;

  @NonNull
  public final AutoRelativeLayout rlTakePhoto;

  /**
   * localFieldCount goes to the base class as the number of observables the concrete binding
   * watches; each view is stored so callers reach it directly instead of looking it up by id.
   */
  protected IncludeFuncLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView ivAlbum, ImageView ivFile, ImageView ivFileWX,
      ImageView ivLocation, ImageView ivShot, AutoLinearLayout llMoreLayout,
      AutoRelativeLayout rlAlbum, AutoRelativeLayout rlFileRL, AutoRelativeLayout rlFileWX,
      AutoRelativeLayout rlLocation, AutoRelativeLayout rlTakePhoto) {
    super(bindingComponent, root, localFieldCount);
    this.ivAlbum = ivAlbum;
    this.ivFile = ivFile;
    this.ivFileWX = ivFileWX;
    this.ivLocation = ivLocation;
    this.ivShot = ivShot;
    this.llMoreLayout = llMoreLayout;
    this.rlAlbum = rlAlbum;
    this.rlFileRL = rlFileRL;
    this.rlFileWX = rlFileWX;
    this.rlLocation = rlLocation;
    this.rlTakePhoto = rlTakePhoto;
  }

  @NonNull
  public static IncludeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeFuncLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.include_func_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere and gets no layout
   * params from a container.
   */
  @Nullable
  public static IncludeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeFuncLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.include_func_layout, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from include_func_layout; uses the default component and casts the
   * base bind result.
   */
  @NonNull
  public static IncludeFuncLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFuncLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeFuncLayoutBinding)bind(bindingComponent, view, R.layout.include_func_layout);
  }
}
