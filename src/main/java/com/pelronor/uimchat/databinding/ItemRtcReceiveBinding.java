/*
 * Declares the view fields and two bindable variables, a RTCMsgReceiveItemViewModel and a Message,
 * for the item_rtc_receive layout, plus static inflate and bind factories. Callers obtain an
 * instance through a factory, then hand it data with setVm and setMessage, which subclasses
 * implement; the getters only return the last stored values. Overloads without a
 * DataBindingComponent pass DataBindingUtil's default component on to the fuller overload, which
 * resolves item_rtc_receive.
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
import com.pelronor.uimchat.ui.session.message.RTCMsgReceiveItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemRtcReceiveBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivError;

  @NonNull
  public final CircleImageView ivUnReadr;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the view model that supplies the row's click commands and observable name and time
   * fields; null until setVm runs.
   */
  @Bindable
  protected RTCMsgReceiveItemViewModel mVm;

  @Bindable
  protected Message mMessage;

  /**
   * _localFieldCount sizes the base class's observer table, so it must cover every local field id
   * a subclass registers.
   */
  protected ItemRtcReceiveBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundAngleImageView ivAvatar, CircleImageView ivError,
      CircleImageView ivUnReadr, LinearLayout llError, ProgressBar pbSending, TextView tvName,
      TextView tvRetry, TextView tvText, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.ivUnReadr = ivUnReadr;
    this.llError = llError;
    this.pbSending = pbSending;
    this.tvName = tvName;
    this.tvRetry = tvRetry;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  /**
   * Left to subclasses, which decide which views refresh when the view model is replaced.
   */
  public abstract void setVm(@Nullable RTCMsgReceiveItemViewModel vm);

  @Nullable
  public RTCMsgReceiveItemViewModel getVm() {
    return mVm;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemRtcReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root as well as taking its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRtcReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemRtcReceiveBinding)DataBindingUtil.<ItemRtcReceiveBinding>inflate(inflater, R.layout.item_rtc_receive, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemRtcReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRtcReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, for callers that add the row themselves.
    return (ItemRtcReceiveBinding)DataBindingUtil.<ItemRtcReceiveBinding>inflate(inflater, R.layout.item_rtc_receive, null, false, bindingComponent);
  }

  @NonNull
  public static ItemRtcReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRtcReceiveBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to an existing view, which must come from item_rtc_receive because that layout id is
    // what the base bind receives.
    return (ItemRtcReceiveBinding)bind(bindingComponent, view, R.layout.item_rtc_receive);
  }
}
