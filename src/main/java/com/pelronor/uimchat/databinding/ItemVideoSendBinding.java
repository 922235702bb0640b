/*
 * Holds the ten views of the item_video_send layout and its vm and message variables for a
 * sent-video chat row. Setting those variables is left to a concrete subclass, while the getters
 * only return the stored fields. Every static inflate and bind overload ends in DataBindingUtil
 * with R.layout.item_video_send. The overloads without a component use the default
 * DataBindingComponent.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.VideoSendItemViewModel;
import com.pelronor.uimchat.widget.BubbleImageView;
import com.pelronor.uimchat.widget.CircularProgressBar;
import com.pelronor.uimchat.widget.RoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemVideoSendBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final BubbleImageView bivPic;
  @NonNull
  public final CircularProgressBar cpbLoading;
  @NonNull
  public final TextView fileToast;
  @NonNull
  public final RoundAngleImageView ivAvatar;
  @NonNull
  public final CircleImageView ivError;
  @NonNull
  public final LinearLayout llError;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvNotiMsg;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView videoTime;
  @Bindable
  protected VideoSendItemViewModel mVm;
  @Bindable
  protected Message mMessage;

  /**
   * localFieldCount is passed straight to the base class as the number of observable slots the
   * subclass may register.
   */
  protected ItemVideoSendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      BubbleImageView bivPic, CircularProgressBar cpbLoading, TextView fileToast,
      RoundAngleImageView ivAvatar, CircleImageView ivError, LinearLayout llError, TextView tvName,
      TextView tvNotiMsg, TextView tvTime, TextView videoTime) {
    super(bindingComponent, root, localFieldCount);
    this.bivPic = bivPic;
    this.cpbLoading = cpbLoading;
    this.fileToast = fileToast;
    this.ivAvatar = ivAvatar;
    this.ivError = ivError;
    this.llError = llError;
    this.tvName = tvName;
    this.tvNotiMsg = tvNotiMsg;
    this.tvTime = tvTime;
    this.videoTime = videoTime;
  }

  /**
   * Subclasses store the view model and decide how it reaches the views; getVm returns the stored
   * field.
   */
  public abstract void setVm(@Nullable VideoSendItemViewModel vm);

  @Nullable
  public VideoSendItemViewModel getVm() {
    return mVm;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds as long as R.layout.item_video_send is bound to a subclass of this type.
    return (ItemVideoSendBinding)DataBindingUtil.<ItemVideoSendBinding>inflate(inflater, R.layout.item_video_send, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root receives no layout params from
    // a parent.
    return (ItemVideoSendBinding)DataBindingUtil.<ItemVideoSendBinding>inflate(inflater, R.layout.item_video_send, null, false, bindingComponent);
  }

  @NonNull
  public static ItemVideoSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoSendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that already exists, using the layout id to choose the binding type built for
    // it.
    return (ItemVideoSendBinding)bind(bindingComponent, view, R.layout.item_video_send);
  }
}
