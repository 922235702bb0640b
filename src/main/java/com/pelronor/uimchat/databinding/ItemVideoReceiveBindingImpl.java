/*
 * Binds a received-video chat row to a VideoReceiveItemViewModel and a Message. Setters and change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits, recomputes only the values whose masks match, and applies text, visibility, click
 * commands and transfer progress to the views. The view model's ObservableField members use
 * registration slots 0, 1, 2 and 4, and the message uses slot 3. onFieldChange maps each slot back
 * to its bit. Bit 0x2000 is part of every mask, so invalidateAll refreshes everything.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.message.VideoReceiveItemViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemVideoReceiveBindingImpl extends ItemVideoReceiveBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get array slots 9–12 here, after the
        // bound views in slots 0–8. sIncludes is null because the layout has no included bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bivPic, 9);
        sViewsWithIds.put(R.id.video_time, 10);
        sViewsWithIds.put(R.id.ivError, 11);
        sViewsWithIds.put(R.id.tvRetry, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ItemVideoReceiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 13-element array, putting tagged bound views in slots
        // 0–8 and the id-only views above in slots 9–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemVideoReceiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching ids 0–4 used by updateRegistration and
        // onFieldChange. The cast order ties each array slot to a base-class field: slot 6 becomes
        // cpbLoading, and slot 9 becomes bivPic.
        super(bindingComponent, root, 5
            , (com.pelronor.uimchat.widget.BubbleImageView) bindings[9]
            , (com.pelronor.uimchat.widget.CircularProgressBar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // The tags have already served to locate the views in mapBindings, so they are cleared and
        // stay off the views.
        this.cpbLoading.setTag(null);
        this.fileToast.setTag(null);
        this.ivAvatar.setTag(null);
        this.llError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        // setRootTag links this binding to root, so a later lookup of the binding from the same
        // view finds this instance.
        setRootTag(root);
        // The all-ones initial value of mDirtyFlags is replaced by 0x2000 here, which makes the
        // first pass bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x2000 passes every mask in
                // executeBindings and so covers any bits that were already pending.
                mDirtyFlags = 0x2000L;
        }
        // The rebind is scheduled rather than run here, so several setter calls before the next
        // pass collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the writers use. There are no child bindings
            // to ask, so the flags alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than vm or message returns false, which tells the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.VideoReceiveItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.VideoReceiveItemViewModel Vm) {
        // The view model itself is not registered as observable; only its ObservableField members
        // are, inside executeBindings. Bit 0x20 is included in every vm-derived mask, so a new vm
        // re-reads and re-registers slots 0, 1, 2 and 4.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Slot 3 is registered before the field is stored, so the previous message's listener is
        // replaced and property notifications from the new one reach onChangeMessage.
        updateRegistration(3, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true makes the
        // base class request a rebind, while false, including for an unknown slot, ignores the
        // change.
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
        // ObservableField.set notifies with BR._all, so that is the only id handled here. Any
        // other id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowTime(android.databinding.ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTime(android.databinding.ObservableField<java.lang.String> VmShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
        // BR._all means the whole message changed and sets the same bit as setMessage. Each named
        // property sets only its own bit. For example, a status change sets 0x1000, which passes
        // only the 0x3fc8 and 0x3008 masks, so only llError's visibility is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.msgData) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.process) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.attachFileTransferStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.totalSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.attachFileTransferType) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoReceiveItemViewModel vm = mVm;
        Message message = mMessage;
        ObservableField<Boolean> vmTotastBool = null;
        boolean vmTotastBoolGet = false;
        int vmTotastBoolFileToastVisibleGone = 0;
        ObservableField<Integer> vmIsShowTime = null;
        int vmIsShowTimeGet = 0;
        BindingCommand vmItemHeadLongClick = null;
        BindingCommand vmItemLongClick = null;
        BindingCommand vmBtnClickDownload = null;
        BindingCommand vmHeadImgClick = null;
        ObservableField<String> vmShowTime = null;
        String vmShowTimeGet = null;
        ObservableField<String> vmUserName = null;
        String vmUserNameGet = null;
        int messageGetOperation = 0;
        boolean messageGetOperationRevert = false;
        int messageGetOperationRevertMboundView3GoneVisible = 0;
        int messageGetOperationRevertTvNotiMsgVisibleGone = 0;
        long messageProcess = 0;
        int messageAttachFileTransferStatus = 0;
        int messageAttachFileTransferType = 0;
        long messageTotalSize = 0;
        String messageGetFrom = null;
        int sessionType = 0;
        boolean sessionTypeInt1 = false;
        int sessionTypeInt1TvNameGoneVisible = 0;
        BaseDefine.MsgData messageGetMsgData = null;
        BaseDefine.TextMsg messageGetMsgDataGetTextMsg = null;
        String messageGetMsgDataGetTextMsgGetText = null;
        int messageStatus = 0;
        boolean messageStatusInt2 = false;
        int messageStatusInt2LlErrorVisibleGone = 0;

        // 0x2037 is the union of the vm bits 0x1, 0x2, 0x4, 0x10 and 0x20 plus 0x2000. Each inner
        // mask carries 0x20 and 0x2000 along with its own field bit.
        if ((dirtyFlags & 0x2037L) != 0) {
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (vm != null) {
                        // read vm.totastBool
                        vmTotastBool = vm.totastBool;
                    }
                    // Registering on every pass follows whichever field the current vm holds. With
                    // a null vm or field the slot is cleared, vmTotastBoolGet stays false and
                    // fileToast ends up GONE.
                    updateRegistration(0, vmTotastBool);


                    if (vmTotastBool != null) {
                        // read vm.totastBool.get()
                        vmTotastBoolGet = ViewDataBinding.safeUnbox(vmTotastBool.get());
                    }


                    if((dirtyFlags & 0x2021L) != 0) {
                        if(vmTotastBoolGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // read vm.totastBool.get() ? View.VISIBLE : View.GONE
                    vmTotastBoolFileToastVisibleGone = ((vmTotastBoolGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2022L) != 0) {

                    if (vm != null) {
                        // read vm.isShowTime
                        vmIsShowTime = vm.isShowTime;
                    }
                    updateRegistration(1, vmIsShowTime);


                    // safeUnbox turns a null Integer into 0. That value is later used directly as
                    // tvTime's visibility, and 0 equals View.VISIBLE, so the time shows when
                    // isShowTime holds nothing.
                    if (vmIsShowTime != null) {
                        // read vm.isShowTime.get()
                        vmIsShowTimeGet = ViewDataBinding.safeUnbox(vmIsShowTime.get());
                    }
            }
            // The commands are plain fields and are not observed, so they are re-read only when vm
            // itself is replaced or everything is invalidated.
            if ((dirtyFlags & 0x2020L) != 0) {

                    if (vm != null) {
                        // read vm.itemHeadLongClick
                        vmItemHeadLongClick = vm.itemHeadLongClick;
                        // read vm.itemLongClick
                        vmItemLongClick = vm.itemLongClick;
                        // read vm.btnClickDownload
                        vmBtnClickDownload = vm.btnClickDownload;
                        // read vm.headImgClick
                        vmHeadImgClick = vm.headImgClick;
                    }
            }
            if ((dirtyFlags & 0x2024L) != 0) {

                    if (vm != null) {
                        // read vm.showTime
                        vmShowTime = vm.showTime;
                    }
                    updateRegistration(2, vmShowTime);


                    if (vmShowTime != null) {
                        // read vm.showTime.get()
                        vmShowTimeGet = vmShowTime.get();
                    }
            }
            if ((dirtyFlags & 0x2030L) != 0) {

                    if (vm != null) {
                        // read vm.userName
                        vmUserName = vm.userName;
                    }
                    updateRegistration(4, vmUserName);


                    if (vmUserName != null) {
                        // read vm.userName.get()
                        vmUserNameGet = vmUserName.get();
                    }
            }
        }
        // 0x3fc8 covers the message bit 0x8, every message property bit from 0x40 to 0x1000, and
        // 0x2000.
        if ((dirtyFlags & 0x3fc8L) != 0) {
            if ((dirtyFlags & 0x2048L) != 0) {
                // With a null message the operation stays 0 before the REVERT comparison. A
                // reverted message hides the content container mboundView3 and shows tvNotiMsg in
                // its place.
                if (message != null) {
                    // read message.getOperation()
                    messageGetOperation = message.getOperation();
                }


                    // read (message.getOperation() == Contant.MessageOptType.REVERT)
                    messageGetOperationRevert = (messageGetOperation) == (Contant.MessageOptType.REVERT);
                if((dirtyFlags & 0x2048L) != 0) {
                    if(messageGetOperationRevert) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read (message.getOperation() == Contant.MessageOptType.REVERT) ? View.GONE : View.VISIBLE
                    messageGetOperationRevertMboundView3GoneVisible = ((messageGetOperationRevert) ? (View.GONE) : (View.VISIBLE));
                    // read (message.getOperation() == Contant.MessageOptType.REVERT) ? View.VISIBLE : View.GONE
                    messageGetOperationRevertTvNotiMsgVisibleGone = ((messageGetOperationRevert) ? (View.VISIBLE) : (View.GONE));
            }
            // All four transfer values are re-read when any one of them changes (mask 0x2f08),
            // because the progress adapter takes them together. A null message passes zeros.
            if ((dirtyFlags & 0x2f08L) != 0) {


                    if (message != null) {
                        // read message.getProcess()
                        messageProcess = message.getProcess();
                        // read message.getAttachFileTransferStatus()
                        messageAttachFileTransferStatus = message.getAttachFileTransferStatus();
                        // read message.getAttachFileTransferType()
                        messageAttachFileTransferType = message.getAttachFileTransferType();
                        // read message.getTotalSize()
                        messageTotalSize = message.getTotalSize();
                    }
            }
            // Sender and session type have no property bit, so they refresh only when the whole
            // message is replaced or everything is invalidated. Session type 1 hides tvName, and
            // any other value, including 0 for a null message, shows it.
            if ((dirtyFlags & 0x2008L) != 0) {


                    if (message != null) {
                        // read message.getFrom()
                        messageGetFrom = message.getFrom();
                        // read message.getSessionType()
                        sessionType = message.getSessionType();
                    }


                    // read (sessionType) == (1)
                    sessionTypeInt1 = (sessionType) == (1);
                if((dirtyFlags & 0x2008L) != 0) {
                    if(sessionTypeInt1) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read (sessionType) == (1) ? View.GONE : View.VISIBLE
                    sessionTypeInt1TvNameGoneVisible = ((sessionTypeInt1) ? (View.GONE) : (View.VISIBLE));
            }
            // Each link of the msgData, textMsg, text chain is null-checked, so a missing link
            // leaves the notice text null instead of throwing.
            if ((dirtyFlags & 0x2088L) != 0) {

                    if (message != null) {
                        // read message.getMsgData()
                        messageGetMsgData = message.getMsgData();
                    }


                    if (messageGetMsgData != null) {
                        // read message.getMsgData().getTextMsg()
                        messageGetMsgDataGetTextMsg = messageGetMsgData.getTextMsg();
                    }


                    if (messageGetMsgDataGetTextMsg != null) {
                        // read message.getMsgData().getTextMsg().getText()
                        messageGetMsgDataGetTextMsgGetText = messageGetMsgDataGetTextMsg.getText();
                    }
            }
            // A status of exactly 2 shows llError. Any other status, or 0 from a null message,
            // hides it.
            if ((dirtyFlags & 0x3008L) != 0) {


                    if (message != null) {
                        // read message.getStatus()
                        messageStatus = message.getStatus();
                    }


                    // read (message.getStatus()) == (2)
                    messageStatusInt2 = (messageStatus) == (2);
                if((dirtyFlags & 0x3008L) != 0) {
                    if(messageStatusInt2) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (message.getStatus()) == (2) ? View.VISIBLE : View.GONE
                    messageStatusInt2LlErrorVisibleGone = ((messageStatusInt2) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x2020L) != 0) {

            // The progress bar receives the item long-click and the download click, and the avatar
            // receives the head commands. With a null vm, null commands are passed.
            ViewAdapter.onLongClickCommand(this.cpbLoading, vmItemLongClick);
            ViewAdapter.onClickCommand(this.cpbLoading, vmBtnClickDownload, false);
            ViewAdapter.onLongClickCommand(this.ivAvatar, vmItemHeadLongClick);
            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
        }
        if ((dirtyFlags & 0x2f08L) != 0) {

            com.pelronor.uimchat.binding.adapter.CircularProgressBarViewAdapter.onBubbleImagebind(this.cpbLoading, message, messageAttachFileTransferType, messageAttachFileTransferStatus, messageTotalSize, messageProcess);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            this.fileToast.setVisibility(vmTotastBoolFileToastVisibleGone);
        }
        if ((dirtyFlags & 0x2008L) != 0) {

            // The avatar is loaded from the sender value and shares the 0x2008 mask with tvName's
            // visibility.
            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageGetFrom, 0, (java.lang.String)null);
            this.tvName.setVisibility(sessionTypeInt1TvNameGoneVisible);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.llError.setVisibility(messageStatusInt2LlErrorVisibleGone);
        }
        if ((dirtyFlags & 0x2048L) != 0) {

            this.mboundView3.setVisibility(messageGetOperationRevertMboundView3GoneVisible);
            this.tvNotiMsg.setVisibility(messageGetOperationRevertTvNotiMsgVisibleGone);
        }
        if ((dirtyFlags & 0x2030L) != 0) {

            // tvName takes its text from vm but its visibility from the message's session type, so
            // the two are refreshed under different masks.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x2088L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotiMsg, messageGetMsgDataGetTextMsgGetText);
        }
        if ((dirtyFlags & 0x2024L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((dirtyFlags & 0x2022L) != 0) {

            this.tvTime.setVisibility(vmIsShowTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.totastBool
        flag 1 (0x2L): vm.isShowTime
        flag 2 (0x4L): vm.showTime
        flag 3 (0x8L): message
        flag 4 (0x10L): vm.userName
        flag 5 (0x20L): vm
        flag 6 (0x40L): message.operation
        flag 7 (0x80L): message.msgData
        flag 8 (0x100L): message.process
        flag 9 (0x200L): message.attachFileTransferStatus
        flag 10 (0x400L): message.totalSize
        flag 11 (0x800L): message.attachFileTransferType
        flag 12 (0x1000L): message.status
        flag 13 (0x2000L): null
        flag 14 (0x4000L): (message.getStatus()) == (2) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): (message.getStatus()) == (2) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): vm.totastBool.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): vm.totastBool.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): (message.getOperation() == Contant.MessageOptType.REVERT) ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): (message.getOperation() == Contant.MessageOptType.REVERT) ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): (message.getSessionType()) == (1) ? View.GONE : View.VISIBLE
        flag 21 (0x200000L): (message.getSessionType()) == (1) ? View.GONE : View.VISIBLE
        flag 22 (0x400000L): (message.getOperation() == Contant.MessageOptType.REVERT) ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): (message.getOperation() == Contant.MessageOptType.REVERT) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
