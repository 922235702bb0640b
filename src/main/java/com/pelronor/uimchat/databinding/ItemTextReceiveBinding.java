/*
 * Gives typed access to the nine views of the item_text_receive layout and holds the values its
 * expressions read: a TextReceiveItemViewModel and a Message. inflate and bind pass
 * R.layout.item_text_receive to DataBindingUtil and cast the result. ItemTextReceiveBindingImpl
 * supplies setVm and setMessage, which store into mVm and mMessage and schedule a rebind that
 * pushes values into these views. Overloads without a DataBindingComponent fall through to the
 * ones that take it, using the default component.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.TextReceiveItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemTextReceiveBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotiMsg;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Protected so that the subclass setters can assign them; getVm and getMessage only read them
   * and can return null before anything is set.
   */
  @Bindable
  protected TextReceiveItemViewModel mVm;

  @Bindable
  protected Message mMessage;

  /**
   * localFieldCount is passed up to size the base class's observer slots;
   * ItemTextReceiveBindingImpl passes 4, one slot for each observable it watches.
   */
  protected ItemTextReceiveBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RoundAngleImageView ivAvatar, CircleImageView ivError,
      LinearLayout llError, ProgressBar pbSending, TextView tvName, TextView tvNotiMsg,
      TextView tvRetry, TextView tvText, TextView tvTime) {
    super(bindingComponent, root, localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.llError = llError;
    this.pbSending = pbSending;
    this.tvName = tvName;
    this.tvNotiMsg = tvNotiMsg;
    this.tvRetry = tvRetry;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Nullable
  public TextReceiveItemViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable TextReceiveItemViewModel vm);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  public abstract void setMessage(@Nullable Message message);

  @NonNull
  public static ItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil mapping R.layout.item_text_receive to this class; a null
    // root with attachToRoot false yields a detached view.
    return (ItemTextReceiveBinding)DataBindingUtil.<ItemTextReceiveBinding>inflate(inflater, R.layout.item_text_receive, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The hierarchy is inflated with no parent and is not attached, so layout params from a parent
    // are not applied until a caller adds it somewhere.
    return (ItemTextReceiveBinding)DataBindingUtil.<ItemTextReceiveBinding>inflate(inflater, R.layout.item_text_receive, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTextReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextReceiveBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an item_text_receive hierarchy already tagged for binding; the base
    // bind uses the layout id to pick this class.
    return (ItemTextReceiveBinding)bind(bindingComponent, view, R.layout.item_text_receive);
  }
}
