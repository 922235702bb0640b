/*
 * Declares the view handles and the two bindable variables for the image-send chat row,
 * R.layout.item_image_send, plus static helpers that inflate or bind that layout through
 * DataBindingUtil. The constructor fills the view fields once from views the subclass has already
 * found and cast. The item view model and the Message are stored here, while subclasses implement
 * the setters that also mark the binding dirty and schedule a rebind. Each inflate or bind
 * overload that takes no component passes DataBindingUtil's default component.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.ImageSendItemViewModel;

public abstract class ItemImageSendBinding extends android.databinding.ViewDataBinding {

  /**
   * Supplies the click commands, user name and time fields. Its setter is abstract, so getVm only
   * returns what the subclass stored.
   */
  @Bindable
  protected ImageSendItemViewModel mVm;
  /**
   * Message shown in this row; subclasses register it for property change events when it is set.
   */
  @Bindable
  protected Message mMessage;

  /**
   * localFieldCount is the number of observable slots the subclass will register. The view
   * arguments are stored as given and never reassigned, because the fields are final.
   */
  protected ItemImageSendBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , com.pelronor.uimchat.widget.BubbleImageView bivPic
    , com.pelronor.uimchat.widget.RoundAngleImageView ivAvatar
    , de.hdodenhof.circleimageview.CircleImageView ivError
    , android.widget.LinearLayout llError
    , android.widget.TextView tvName
    , android.widget.TextView tvNotiMsg
    , android.widget.TextView tvRetry
    , android.widget.TextView tvTime
  ) {
    super(bindingComponent, root, localFieldCount);
    this.bivPic = bivPic;
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.llError = llError;
    this.tvName = tvName;
    this.tvNotiMsg = tvNotiMsg;
    this.tvRetry = tvRetry;
    this.tvTime = tvTime;
  }
  @NonNull
  public final com.pelronor.uimchat.widget.BubbleImageView bivPic;
  @NonNull
  public final com.pelronor.uimchat.widget.RoundAngleImageView ivAvatar;
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivError;
  @NonNull
  public final android.widget.LinearLayout llError;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvNotiMsg;
  @NonNull
  public final android.widget.TextView tvRetry;
  @NonNull
  public final android.widget.TextView tvTime;
  /**
   * The value is stored at once, but the views change only on the next binding pass, so getVm can
   * return the new model before the screen shows it.
   */
  public abstract void setVm(@Nullable ImageSendItemViewModel vm);
  @Nullable
  public ImageSendItemViewModel getVm() {
    return mVm;
  }
  public abstract void setMessage(@Nullable Message message);
  @Nullable
  public Message getMessage() {
    return mMessage;
  }
  @NonNull
  public static ItemImageSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImageSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast holds because the layout id passed is this class's own layout. attachToRoot is
    // forwarded, so true with a non-null root adds the row to root.
    return (ItemImageSendBinding)android.databinding.DataBindingUtil.<ItemImageSendBinding>inflate(inflater, com.pelronor.uimchat.R.layout.item_image_send, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static ItemImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImageSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the returned root view is left detached for
    // the caller to add.
    return (ItemImageSendBinding)android.databinding.DataBindingUtil.<ItemImageSendBinding>inflate(inflater, com.pelronor.uimchat.R.layout.item_image_send, null, false, bindingComponent);
  }
  @NonNull
  public static ItemImageSendBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImageSendBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Wraps an already inflated view instead of inflating one. The view must come from
    // item_image_send for the cast to hold.
    return (ItemImageSendBinding)bind(bindingComponent, view, com.pelronor.uimchat.R.layout.item_image_send);
  }
}
