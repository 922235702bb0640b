/*
 * Declares the binding for the item_session_ooge_layout row. It exposes the row's option item
 * view, its content text and its time text, plus two bindable variables, a Message and an
 * OOGEItemViewModel, whose setters a concrete subclass provides. Every static inflate and bind
 * overload ends in DataBindingUtil with that layout resource, and uses the default
 * DataBindingComponent when none is passed.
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

import com.lqr.optionitemview.OptionItemView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.OOGEItemViewModel;

public abstract class ItemSessionOogeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final OptionItemView oivPersonMsg;

  @NonNull
  public final TextView oogeContentText;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected Message mMessage;

  @Bindable
  protected OOGEItemViewModel mVm;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The three views arrive
   * already located in the inflated layout and stay fixed for the binding's lifetime.
   */
  protected ItemSessionOogeLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, OptionItemView oivPersonMsg, TextView oogeContentText, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oivPersonMsg = oivPersonMsg;
    this.oogeContentText = oogeContentText;
    this.tvTime = tvTime;
  }

  /**
   * Abstract so the concrete binding can register the message for change callbacks and schedule a
   * rebind; getMessage only reads the stored field.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public OOGEItemViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable OOGEItemViewModel vm);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the row is not added to it.
   */
  @NonNull
  public static ItemSessionOogeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSessionOogeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSessionOogeLayoutBinding>inflate(inflater, R.layout.item_session_ooge_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @Nullable
  public static ItemSessionOogeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSessionOogeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSessionOogeLayoutBinding>inflate(inflater, R.layout.item_session_ooge_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ItemSessionOogeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSessionOogeLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemSessionOogeLayoutBinding)bind(component, view, R.layout.item_session_ooge_layout);
  }
}
