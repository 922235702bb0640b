/*
 * Holds the twelve views of the item_audio_send layout as public final fields and declares setters
 * for two bindable variables, vm and message, whose work is left to a subclass. Callers get an
 * instance from inflate, which builds the layout through DataBindingUtil, or from bind, which
 * attaches to a view that already exists. Both return whatever concrete binding the data-binding
 * runtime maps to R.layout.item_audio_send, cast to this type.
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

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.constant.Contant;

/**
 * Base binding of layout item_audio_send (normally generated with the layout).
 */
public abstract class ItemAudioSendBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView fileToast;

    @NonNull
    public final android.widget.ImageView ivAudio;

    @NonNull
    public final com.pelronor.uimchat.widget.RoundAngleImageView ivAvatar;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivError;

    @NonNull
    public final android.widget.LinearLayout llError;

    @NonNull
    public final android.widget.LinearLayout lyAudio;

    @NonNull
    public final android.widget.ProgressBar pbSending;

    @NonNull
    public final android.widget.RelativeLayout rlAudio;

    @NonNull
    public final android.widget.TextView tvDuration;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvNotiMsg;

    @NonNull
    public final android.widget.TextView tvTime;

    @Bindable
    protected com.pelronor.uimchat.ui.session.message.AudioSendItemViewModel mVm;

    @Bindable
    protected com.pelronor.uimchat.service.model.Message mMessage;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register. The views arrive already cast, and the constructor only stores the references.
     */
    protected ItemAudioSendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fileToast, android.widget.ImageView ivAudio, com.pelronor.uimchat.widget.RoundAngleImageView ivAvatar, de.hdodenhof.circleimageview.CircleImageView ivError, android.widget.LinearLayout llError, android.widget.LinearLayout lyAudio, android.widget.ProgressBar pbSending, android.widget.RelativeLayout rlAudio, android.widget.TextView tvDuration, android.widget.TextView tvName, android.widget.TextView tvNotiMsg, android.widget.TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileToast = fileToast;
        this.ivAudio = ivAudio;
        this.ivAvatar = ivAvatar;
        this.ivError = ivError;
        this.llError = llError;
        this.lyAudio = lyAudio;
        this.pbSending = pbSending;
        this.rlAudio = rlAudio;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvNotiMsg = tvNotiMsg;
        this.tvTime = tvTime;
    }

    /**
     * Whether setting vm marks flags dirty or schedules a rebind is up to the subclass.
     */
    public abstract void setVm(@Nullable com.pelronor.uimchat.ui.session.message.AudioSendItemViewModel vm);

    public abstract void setMessage(@Nullable com.pelronor.uimchat.service.model.Message message);

    @NonNull
    public static ItemAudioSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true the new view is added to root, and
        // when it is false root only supplies layout parameters.
        return DataBindingUtil.<ItemAudioSendBinding>inflate(inflater, R.layout.item_audio_send, root, attachToRoot);
    }

    @NonNull
    public static ItemAudioSendBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, so any custom component must be registered as the
        // default before bind is called.
        return (ItemAudioSendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_audio_send);
    }
}
