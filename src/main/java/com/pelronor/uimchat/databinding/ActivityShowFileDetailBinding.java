/*
 * Declares the binding for the activity_show_file_detail layout. Its final fields hold eleven
 * views (linear layouts, image views, text views, buttons and progress bars) plus the included
 * toolbar binding, and mVm holds the FileDetailViewModel variable. The constructor stores each
 * view passed in by the concrete binding. Every static inflate and bind overload resolves through
 * DataBindingUtil with R.layout.activity_show_file_detail, casts to this type and uses the default
 * component when none is given.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.session.file.FileDetailViewModel;

public abstract class ActivityShowFileDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout downloadProcesLl;

  @NonNull
  public final ImageView fileIconImgv;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView fileSizeTv;

  @NonNull
  public final Button opreateBtn;

  @NonNull
  public final ImageView pauseDonwloadIcon;

  @NonNull
  public final ImageView pauseUploadIcon;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final IncludeToolbarBinding titleInclude;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final LinearLayout uploadProcesLl;

  @NonNull
  public final ProgressBar uploadpb;

  /**
   * Set only through the abstract setVm; getVm returns whatever was last stored, which is null
   * before any assignment.
   */
  @Bindable
  protected FileDetailViewModel mVm;

  protected ActivityShowFileDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout downloadProcesLl, ImageView fileIconImgv, TextView fileNameTv,
      TextView fileSizeTv, Button opreateBtn, ImageView pauseDonwloadIcon, ImageView pauseUploadIcon,
      ProgressBar pb, IncludeToolbarBinding titleInclude, Button uploadBtn,
      LinearLayout uploadProcesLl, ProgressBar uploadpb) {
    // _localFieldCount tells the base class how many observable fields the concrete binding will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProcesLl = downloadProcesLl;
    this.fileIconImgv = fileIconImgv;
    this.fileNameTv = fileNameTv;
    this.fileSizeTv = fileSizeTv;
    this.opreateBtn = opreateBtn;
    this.pauseDonwloadIcon = pauseDonwloadIcon;
    this.pauseUploadIcon = pauseUploadIcon;
    this.pb = pb;
    this.titleInclude = titleInclude;
    // Registers the toolbar binding as contained by this one, so its rebind requests go through
    // this binding.
    setContainedBinding(this.titleInclude);
    this.uploadBtn = uploadBtn;
    this.uploadProcesLl = uploadProcesLl;
    this.uploadpb = uploadpb;
  }

  public abstract void setVm(@Nullable FileDetailViewModel vm);

  @Nullable
  public FileDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityShowFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return (ActivityShowFileDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_show_file_detail, root, attachToRoot, component);
  }

  @Nullable
  public static ActivityShowFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attaching, so the returned root view is not yet in any
    // hierarchy.
    return (ActivityShowFileDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_show_file_detail, null, false, component);
  }

  @NonNull
  public static ActivityShowFileDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowFileDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from activity_show_file_detail.
    return (ActivityShowFileDetailBinding)bind(component, view, R.layout.activity_show_file_detail);
  }
}
