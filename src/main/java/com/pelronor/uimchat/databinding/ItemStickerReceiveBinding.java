/*
 * Declares the binding for the item_sticker_receive layout. It holds eight views found in that
 * layout (two CircleImageViews, an ImageView, a LinearLayout, a ProgressBar and three TextViews)
 * plus one Message variable whose setter a concrete subclass supplies. Every static inflate and
 * bind overload ends in DataBindingUtil with that layout resource, uses the default
 * DataBindingComponent unless one is given, and returns the binding typed to this class.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemStickerReceiveBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivError;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected Message mMessage;

  /**
   * _localFieldCount is how many observable fields the concrete binding tracks. The views arrive
   * already located in the inflated layout and are fixed for the binding's lifetime.
   */
  protected ItemStickerReceiveBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivAvatar, CircleImageView ivError, ImageView ivSticker,
      LinearLayout llError, ProgressBar pbSending, TextView tvName, TextView tvRetry,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.ivSticker = ivSticker;
    this.llError = llError;
    this.pbSending = pbSending;
    this.tvName = tvName;
    this.tvRetry = tvRetry;
    this.tvTime = tvTime;
  }

  /**
   * Abstract so the concrete binding decides how a new message is stored and how a refresh is
   * scheduled; getMessage only reads the mMessage field.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  /**
   * With attachToRoot true the inflated row is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemStickerReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStickerReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemStickerReceiveBinding>inflate(inflater, R.layout.item_sticker_receive, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @Nullable
  public static ItemStickerReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStickerReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemStickerReceiveBinding>inflate(inflater, R.layout.item_sticker_receive, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ItemStickerReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStickerReceiveBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemStickerReceiveBinding)bind(component, view, R.layout.item_sticker_receive);
  }
}
