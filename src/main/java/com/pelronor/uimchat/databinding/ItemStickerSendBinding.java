/*
 * Gives typed access to the views of the item_sticker_send layout and holds the two values its
 * binding expressions read: a TextReceiveItemViewModel and a Message. Callers get an instance from
 * inflate or bind, which hand the layout id R.layout.item_sticker_send to DataBindingUtil and cast
 * the result. They then supply data through setVm and setMessage, whose bodies live in a concrete
 * subclass. Each overload without a DataBindingComponent argument passes the default component to
 * the overload that takes one.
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
import com.pelronor.uimchat.ui.session.message.TextReceiveItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemStickerSendBinding extends ViewDataBinding {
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

  /**
   * The getters return these fields and only subclass setters assign them, so a setter must store
   * its value here as well as schedule a rebind, or getVm and getMessage go stale.
   */
  @Bindable
  protected TextReceiveItemViewModel mVm;

  @Bindable
  protected Message mMessage;

  /**
   * The views arrive already cast from the inflated hierarchy and are kept as final fields.
   * localFieldCount goes to the base class, which sizes its table of observed-field slots from it.
   */
  protected ItemStickerSendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CircleImageView ivAvatar, CircleImageView ivError, ImageView ivSticker, LinearLayout llError, ProgressBar pbSending,
      TextView tvName, TextView tvRetry, TextView tvTime) {
    super(bindingComponent, root, localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.ivSticker = ivSticker;
    this.llError = llError;
    this.pbSending = pbSending;
    this.tvName = tvName;
    this.tvRetry = tvRetry;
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
  public static ItemStickerSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because DataBindingUtil returns whatever binding class is registered for
   * the layout id. With attachToRoot true, the inflated root is also added to root.
   */
  @NonNull
  public static ItemStickerSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemStickerSendBinding)DataBindingUtil.<ItemStickerSendBinding>inflate(inflater, R.layout.item_sticker_send, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemStickerSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStickerSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemStickerSendBinding)DataBindingUtil.<ItemStickerSendBinding>inflate(inflater, R.layout.item_sticker_send, null, false, bindingComponent);
  }

  @NonNull
  public static ItemStickerSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an item_sticker_send hierarchy, because the base bind looks up the
   * binding class by this layout id.
   */
  @NonNull
  public static ItemStickerSendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemStickerSendBinding)bind(bindingComponent, view, R.layout.item_sticker_send);
  }
}
