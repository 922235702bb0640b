/*
 * Declares the view fields and the bindable view model and message for the item_rtc_send layout,
 * with static inflate and bind factories. Callers get an instance from a factory and then supply
 * data through setVm and setMessage, which subclasses implement; getVm and getMessage just return
 * the stored fields. Factory overloads lacking a DataBindingComponent forward DataBindingUtil's
 * default component to the overload that resolves item_rtc_send.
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
import com.pelronor.uimchat.ui.session.message.RTCMsgSendItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemRtcSendBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar pbSending;

  /**
   * A LinearLayout slot present in this row only; the receive row's binding has no such field and
   * holds ivUnReadr instead.
   */
  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as RTCMsgSendItemViewModel, so a receive-row view model cannot be set here; null until
   * setVm runs.
   */
  @Bindable
  protected RTCMsgSendItemViewModel mVm;

  @Bindable
  protected Message mMessage;

  /**
   * _localFieldCount sizes the base class's observer table and must cover every local field id a
   * subclass registers.
   */
  protected ItemRtcSendBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundAngleImageView ivAvatar, CircleImageView ivError,
      LinearLayout llError, ProgressBar pbSending, LinearLayout textLayout, TextView tvName,
      TextView tvRetry, TextView tvText, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.llError = llError;
    this.pbSending = pbSending;
    this.textLayout = textLayout;
    this.tvName = tvName;
    this.tvRetry = tvRetry;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  public abstract void setVm(@Nullable RTCMsgSendItemViewModel vm);

  @Nullable
  public RTCMsgSendItemViewModel getVm() {
    return mVm;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemRtcSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRtcSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemRtcSendBinding)DataBindingUtil.<ItemRtcSendBinding>inflate(inflater, R.layout.item_rtc_send, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemRtcSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRtcSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the row's root gets container layout parameters only when the caller adds it.
    return (ItemRtcSendBinding)DataBindingUtil.<ItemRtcSendBinding>inflate(inflater, R.layout.item_rtc_send, null, false, bindingComponent);
  }

  @NonNull
  public static ItemRtcSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRtcSendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_rtc_send, since that is the layout id the base bind is given.
    return (ItemRtcSendBinding)bind(bindingComponent, view, R.layout.item_rtc_send);
  }
}
