/*
 * Gives typed access to the item_merge_no_support_msg row: its notification and time labels are
 * exposed as final fields. It also holds two bindable inputs, a Message and a
 * NoSupportItemViewModel. Every inflate and bind factory ends in DataBindingUtil with
 * R.layout.item_merge_no_support_msg, and the shorter overloads supply DataBindingUtil's default
 * component. The setters are abstract, so the subclass controls what a new input does, and the
 * getters return the last stored value.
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

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.NoSupportItemViewModel;

public abstract class ItemMergeNoSupportMsgBinding extends ViewDataBinding {
  @NonNull 
  public final TextView tvNotification;
  @NonNull 
  public final TextView tvTime;
  @Bindable 
  protected Message mMessage;
  @Bindable 
  protected NoSupportItemViewModel mVm;

  /**
   * _localFieldCount is passed on unchanged and sets how many observable fields the subclass can
   * listen to.
   */
  protected ItemMergeNoSupportMsgBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvNotification, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotification = tvNotification;
    this.tvTime = tvTime;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  public abstract void setVm(@Nullable NoSupportItemViewModel vm);

  @Nullable
  public NoSupportItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemMergeNoSupportMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMergeNoSupportMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because this layout id maps to this binding type. When attachToRoot is false,
    // root only shapes the layout parameters.
    return (ItemMergeNoSupportMsgBinding)DataBindingUtil.<ItemMergeNoSupportMsgBinding>inflate(inflater, R.layout.item_merge_no_support_msg, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemMergeNoSupportMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMergeNoSupportMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false produce a detached row with no parent layout parameters.
    return (ItemMergeNoSupportMsgBinding)DataBindingUtil.<ItemMergeNoSupportMsgBinding>inflate(inflater, R.layout.item_merge_no_support_msg, null, false, bindingComponent);
  }

  @NonNull
  public static ItemMergeNoSupportMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMergeNoSupportMsgBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated from item_merge_no_support_msg instead of creating a
    // new one.
    return (ItemMergeNoSupportMsgBinding)bind(bindingComponent, view, R.layout.item_merge_no_support_msg);
  }
}
