/*
 * Declares the typed binding for the activity_member_list layout: it exposes the rvMember list
 * view and a bindable MemberListViewModel, and a concrete subclass implements setVm. Every inflate
 * and bind factory goes through DataBindingUtil with that layout id, using the default binding
 * component when the caller gives none.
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

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.session.member.MemberListViewModel;

public abstract class ActivityMemberListBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setVm; getVm returns null until a view model has been set.
   */
  @Bindable
  protected MemberListViewModel mVm;
  @NonNull
  public final LQRRecyclerView rvMember;

  protected ActivityMemberListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LQRRecyclerView rvMember) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMember = rvMember;
  }

  @Nullable
  public MemberListViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable MemberListViewModel vm);

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The result's type depends on the layout's resource id, so this cast is only valid for
    // activity_member_list.
    return DataBindingUtil.<ActivityMemberListBinding>inflate(inflater, R.layout.activity_member_list, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityMemberListBinding>inflate(inflater, R.layout.activity_member_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that already exists, so that view must have been inflated from
    // activity_member_list.
    return (ActivityMemberListBinding)bind(bindingComponent, view, R.layout.activity_member_list);
  }
}
