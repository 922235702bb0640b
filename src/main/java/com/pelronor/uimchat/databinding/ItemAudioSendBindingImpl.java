/*
 * Connects a sent-audio chat row's views to two variables: a view model that supplies click
 * commands, sender name, time text and toast visibility, and a message that supplies avatar
 * source, duration, send and read state, and whether the message was reverted. The setters and the
 * change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * a snapshot of those bits, clears them, reads only the values whose bits are set and pushes the
 * results to the views. Local field ids 0 to 4 tie each registered observable to its case in
 * onFieldChange. Bit 0x800 is part of every mask tested, so setting it forces a full pass.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.constant.Contant;

/**
 * Holds no row state beyond the two variables and the dirty bits; every view update flows from a
 * setter or change callback through requestRebind into executeBindings.
 */
public class ItemAudioSendBindingImpl extends ItemAudioSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression are placed into fixed slots of the bindings
        // array by id: ivError goes to slot 12 and ivAudio to slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivError, 12);
        sViewsWithIds.put(R.id.ivAudio, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemAudioSendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 14-slot array (indices 0 to 13),
        // so the count must be larger than every index read below, such as 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemAudioSendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots; it matches ids 0 to 4 used by
        // updateRegistration and onFieldChange. The slots are handed over in the order the
        // superclass constructor expects.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The views located through layout tags get those tags cleared once mapping is done;
        // ivError and ivAudio, found by id, are left as they are.
        this.fileToast.setTag(null);
        this.ivAvatar.setTag(null);
        this.llError.setTag(null);
        this.lyAudio.setTag(null);
        // Slot 0 (the row root) and slot 5 (the read-state label) have no public field in the
        // superclass, so this class keeps them itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.pbSending.setTag(null);
        this.rlAudio.setTag(null);
        this.tvDuration.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        // Links this binding to root so the binding can be looked up again from the same view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view before the row is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x800 alone passes every mask in executeBindings
                // (for example 0x800 & 0x821 is nonzero), which makes any earlier bits redundant.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row merge
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial value -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than vm and message make this return false, so a caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.AudioSendItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.AudioSendItemViewModel Vm) {
        // The view model itself is never registered for callbacks; only its ObservableFields are
        // registered, during executeBindings. Replacing it therefore has to go through this setter
        // to take effect.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 appears in masks 0x837, 0x820, 0x821, 0x822, 0x824 and 0x830, so a new vm
            // refreshes the commands, toast, time and name together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Registers the message under local id 3 so its property notifications reach case 3 of
        // onFieldChange; this replaces the listener on the previous message.
        updateRegistration(3, Message);
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x8 is in every message mask (0xfc8, 0x848, 0x808, 0xc08, 0x888, 0xb08, 0x908,
            // 0xa08), so a new message refreshes every message-driven view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Returning true tells the framework
        // that a rebind is needed; false means the notification is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTotastBool((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsShowTime((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmShowTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMessage((com.pelronor.uimchat.service.model.Message) object, fieldId);
            case 4 :
                return onChangeVmUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTotastBool(android.databinding.ObservableField<java.lang.Boolean> VmTotastBool, int fieldId) {
        // ObservableField.set reports BR._all, so only that id sets bit 0x1; any other id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowTime(android.databinding.ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        // Same pattern for vm.isShowTime, which feeds tvTime's visibility through bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTime(android.databinding.ObservableField<java.lang.String> VmShowTime, int fieldId) {
        // Same pattern for vm.showTime, which feeds tvTime's text through bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each message property has its own bit so that only the dependent views refresh. For example,
     * a status change sets 0x200, which passes masks 0xa08 (error icon and label visibility) and
     * 0xb08 (label text) but not 0x908 (label colour).
     */
    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A whole-object notification sets the same bit as setMessage, so it refreshes
                    // everything that depends on the message.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            synchronized(this) {
                    // 0x40 is only in mask 0x848, which switches between the audio bubble and the
                    // text notice.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.msgData) {
            synchronized(this) {
                    // 0x80 passes mask 0x888, so bubble width, notice text and duration text
                    // refresh; the avatar does not.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.unReadStatus) {
            synchronized(this) {
                    // 0x100 is in masks 0xb08 and 0x908: the read label's text and its colour.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    // 0x200 is in masks 0xa08 and 0xb08, so both the visibilities and the label
                    // text depend on status.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.attachFileTransferStatus) {
            synchronized(this) {
                    // 0x400 is only in mask 0xc08, the sending progress bar.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Property ids not listed above are ignored and cause no rebind.
        return false;
    }
    /**
     * Same pattern for vm.userName, which feeds tvName through bit 0x10.
     */
    private boolean onChangeVmUserName(android.databinding.ObservableField<java.lang.String> VmUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears it under the lock, so a setter that fires during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables to locals so the whole pass reads one consistent vm and message
        // even if a setter swaps them meanwhile.
        com.pelronor.uimchat.ui.session.message.AudioSendItemViewModel vm = mVm;
        com.pelronor.uimchat.service.model.Message message = mMessage;
        // Every local starts as null, 0 or false, so a null vm or message, or a skipped block,
        // leaves these defaults. For example, a null message gives duration 0 and the text "0''".
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnPlayAudio = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnClickError = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmHeadImgClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmItemLongClick = null;
        android.databinding.ObservableField<java.lang.Boolean> vmTotastBool = null;
        android.databinding.ObservableField<java.lang.Integer> vmIsShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmUserName = null;
        java.lang.Boolean vmTotastBoolGet = null;
        boolean vmTotastBoolGetValue = false;
        int vmTotastBoolViewVISIBLEViewGONE = 0;
        java.lang.Integer vmIsShowTimeGet = null;
        int vmIsShowTimeGetValue = 0;
        java.lang.String vmShowTimeGet = null;
        java.lang.String vmUserNameGet = null;
        int messageOperation = 0;
        boolean messageOperationContantMessageOptTypeREVERT = false;
        int messageOperationContantMessageOptTypeREVERTViewGONEViewVISIBLE = 0;
        int messageOperationContantMessageOptTypeREVERTViewVISIBLEViewGONE = 0;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgData messageMsgData = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.AudioMsg messageMsgDataAudioMsg = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TextMsg messageMsgDataTextMsg = null;
        java.lang.String messageFrom = null;
        int messageMsgDataAudioMsgDurationForText = 0;
        java.lang.String messageMsgDataAudioMsgDurationString = null;
        int messageMsgDataAudioMsgDuration = 0;
        java.lang.String messageMsgDataTextMsgText = null;
        int attachFileTransferStatusGetValue = 0;
        boolean messageAttachFileTransferStatusGetValueInt2 = false;
        int attachFileTransferStatusGetValueInt2ViewVISIBLEViewGONE = 0;
        int messageUnReadStatusGetValue = 0;
        boolean messageUnReadStatusGetValueInt1 = false;
        int messageUnReadStatusGetValueInt1TextColor = 0;
        int messageStatusGetValue = 0;
        boolean messageStatusGetValueInt2 = false;
        boolean messageStatusGetValueInt1 = false;
        int messageStatusGetValueInt2ViewVISIBLEViewGONE = 0;
        boolean messageUnReadStatusGetValueInt1MessageStatusGetValueInt1 = false;
        java.lang.String messageUnReadStatusGetValueInt1Json = null;
        int messageSessionType = 0;
        boolean messageSessionTypeInt1 = false;
        boolean messageStatusGetValueInt1MessageSessionTypeInt1 = false;
        int messageStatusGetValueInt1MessageSessionTypeInt1ViewVISIBLEViewGONE = 0;

        // 0x837 joins every vm-related bit (0x1, 0x2, 0x4, 0x10, 0x20) with 0x800, so when only
        // message bits are set no vm field is touched.
        if ((dirtyFlags & 0x837L) != 0) {


            // Commands change only when vm is replaced or on a full pass; the field-change bits do
            // not reach this mask.
            if ((dirtyFlags & 0x820L) != 0) {

                    if (vm != null) {
                        // read vm.btnPlayAudio
                        vmBtnPlayAudio = vm.btnPlayAudio;
                        // read vm.headImgClick
                        vmHeadImgClick = vm.headImgClick;
                        // read vm.itemLongClick
                        vmItemLongClick = vm.itemLongClick;
                        // read vm.btnClickError
                        vmBtnClickError = vm.btnClickError;
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (vm != null) {
                        // read vm.totastBool
                        vmTotastBool = vm.totastBool;
                    }
                    // Registers under id 0 even when the field is null, which removes any listener
                    // left on a previous vm's field.
                    updateRegistration(0, vmTotastBool);


                    if (vmTotastBool != null) {
                        // read vm.totastBool.get()
                        vmTotastBoolGet = vmTotastBool.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(vm.totastBool.get())
                    vmTotastBoolGetValue = android.databinding.ViewDataBinding.safeUnbox(vmTotastBoolGet);
                // Bits 0x8000 and 0x4000 record which branch was taken, in the local copy only.
                if((dirtyFlags & 0x821L) != 0) {
                    // safeUnbox turns a null Boolean into false, so a missing value hides
                    // fileToast.
                    if(vmTotastBoolGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read vm.totastBool.get() ? View.VISIBLE : View.GONE
                    vmTotastBoolViewVISIBLEViewGONE = ((vmTotastBoolGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x822L) != 0) {

                    if (vm != null) {
                        // read vm.isShowTime
                        vmIsShowTime = vm.isShowTime;
                    }
                    // Id 1 links this field's notifications to bit 0x2.
                    updateRegistration(1, vmIsShowTime);


                    // A null get() unboxes to 0, which equals View.VISIBLE. The integer goes
                    // straight to setVisibility at the end, so the field must hold a View
                    // visibility constant.
                    if (vmIsShowTime != null) {
                        // read vm.isShowTime.get()
                        vmIsShowTimeGet = vmIsShowTime.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(vm.isShowTime.get())
                    vmIsShowTimeGetValue = android.databinding.ViewDataBinding.safeUnbox(vmIsShowTimeGet);
            }
            if ((dirtyFlags & 0x824L) != 0) {

                    if (vm != null) {
                        // read vm.showTime
                        vmShowTime = vm.showTime;
                    }
                    // Id 2 links this field's notifications to bit 0x4.
                    updateRegistration(2, vmShowTime);


                    // With a null field or vm, tvTime's text is set to null.
                    if (vmShowTime != null) {
                        // read vm.showTime.get()
                        vmShowTimeGet = vmShowTime.get();
                    }
            }
            if ((dirtyFlags & 0x830L) != 0) {

                    if (vm != null) {
                        // read vm.userName
                        vmUserName = vm.userName;
                    }
                    // Id 4 links this field's notifications to bit 0x10.
                    updateRegistration(4, vmUserName);


                    if (vmUserName != null) {
                        // read vm.userName.get()
                        vmUserNameGet = vmUserName.get();
                    }
            }
        }
        // 0xfc8 joins every message bit (0x8, then 0x40 through 0x400) with 0x800; without them
        // none of the message reads below run.
        if ((dirtyFlags & 0xfc8L) != 0) {


            if ((dirtyFlags & 0x848L) != 0) {

                    // A null message leaves operation 0, which is then compared with REVERT like
                    // any other value.
                    if (message != null) {
                        // read message.operation
                        messageOperation = message.getOperation();
                    }


                    // read message.operation == @Contant.MessageOptType.REVERT
                    messageOperationContantMessageOptTypeREVERT = (messageOperation) == (Contant.MessageOptType.REVERT);
                // For example, when operation equals REVERT, lyAudio becomes GONE and tvNotiMsg
                // VISIBLE, so a reverted message shows only its text notice.
                if((dirtyFlags & 0x848L) != 0) {
                    if(messageOperationContantMessageOptTypeREVERT) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read message.operation == @Contant.MessageOptType.REVERT ? View.GONE : View.VISIBLE
                    messageOperationContantMessageOptTypeREVERTViewGONEViewVISIBLE = ((messageOperationContantMessageOptTypeREVERT) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read message.operation == @Contant.MessageOptType.REVERT ? View.VISIBLE : View.GONE
                    messageOperationContantMessageOptTypeREVERTViewVISIBLEViewGONE = ((messageOperationContantMessageOptTypeREVERT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A msgData notification alone (bit 7) does not re-run this block. The avatar updates
            // only when message is set or on a full pass.
            if ((dirtyFlags & 0x808L) != 0) {

                    // Reads the sender for the avatar and msgData for the duration; each read is
                    // guarded, so a null message, msgData or audioMsg leaves duration 0.
                    if (message != null) {
                        // read message.msgData
                        messageMsgData = message.getMsgData();
                        // read message.from
                        messageFrom = message.getFrom();
                    }


                    if (messageMsgData != null) {
                        // read message.msgData.audioMsg
                        messageMsgDataAudioMsg = messageMsgData.getAudioMsg();
                    }


                    // For example, a duration of 7 becomes the text "7''".
                    if (messageMsgDataAudioMsg != null) {
                        // read message.msgData.audioMsg.duration
                        messageMsgDataAudioMsgDurationForText = messageMsgDataAudioMsg.getDuration();
                    }


                    // read message.msgData.audioMsg.duration + "''"
                    messageMsgDataAudioMsgDurationString = (messageMsgDataAudioMsgDurationForText) + ("''");
            }
            // 0xc08 combines the transfer-status bit 0x400 with the message and full-pass bits.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (message != null) {
                        // read message.attachFileTransferStatus
                        attachFileTransferStatusGetValue = message.getAttachFileTransferStatus();
                    }


                    // read message.attachFileTransferStatus == 2
                    messageAttachFileTransferStatusGetValueInt2 = (attachFileTransferStatusGetValue) == (2);
                // Only the value 2 shows pbSending; any other value, including 0 from a null
                // message, hides it.
                if((dirtyFlags & 0xc08L) != 0) {
                    if(messageAttachFileTransferStatusGetValueInt2) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read message.attachFileTransferStatus == 2 ? View.VISIBLE : View.GONE
                    attachFileTransferStatusGetValueInt2ViewVISIBLEViewGONE = ((messageAttachFileTransferStatusGetValueInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This block fills the same locals as the 0x808 block. Its explicit null resets keep
            // the audio values in line with the msgData read here.
            if ((dirtyFlags & 0x888L) != 0) {

                    if (message != null) {
                        // read message.msgData
                        messageMsgData = message.getMsgData();
                    }
                    else {
                        messageMsgData = null;
                    }


                    // textMsg is read next to audioMsg because tvNotiMsg shows its text when the
                    // row is reverted.
                    if (messageMsgData != null) {
                        // read message.msgData.audioMsg
                        messageMsgDataAudioMsg = messageMsgData.getAudioMsg();
                        // read message.msgData.textMsg
                        messageMsgDataTextMsg = messageMsgData.getTextMsg();
                    }
                    else {
                        messageMsgDataAudioMsg = null;
                    }


                    // A missing audioMsg leaves duration 0, which is both the bubble-width input
                    // and the "0''" text.
                    if (messageMsgDataAudioMsg != null) {
                        // read message.msgData.audioMsg.duration
                        messageMsgDataAudioMsgDuration = messageMsgDataAudioMsg.getDuration();
                    }
                    if (messageMsgDataTextMsg != null) {
                        // read message.msgData.textMsg.text
                        messageMsgDataTextMsgText = messageMsgDataTextMsg.getText();
                    }
                    // read message.msgData.audioMsg.duration + "''"
                    messageMsgDataAudioMsgDurationString = (messageMsgDataAudioMsgDuration) + ("''");
            }
            // 0xb08 includes the status bit 0x200 because the label text below depends on both
            // unReadStatus and status.
            if ((dirtyFlags & 0xb08L) != 0) {

                    if (message != null) {
                        // read message.unReadStatus
                        messageUnReadStatusGetValue = message.getUnReadStatus();
                    }


                    // read message.unReadStatus == 1
                    messageUnReadStatusGetValueInt1 = (messageUnReadStatusGetValue) == (1);
                if((dirtyFlags & 0xb08L) != 0) {
                    // 0x2000000 marks unReadStatus == 1 and makes the block at the next stage
                    // fetch status, so the label is right even when only unReadStatus changed.
                    if(messageUnReadStatusGetValueInt1) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // The colour mask 0x908 leaves out the status bit, since the colour depends on
                // unReadStatus alone.
                if((dirtyFlags & 0x908L) != 0) {
                    if(messageUnReadStatusGetValueInt1) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x908L) != 0) {

                        // read message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
                        messageUnReadStatusGetValueInt1TextColor = ((messageUnReadStatusGetValueInt1) ? (getColorFromResource(mboundView5, R.color.icon_hover_gray_color)) : (getColorFromResource(mboundView5, R.color.icon_hover_bule_color)));
                }
            }
            // Status 2 shows llError. Status 1 sets 0x80000, which later leads to reading
            // sessionType.
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (message != null) {
                        // read message.status
                        messageStatusGetValue = message.getStatus();
                    }


                    // read message.status == 2
                    messageStatusGetValueInt2 = (messageStatusGetValue) == (2);
                    // read message.status == 1
                    messageStatusGetValueInt1 = (messageStatusGetValue) == (1);
                if((dirtyFlags & 0xa08L) != 0) {
                    if(messageStatusGetValueInt2) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xa08L) != 0) {
                    if(messageStatusGetValueInt1) {
                            // 0x80000 is the only trigger for the sessionType read further down.
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read message.status == 2 ? View.VISIBLE : View.GONE
                    messageStatusGetValueInt2ViewVISIBLEViewGONE = ((messageStatusGetValueInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Fetches status even when the status block was skipped. Example: only 0x100 is set,
        // unReadStatus is 1 and status is 1, so the label takes its first literal.
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (message != null) {
                    // read message.status
                    messageStatusGetValue = message.getStatus();
                }


                // read message.status == 1
                messageStatusGetValueInt1 = (messageStatusGetValue) == (1);
            // Sets 0x80000 only when status-driven views will be written, so a pass that only
            // updates the label does not read sessionType.
            if((dirtyFlags & 0xa08L) != 0) {
                if(messageStatusGetValueInt1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        // Status is checked only when unReadStatus is 1. With unReadStatus 1 and status 2, or with
        // unReadStatus 0, the label takes the second literal.
        if ((dirtyFlags & 0xb08L) != 0) {

                // read message.unReadStatus == 1 ? message.status == 1 : false
                messageUnReadStatusGetValueInt1MessageStatusGetValueInt1 = ((messageUnReadStatusGetValueInt1) ? (messageStatusGetValueInt1) : (false));
            if((dirtyFlags & 0xb08L) != 0) {
                if(messageUnReadStatusGetValueInt1MessageStatusGetValueInt1) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read message.unReadStatus == 1 && message.status == 1 ? "已读" : "未读"
                messageUnReadStatusGetValueInt1Json = ((messageUnReadStatusGetValueInt1MessageStatusGetValueInt1) ? ("已读") : ("未读"));
        }

        // sessionType is read only when status is 1; otherwise messageSessionTypeInt1 stays false.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (message != null) {
                    // read message.sessionType
                    messageSessionType = message.getSessionType();
                }


                // read message.sessionType == 1
                messageSessionTypeInt1 = (messageSessionType) == (1);
        }

        // mboundView5 is visible only when status is 1 and sessionType is 1. For example, status 1
        // with sessionType 2 gives GONE.
        if ((dirtyFlags & 0xa08L) != 0) {

                // read message.status == 1 ? message.sessionType == 1 : false
                messageStatusGetValueInt1MessageSessionTypeInt1 = ((messageStatusGetValueInt1) ? (messageSessionTypeInt1) : (false));
            if((dirtyFlags & 0xa08L) != 0) {
                if(messageStatusGetValueInt1MessageSessionTypeInt1) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


                // read message.status == 1 && message.sessionType == 1 ? View.VISIBLE : View.GONE
                messageStatusGetValueInt1MessageSessionTypeInt1ViewVISIBLEViewGONE = ((messageStatusGetValueInt1MessageSessionTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after every value is worked out. Each write uses the same mask as
        // its value's computation, so views whose inputs did not change keep their state.
        if ((dirtyFlags & 0x821L) != 0) {

            this.fileToast.setVisibility(vmTotastBoolViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x808L) != 0) {

                // The avatar is loaded from message.from, with 0 and a null radius as fixed
                // adapter arguments.
                com.pelronor.uimchat.widget.RoundAngleImageView view = this.ivAvatar;
                String viewRadius = null;
                int viewDefA = 0;
                com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(view, messageFrom, viewDefA, viewRadius);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, messageMsgDataAudioMsgDurationString);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            // The commands come from vm, so a null vm hands null commands to the adapters. rlAudio
            // gets both a long-click and a click command.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llError, vmBtnClickError, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.rlAudio , vmItemLongClick);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlAudio, vmBtnPlayAudio, false);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

                // llError and mboundView5 share mask 0xa08 because both depend on status.
                this.llError.setVisibility(messageStatusGetValueInt2ViewVISIBLEViewGONE);
                this.mboundView5.setVisibility(messageStatusGetValueInt1MessageSessionTypeInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x848L) != 0) {

                // These two visibilities are always opposite, so exactly one of the audio bubble
                // and the text notice is shown.
                this.lyAudio.setVisibility(messageOperationContantMessageOptTypeREVERTViewGONEViewVISIBLE);
                this.tvNotiMsg.setVisibility(messageOperationContantMessageOptTypeREVERTViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xb08L) != 0) {

                // Uses the label chosen from unReadStatus and status above.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, messageUnReadStatusGetValueInt1Json);
        }
        if ((dirtyFlags & 0x908L) != 0) {

                // The colour is written only under 0x908, so a status-only change leaves it as it
                // was.
                this.mboundView5.setTextColor(messageUnReadStatusGetValueInt1TextColor);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                // pbSending is visible only while attachFileTransferStatus is 2.
                this.pbSending.setVisibility(attachFileTransferStatusGetValueInt2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x888L) != 0) {

                // The raw duration goes to the adapter that sizes rlAudio; it is 0 when msgData or
                // audioMsg is missing.
                com.pelronor.uimchat.binding.adapter.RelativeLayoutAdapter.onAudioLengthBind(this.rlAudio, messageMsgDataAudioMsgDuration);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotiMsg, messageMsgDataTextMsgText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, messageMsgDataAudioMsgDurationString);
        }
        if ((dirtyFlags & 0x830L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x824L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((dirtyFlags & 0x822L) != 0) {

            // The boxed vm.isShowTime value is used directly as the visibility code.
            this.tvTime.setVisibility(vmIsShowTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): vm.totastBool
        flag 1 (0x2L): vm.isShowTime
        flag 2 (0x4L): vm.showTime
        flag 3 (0x8L): message
        flag 4 (0x10L): vm.userName
        flag 5 (0x20L): vm
        flag 6 (0x40L): message.operation
        flag 7 (0x80L): message.msgData
        flag 8 (0x100L): message.unReadStatus
        flag 9 (0x200L): message.status
        flag 10 (0x400L): message.attachFileTransferStatus
        flag 11 (0x800L): null
        flag 12 (0x1000L): message.status == 2 ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): message.status == 2 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): vm.totastBool.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.totastBool.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): message.operation == @Contant.MessageOptType.REVERT ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): message.operation == @Contant.MessageOptType.REVERT ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): message.status == 1 ? message.sessionType == 1 : false
        flag 19 (0x80000L): message.status == 1 ? message.sessionType == 1 : false
        flag 20 (0x100000L): message.attachFileTransferStatus == 2 ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): message.attachFileTransferStatus == 2 ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): message.operation == @Contant.MessageOptType.REVERT ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): message.operation == @Contant.MessageOptType.REVERT ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): message.unReadStatus == 1 ? message.status == 1 : false
        flag 25 (0x2000000L): message.unReadStatus == 1 ? message.status == 1 : false
        flag 26 (0x4000000L): message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
        flag 27 (0x8000000L): message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
        flag 28 (0x10000000L): message.unReadStatus == 1 && message.status == 1 ? "已读" : "未读"
        flag 29 (0x20000000L): message.unReadStatus == 1 && message.status == 1 ? "已读" : "未读"
        flag 30 (0x40000000L): message.status == 1 && message.sessionType == 1 ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): message.status == 1 && message.sessionType == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
