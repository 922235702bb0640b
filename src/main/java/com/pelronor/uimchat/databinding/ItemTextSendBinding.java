/*
 * Gives typed access to the ten views of the item_text_send layout, including the textLayout
 * container that the receive item lacks. It holds the values its expressions read: a
 * TextSendItemViewModel and a Message. inflate and bind hand R.layout.item_text_send to
 * DataBindingUtil and cast the result to this type. A concrete subclass supplies setVm and
 * setMessage, storing into mVm and mMessage and scheduling the rebind that fills these views.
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
import com.pelronor.uimchat.ui.session.message.TextSendItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemTextSendBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final LinearLayout textLayout;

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
   * Only subclass setters write these fields, and the getters read them back. Both are null until
   * a setter runs.
   */
  @Bindable
  protected TextSendItemViewModel mVm;

  @Bindable
  protected Message mMessage;

  /**
   * The views come from the inflated hierarchy in the listed order and are kept final.
   * localFieldCount sizes the base class's slots for observed fields.
   */
  protected ItemTextSendBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RoundAngleImageView ivAvatar, CircleImageView ivError,
      LinearLayout llError, ProgressBar pbSending, LinearLayout textLayout, TextView tvName,
      TextView tvNotiMsg, TextView tvRetry, TextView tvText, TextView tvTime) {
    super(bindingComponent, root, localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.llError = llError;
    this.pbSending = pbSending;
    this.textLayout = textLayout;
    this.tvName = tvName;
    this.tvNotiMsg = tvNotiMsg;
    this.tvRetry = tvRetry;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Nullable
  public TextSendItemViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable TextSendItemViewModel vm);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  public abstract void setMessage(@Nullable Message message);

  @NonNull
  public static ItemTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only while DataBindingUtil maps R.layout.item_text_send to a subclass of this
   * type. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static ItemTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemTextSendBinding)DataBindingUtil.<ItemTextSendBinding>inflate(inflater, R.layout.item_text_send, root, attachToRoot, bindingComponent);
  }

  /**
   * This falls through to the component overload with the default component; its result is that
   * overload's result.
   */
  @Nullable
  public static ItemTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated with no parent and left detached, so a parent's layout params are not
    // applied here.
    return (ItemTextSendBinding)DataBindingUtil.<ItemTextSendBinding>inflate(inflater, R.layout.item_text_send, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTextSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an item_text_send hierarchy, because the base bind resolves the
   * binding class from this layout id.
   */
  @NonNull
  public static ItemTextSendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemTextSendBinding)bind(bindingComponent, view, R.layout.item_text_send);
  }
}
