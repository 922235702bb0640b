/*
 * Declares the typed binding for the activity_merge_message layout. It holds the included toolbar
 * binding, the message RecyclerView, the toolbar layout and the merge-time text view as final
 * fields, and it keeps a bindable View and a MergeMsgViewModel whose setters a subclass
 * implements. Every inflate and bind factory goes through DataBindingUtil with the layout id and
 * uses the default component when none is given.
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

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.session.mergemsgdetail.MergeMsgViewModel;
import com.zhy.autolayout.AutoLinearLayout;

public abstract class ActivityMergeMessageBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final LQRRecyclerView rvRecentMessage;

  @NonNull
  public final AutoLinearLayout toolbar;

  @NonNull
  public final TextView tvMergeTime;

  /**
   * mView and mVm are written by the subclass setters; both getters return null until a value is
   * set.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected MergeMsgViewModel mVm;

  protected ActivityMergeMessageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding includeToolbar, LQRRecyclerView rvRecentMessage,
      AutoLinearLayout toolbar, TextView tvMergeTime) {
    // The base class gets the number of observable slots, and the view fields are filled only
    // after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registering the include as a contained binding links it to this binding as a child.
    setContainedBinding(this.includeToolbar);
    this.rvRecentMessage = rvRecentMessage;
    this.toolbar = toolbar;
    this.tvMergeTime = tvMergeTime;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public MergeMsgViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable MergeMsgViewModel vm);

  @NonNull
  public static ActivityMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component for the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid only because the layout id passed here is activity_merge_message.
    return DataBindingUtil.<ActivityMergeMessageBinding>inflate(inflater, R.layout.activity_merge_message, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityMergeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityMergeMessageBinding>inflate(inflater, R.layout.activity_merge_message, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMergeMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMergeMessageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that already exists, so it must have been inflated from activity_merge_message.
    return (ActivityMergeMessageBinding)bind(bindingComponent, view, R.layout.activity_merge_message);
  }
}
