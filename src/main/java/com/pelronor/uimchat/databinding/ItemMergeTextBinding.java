/*
 * Gives typed access to the views of the item_merge_text row: the header container, the content,
 * name and time labels, and the divider are exposed as final fields. It also holds two bindable
 * inputs, a TextItemViewModel and a TransmitMsg. Every inflate and bind factory ends in
 * DataBindingUtil with R.layout.item_merge_text, and the shorter overloads only add the default
 * component. The setters are abstract, so a subclass decides how new inputs reach the views, and
 * the getters return the stored field.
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
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.TextItemViewModel;
import com.zhy.autolayout.AutoLinearLayout;

public abstract class ItemMergeTextBinding extends ViewDataBinding {
  @NonNull 
  public final AutoLinearLayout rlHeader;
  @NonNull 
  public final TextView tvContent;
  @NonNull 
  public final TextView tvDisplayName;
  @NonNull 
  public final TextView tvTime;
  @NonNull 
  public final View vLine;
  @Bindable 
  protected TextItemViewModel mVm;
  @Bindable 
  protected BaseDefine.TransmitMsg mTransmitMsg;

  /**
   * The subclass passes in the views it resolved. _localFieldCount sets how many observable fields
   * the base class keeps listener slots for.
   */
  protected ItemMergeTextBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AutoLinearLayout rlHeader, TextView tvContent, TextView tvDisplayName,
      TextView tvTime, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHeader = rlHeader;
    this.tvContent = tvContent;
    this.tvDisplayName = tvDisplayName;
    this.tvTime = tvTime;
    this.vLine = vLine;
  }

  public abstract void setVm(@Nullable TextItemViewModel vm);

  @Nullable
  public TextItemViewModel getVm() {
    return mVm;
  }

  public abstract void setTransmitMsg(@Nullable BaseDefine.TransmitMsg transmitMsg);

  @Nullable
  public BaseDefine.TransmitMsg getTransmitMsg() {
    return mTransmitMsg;
  }

  @NonNull
  public static ItemMergeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMergeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because this layout id maps to this binding type. When attachToRoot is false,
    // root is used only for layout parameters.
    return (ItemMergeTextBinding)DataBindingUtil.<ItemMergeTextBinding>inflate(inflater, R.layout.item_merge_text, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemMergeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMergeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false inflate a detached row with no parent layout parameters.
    return (ItemMergeTextBinding)DataBindingUtil.<ItemMergeTextBinding>inflate(inflater, R.layout.item_merge_text, null, false, bindingComponent);
  }

  @NonNull
  public static ItemMergeTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMergeTextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated from item_merge_text rather than inflating a new one.
    return (ItemMergeTextBinding)bind(bindingComponent, view, R.layout.item_merge_text);
  }
}
