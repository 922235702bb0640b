/*
 * Declares the typed handle for the item_search_info layout: three views exposed as final fields,
 * two bindable variables, and static factories. The factories inflate or bind the layout through
 * DataBindingUtil and cast the result to this type. Subclasses supply the setters, which decide
 * whether a new value triggers a rebind.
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
import com.pelronor.uimchat.ui.component.search.SearchItemViewModel;
import com.pelronor.uimchat.widget.HeadImageView;
import com.pelronor.uimchat.widget.RoundAngleImageView;

public abstract class ItemSearchInfoBinding extends ViewDataBinding {
  @NonNull
  public final HeadImageView headerView;

  @NonNull
  public final RoundAngleImageView roundImgview;

  @NonNull
  public final TextView tvName;

  /**
   * Holds whatever object the row represents; the subclass's setter decides whether it affects the
   * views.
   */
  @Bindable
  protected Object mObj;

  /**
   * View model that supplies the row's click command.
   */
  @Bindable
  protected SearchItemViewModel mItemModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the view
   * references come from the subclass's mapped bindings.
   */
  protected ItemSearchInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, HeadImageView headerView, RoundAngleImageView roundImgview,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.roundImgview = roundImgview;
    this.tvName = tvName;
  }

  @Nullable
  public Object getObj() {
    return mObj;
  }

  public abstract void setObj(@Nullable Object obj);

  @Nullable
  public SearchItemViewModel getItemModel() {
    return mItemModel;
  }

  public abstract void setItemModel(@Nullable SearchItemViewModel itemModel);

  @NonNull
  public static ItemSearchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root supplies layout params and becomes the parent only when attachToRoot is true. The cast
    // fails if the layout is not backed by this binding type.
    return (ItemSearchInfoBinding)DataBindingUtil.inflate(inflater, R.layout.item_search_info, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemSearchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the new root gets no layout params from a container until it is
    // added to one.
    return (ItemSearchInfoBinding)DataBindingUtil.inflate(inflater, R.layout.item_search_info, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSearchInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated item_search_info view instead of inflating a new one.
    return (ItemSearchInfoBinding)bind(bindingComponent, view, R.layout.item_search_info);
  }
}
