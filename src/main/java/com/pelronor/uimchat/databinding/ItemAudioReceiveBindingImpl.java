/*
 * Drives the incoming voice row from two sources: four ObservableFields of the view model in slots
 * 0, 1, 3 and 4, and the observable Message in slot 2. Setters and change callbacks only OR bits
 * into mDirtyFlags and schedule a rebind. executeBindings swaps the bits out under the lock and
 * recomputes only the values whose mask overlaps them. It then writes those values to the views in
 * a second pass under the same masks. Every mask includes 0x200, so invalidateAll refreshes every
 * view, while a lone message.unReadStatus change touches only ivUnRead.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.binding.adapter.RelativeLayoutAdapter;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.message.AudioReceiveItemViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

/**
 * Incoming voice row. Dirty bits: 0x1 vm.isShowTime, 0x2 vm.showTime, 0x4 message, 0x8
 * vm.userName, 0x10 vm.totastBool, 0x20 vm, 0x40 message.operation, 0x80 message.msgData, 0x100
 * message.unReadStatus, 0x200 full rebind.
 */
public class ItemAudioReceiveBindingImpl extends ItemAudioReceiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivAudio has no expression; the row view model animates its background.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAudio, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemAudioReceiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root in 0, the tagged views in 1 to 9, and ivAudio, found by id, in
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemAudioReceiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots: 0 isShowTime, 1 showTime, 2 message, 3 userName, 4 totastBool.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views; ivAudio was found by
        // id and is left alone.
        this.fileToast.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivUnRead.setTag(null);
        this.lyAudio.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAudio.setTag(null);
        this.tvDuration.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with 0x200 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x200 lies inside every mask in executeBindings, so
                // other pending bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((AudioReceiveItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AudioReceiveItemViewModel Vm) {
        // vm itself is not registered as an observable; its fields are registered one by one when
        // executeBindings reads them.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable Message Message) {
        // Registering the message in slot 2 is what lets changes to its operation, msgData and
        // unReadStatus properties reach onChangeMessage.
        updateRegistration(2, Message);
        this.mMessage = Message;
        synchronized(this) {
            // 0x4 sits in every message mask (0x244, 0x204, 0x284, 0x304), so a new message
            // recomputes every message-derived view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 3 :
            case 4 :
                // The four ObservableField slots share one handler because each maps slot n
                // straight to bit n.
                return onChangeVmField(localFieldId, fieldId);
            case 2 :
                // Slot 2 needs its own handler, since Message reports separate property ids.
                return onChangeMessage((Message) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableFields report BR._all; slot n sets bit n (0x1, 0x2, 0x8, 0x10).
     */
    private boolean onChangeVmField(int localFieldId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // For example, a change in slot 3, vm.userName, gives 1L << 3 = 0x8, which
                    // only the 0x228 checks catch, so only tvName's text is rewritten.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(Message Message, int fieldId) {
        long flag;
        // BR._all means the whole message changed, so it maps to 0x4 and refreshes everything
        // derived from the message.
        if (fieldId == BR._all) {
            flag = 0x4L;
        }
        else if (fieldId == BR.operation) {
            // For example, an operation change sets 0x40, so only the 0x244 blocks rerun and swap
            // the visibility of lyAudio and tvNotiMsg.
            flag = 0x40L;
        }
        else if (fieldId == BR.msgData) {
            flag = 0x80L;
        }
        else if (fieldId == BR.unReadStatus) {
            flag = 0x100L;
        }
        else {
            // Unlisted properties are ignored, and no rebind is requested for them.
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes that arrive during the pass set new bits
            // for the next one rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioReceiveItemViewModel vm = mVm;
        Message message = mMessage;
        int vmIsShowTimeGetValue = 0;
        String vmShowTimeGetValue = null;
        String vmUserNameGetValue = null;
        int fileToastVisibility = 0;
        BindingCommand vmHeadImgClick = null;
        BindingCommand vmItemHeadLongClick = null;
        BindingCommand vmBtnPlayAudio = null;
        String messageFrom = null;
        int messageSessionType = 0;
        int tvNameVisibility = 0;
        int lyAudioVisibility = 0;
        int tvNotiMsgVisibility = 0;
        int audioDuration = 0;
        String audioDurationString = null;
        String msgDataTextMsgText = null;
        int ivUnReadVisibility = 0;

        // 0x23b is the union of the vm-derived masks: 0x200, 0x20, 0x10, 0x8, 0x2 and 0x1.
        if ((dirtyFlags & 0x23bL) != 0) {
            if ((dirtyFlags & 0x221L) != 0) {
                // Each field is read again whenever vm changes (0x20), and its slot is
                // re-registered so the listener follows that field of the current vm.
                ObservableField<Integer> vmIsShowTime = vm != null ? vm.isShowTime : null;
                updateRegistration(0, vmIsShowTime);
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing vm or
                // an unset isShowTime leaves tvTime shown.
                vmIsShowTimeGetValue = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
            }
            if ((dirtyFlags & 0x222L) != 0) {
                ObservableField<String> vmShowTime = vm != null ? vm.showTime : null;
                updateRegistration(1, vmShowTime);
                vmShowTimeGetValue = vmShowTime != null ? vmShowTime.get() : null;
            }
            if ((dirtyFlags & 0x228L) != 0) {
                ObservableField<String> vmUserName = vm != null ? vm.userName : null;
                updateRegistration(3, vmUserName);
                vmUserNameGetValue = vmUserName != null ? vmUserName.get() : null;
            }
            if ((dirtyFlags & 0x230L) != 0) {
                // A null vm or a null Boolean unboxes to false below, so fileToast is GONE until
                // totastBool holds true.
                ObservableField<Boolean> vmTotastBool = vm != null ? vm.totastBool : null;
                updateRegistration(4, vmTotastBool);
                // read vm.totastBool.get() ? View.VISIBLE : View.GONE
                fileToastVisibility = ViewDataBinding.safeUnbox(vmTotastBool != null ? vmTotastBool.get() : null) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x220L) != 0) {
                if (vm != null) {
                    // The commands are plain fields, not observables, so they are refreshed only
                    // when vm itself changes or on a full rebind.
                    vmHeadImgClick = vm.headImgClick;
                    vmItemHeadLongClick = vm.itemHeadLongClick;
                    vmBtnPlayAudio = vm.btnPlayAudio;
                }
            }
        }
        // 0x3c4 is the union of the message-derived masks: 0x200, 0x100, 0x80, 0x40 and 0x4.
        if ((dirtyFlags & 0x3c4L) != 0) {
            if ((dirtyFlags & 0x244L) != 0) {
                // a recalled message shows the notice line instead of the voice bubble
                boolean messageReverted = (message != null ? message.getOperation() : 0) == Contant.MessageOptType.REVERT;
                lyAudioVisibility = messageReverted ? View.GONE : View.VISIBLE;
                tvNotiMsgVisibility = messageReverted ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x204L) != 0) {
                if (message != null) {
                    messageFrom = message.getFrom();
                    // With no message, sessionType stays 0 and messageFrom stays null, so the name
                    // is shown and the avatar adapter receives a null sender.
                    messageSessionType = message.getSessionType();
                }
                // session type 1 hides the sender name
                tvNameVisibility = messageSessionType == 1 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x284L) != 0) {
                BaseDefine.MsgData messageMsgData = message != null ? message.getMsgData() : null;
                // When msgData is null, audioDuration stays 0 and the text stays null, so
                // tvDuration reads "0''"; a duration of 12 gives "12''".
                if (messageMsgData != null) {
                    // Both the audio duration and the text are read on every pass, whatever the
                    // message holds; the text feeds tvNotiMsg, the line shown for recalled
                    // messages.
                    audioDuration = messageMsgData.getAudioMsg().getDuration();
                    msgDataTextMsgText = messageMsgData.getTextMsg().getText();
                }
                // read message.msgData.audioMsg.duration + "''"
                audioDurationString = audioDuration + "''";
            }
            // An unReadStatus of 1 hides ivUnRead; 0, any other value or a null message shows it.
            if ((dirtyFlags & 0x304L) != 0) {
                // the red dot stays until the voice has been played
                ivUnReadVisibility = (message != null ? message.getUnReadStatus() : 0) == 1 ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x221L) != 0) {
            // The observable already holds a visibility constant, so its value is passed to
            // setVisibility unchanged.
            this.tvTime.setVisibility(vmIsShowTimeGetValue);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGetValue);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, vmUserNameGetValue);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            this.fileToast.setVisibility(fileToastVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // All three commands are rebound together whenever vm changes; when vm is null, all
            // three are null.
            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
            ViewAdapter.onLongClickCommand(this.ivAvatar, vmItemHeadLongClick);
            ViewAdapter.onClickCommand(this.rlAudio, vmBtnPlayAudio, false);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            this.lyAudio.setVisibility(lyAudioVisibility);
            this.tvNotiMsg.setVisibility(tvNotiMsgVisibility);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // Avatar loading needs both the sender and the session type, so it is tied to the
            // message bits in 0x204 and not to vm.
            HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, messageSessionType, (String) null);
            this.tvName.setVisibility(tvNameVisibility);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // The same duration is also handed to RelativeLayoutAdapter.onAudioLengthBind for
            // rlAudio, next to the text shown in tvDuration.
            RelativeLayoutAdapter.onAudioLengthBind(this.rlAudio, audioDuration);
            TextViewBindingAdapter.setText(this.tvDuration, audioDurationString);
            TextViewBindingAdapter.setText(this.tvNotiMsg, msgDataTextMsgText);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.ivUnRead.setVisibility(ivUnReadVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.isShowTime
        flag 1 (0x2L): vm.showTime
        flag 2 (0x4L): message
        flag 3 (0x8L): vm.userName
        flag 4 (0x10L): vm.totastBool
        flag 5 (0x20L): vm
        flag 6 (0x40L): message.operation
        flag 7 (0x80L): message.msgData
        flag 8 (0x100L): message.unReadStatus
        flag 9 (0x200L): null
    flag mapping end*/
}
