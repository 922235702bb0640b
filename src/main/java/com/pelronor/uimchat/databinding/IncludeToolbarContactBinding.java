/*
 * Holds references to the seventeen views of the contact toolbar layout, plus thirteen bindable
 * fields for the title, visibility flags and click commands. Instances come from the static
 * inflate and bind methods. These pass the include_toolbar_contact layout resource to
 * DataBindingUtil or ViewDataBinding and cast the result. The getters read the protected fields
 * directly. The setters are abstract, so a subclass decides how a new value is recorded and when
 * the views are refreshed from it.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The view references are fixed at construction, while the protected fields hold the current bound
 * values that a subclass's setters write.
 */
public abstract class IncludeToolbarContactBinding extends ViewDataBinding {

  /**
   * Each view field is assigned once in the constructor and never replaced, so a reference stays
   * valid for the life of the binding.
   */
  @NonNull
  public final AutoFrameLayout appBar;

  @NonNull
  public final AutoRelativeLayout autoRelativeLayout;

  @NonNull
  public final AutoRelativeLayout backTool;

  @NonNull
  public final AutoLinearLayout backlayout;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final AutoFrameLayout flToolbar;

  @NonNull
  public final ImageButton ibAddMenu;

  @NonNull
  public final ImageButton ibToolbarMore;

  @NonNull
  public final ImageButton ivToolbarNavigation;

  @NonNull
  public final AutoLinearLayout llToolbarAddFriend;

  @NonNull
  public final AutoRelativeLayout llToolbarTitle;

  @NonNull
  public final TextView resendCheckd;

  @NonNull
  public final TextView resendUncheckd;

  @NonNull
  public final ImageView tvSortContact;

  @NonNull
  public final TextView tvToolbarAddFriend;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View vToolbarDivision;

  /**
   * Nothing in this class writes these fields, so each one stays null until a subclass's setter
   * stores a value.
   */
  @Bindable
  protected BindingCommand mCheckedClick;

  @Bindable
  protected BindingCommand mUncheckedClick;

  @Bindable
  protected BindingCommand mCloseClick;

  @Bindable
  protected String mTitle;

  @Bindable
  protected BindingCommand mBackCommand;

  @Bindable
  protected Boolean mShowBack;

  @Bindable
  protected Boolean mShowTitle;

  @Bindable
  protected View mView;

  @Bindable
  protected Boolean mShowSortContact;

  @Bindable
  protected BindingCommand mSortClick;

  @Bindable
  protected Boolean mIsShowFolderContact;

  @Bindable
  protected Boolean mIsAddAll;

  @Bindable
  protected Boolean mIsShowAddAll;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * are stored by position into the same-named fields, so callers must pass them in exactly this
   * order.
   */
  protected IncludeToolbarContactBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AutoFrameLayout appBar, AutoRelativeLayout autoRelativeLayout, AutoRelativeLayout backTool,
      AutoLinearLayout backlayout, ImageButton closeBtn, AutoFrameLayout flToolbar,
      ImageButton ibAddMenu, ImageButton ibToolbarMore, ImageButton ivToolbarNavigation,
      AutoLinearLayout llToolbarAddFriend, AutoRelativeLayout llToolbarTitle,
      TextView resendCheckd, TextView resendUncheckd, ImageView tvSortContact,
      TextView tvToolbarAddFriend, TextView tvToolbarTitle, View vToolbarDivision) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.autoRelativeLayout = autoRelativeLayout;
    this.backTool = backTool;
    this.backlayout = backlayout;
    this.closeBtn = closeBtn;
    this.flToolbar = flToolbar;
    this.ibAddMenu = ibAddMenu;
    this.ibToolbarMore = ibToolbarMore;
    this.ivToolbarNavigation = ivToolbarNavigation;
    this.llToolbarAddFriend = llToolbarAddFriend;
    this.llToolbarTitle = llToolbarTitle;
    this.resendCheckd = resendCheckd;
    this.resendUncheckd = resendUncheckd;
    this.tvSortContact = tvSortContact;
    this.tvToolbarAddFriend = tvToolbarAddFriend;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vToolbarDivision = vToolbarDivision;
  }

  /**
   * Each getter returns the stored field as is. A null result means the setter has not run yet or
   * was given null.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public BindingCommand getCheckedClick() {
    return mCheckedClick;
  }

  @Nullable
  public BindingCommand getUncheckedClick() {
    return mUncheckedClick;
  }

  @Nullable
  public BindingCommand getCloseClick() {
    return mCloseClick;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public BindingCommand getBackCommand() {
    return mBackCommand;
  }

  @Nullable
  public Boolean getShowBack() {
    return mShowBack;
  }

  @Nullable
  public Boolean getShowTitle() {
    return mShowTitle;
  }

  @Nullable
  public Boolean getShowSortContact() {
    return mShowSortContact;
  }

  @Nullable
  public BindingCommand getSortClick() {
    return mSortClick;
  }

  @Nullable
  public Boolean getIsShowFolderContact() {
    return mIsShowFolderContact;
  }

  @Nullable
  public Boolean getIsAddAll() {
    return mIsAddAll;
  }

  @Nullable
  public Boolean getIsShowAddAll() {
    return mIsShowAddAll;
  }

  /**
   * The setters are abstract so the concrete binding chooses how a change is marked and when the
   * views are rebound.
   */
  public abstract void setView(@Nullable View view);

  public abstract void setCheckedClick(@Nullable BindingCommand checkedClick);

  public abstract void setUncheckedClick(@Nullable BindingCommand uncheckedClick);

  public abstract void setCloseClick(@Nullable BindingCommand closeClick);

  public abstract void setTitle(@Nullable String title);

  public abstract void setBackCommand(@Nullable BindingCommand backCommand);

  public abstract void setShowBack(@Nullable Boolean showBack);

  public abstract void setShowTitle(@Nullable Boolean showTitle);

  public abstract void setShowSortContact(@Nullable Boolean ShowSortContact);

  public abstract void setSortClick(@Nullable BindingCommand sortClick);

  public abstract void setIsShowFolderContact(@Nullable Boolean isShowFolderContact);

  public abstract void setIsAddAll(@Nullable Boolean isAddAll);

  public abstract void setIsShowAddAll(@Nullable Boolean isShowAddAll);

  /**
   * Uses the app-wide default binding component, which is null when none has been set.
   */
  @NonNull
  public static IncludeToolbarContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates include_toolbar_contact under root. With attachToRoot false, root only supplies
   * layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static IncludeToolbarContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (IncludeToolbarContactBinding) DataBindingUtil.<IncludeToolbarContactBinding>inflate(inflater, R.layout.include_toolbar_contact, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is added
   * to one.
   */
  @Nullable
  public static IncludeToolbarContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false for attach, so DataBindingUtil builds a detached view tree.
   */
  @NonNull
  public static IncludeToolbarContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeToolbarContactBinding) DataBindingUtil.<IncludeToolbarContactBinding>inflate(inflater, R.layout.include_toolbar_contact, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view, using the default component.
   */
  @NonNull
  public static IncludeToolbarContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for include_toolbar_contact. The view is expected to
   * be the root of a tree inflated from that layout.
   */
  @NonNull
  public static IncludeToolbarContactBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeToolbarContactBinding)bind(bindingComponent, view, R.layout.include_toolbar_contact);
  }
}
