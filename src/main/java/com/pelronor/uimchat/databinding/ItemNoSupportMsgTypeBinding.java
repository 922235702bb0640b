/*
 * Declares the binding for the item_no_support_msg_type layout. It holds that layout's two text
 * views and the bound Message and NoSupportItemViewModel, and leaves the setters to an
 * implementing subclass. The static inflate and bind methods pass the layout id to
 * DataBindingUtil, use the default binding component when none is given, and cast the result to
 * this type.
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
import com.pelronor.uimchat.ui.session.message.NoSupportItemViewModel;

public abstract class ItemNoSupportMsgTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected Message mMessage;

  @Bindable
  protected NoSupportItemViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the two views come
   * from the subclass's mapping of the inflated tree.
   */
  protected ItemNoSupportMsgTypeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvNotification, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotification = tvNotification;
    this.tvTime = tvTime;
  }

  /**
   * Abstract so the implementation can store the value and request a rebind; getMessage only
   * returns the stored field.
   */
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
  public static ItemNoSupportMsgTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoSupportMsgTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class from the layout id, so this cast relies on
    // item_no_support_msg_type being this binding's layout.
    return (ItemNoSupportMsgTypeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_no_support_msg_type, root, attachToRoot, component);
  }

  @Nullable
  public static ItemNoSupportMsgTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoSupportMsgTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false inflates the row detached, so the caller must add it
    // to a parent.
    return (ItemNoSupportMsgTypeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_no_support_msg_type, null, false, component);
  }

  @NonNull
  public static ItemNoSupportMsgTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoSupportMsgTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ItemNoSupportMsgTypeBinding)bind(component, view, R.layout.item_no_support_msg_type);
  }
}
