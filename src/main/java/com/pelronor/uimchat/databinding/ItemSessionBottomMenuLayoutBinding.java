/*
 * Declares the typed handle for the item_session_bottom_menu_layout layout: the square root
 * container, a relative layout holding an icon and a text view, and the bindable menu and item
 * view model. Static inflate and bind factories route through DataBindingUtil with the layout's
 * resource id and cast the result. The subclass implements the setters, so it decides what a new
 * menu or view model does to the views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.sdk.SessionBottomMenu;
import com.pelronor.uimchat.ui.session.sessionInfo.ItemSessionBottomMenuViewModel;
import com.pelronor.uimchat.widget.SquareLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class ItemSessionBottomMenuLayoutBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass hangs the item click on it.
   */
  @NonNull
  public final SquareLinearLayout itemOogeLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivText;

  /**
   * Container for the icon and its label.
   */
  @NonNull
  public final AutoRelativeLayout rlMenu;

  /**
   * Menu entry for this cell; callers can read it back through getMenu.
   */
  @Bindable
  protected SessionBottomMenu mMenu;

  @Bindable
  protected ItemSessionBottomMenuViewModel mItemVM;

  /**
   * _localFieldCount is the number of observable slots reserved in the base class.
   */
  protected ItemSessionBottomMenuLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, SquareLinearLayout itemOogeLayout, ImageView ivIcon,
      TextView ivText, AutoRelativeLayout rlMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOogeLayout = itemOogeLayout;
    this.ivIcon = ivIcon;
    this.ivText = ivText;
    this.rlMenu = rlMenu;
  }

  @Nullable
  public SessionBottomMenu getMenu() {
    return mMenu;
  }

  public abstract void setMenu(@Nullable SessionBottomMenu menu);

  @Nullable
  public ItemSessionBottomMenuViewModel getItemVM() {
    return mItemVM;
  }

  public abstract void setItemVM(@Nullable ItemSessionBottomMenuViewModel itemVM);

  @NonNull
  public static ItemSessionBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSessionBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts DataBindingUtil's result, so the layout must be backed by this binding type.
    return (ItemSessionBottomMenuLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.item_session_bottom_menu_layout, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemSessionBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSessionBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the root gets no layout params from a container here.
    return (ItemSessionBottomMenuLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.item_session_bottom_menu_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSessionBottomMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSessionBottomMenuLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view inflated from this layout rather than creating a new one.
    return (ItemSessionBottomMenuLayoutBinding)bind(bindingComponent, view, R.layout.item_session_bottom_menu_layout);
  }
}
