/*
 * Holds typed, final references to the views of the item_red_packet_send layout together with one
 * bindable Message, and offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Every overload that takes no DataBindingComponent forwards
 * DataBindingUtil's default component to its fuller overload, so each path names the layout id
 * once. Subclasses decide how setMessage refreshes the views; getMessage just returns whatever
 * mMessage last held.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemRedPacketSendBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPacketGreeting;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected Message mMessage;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields; the views are
   * fixed here and cannot be swapped later.
   */
  protected ItemRedPacketSendBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivAvatar, CircleImageView ivError,
      LinearLayout llError, ProgressBar pbSending, TextView tvName, TextView tvRedPacketGreeting,
      TextView tvRetry, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.llError = llError;
    this.pbSending = pbSending;
    this.tvName = tvName;
    this.tvRedPacketGreeting = tvRedPacketGreeting;
    this.tvRetry = tvRetry;
    this.tvTime = tvTime;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemRedPacketSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRedPacketSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemRedPacketSendBinding)DataBindingUtil.<ItemRedPacketSendBinding>inflate(inflater, R.layout.item_red_packet_send, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemRedPacketSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRedPacketSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned root carries no container layout parameters until it is
    // added to one.
    return (ItemRedPacketSendBinding)DataBindingUtil.<ItemRedPacketSendBinding>inflate(inflater, R.layout.item_red_packet_send, null, false, bindingComponent);
  }

  @NonNull
  public static ItemRedPacketSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRedPacketSendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from item_red_packet_send, since that id is what the base
    // bind is told to expect.
    return (ItemRedPacketSendBinding)bind(bindingComponent, view, R.layout.item_red_packet_send);
  }
}
