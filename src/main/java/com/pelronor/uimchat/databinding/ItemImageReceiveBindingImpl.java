/*
 * Binds a received image message row to an image view model and an observable Message. Setters and
 * field listeners set bits in mDirtyFlags and request a rebind; executeBindings takes the bits,
 * reads only the values whose masks match, and updates the views. Message changes are split by
 * property (operation, msgData, status, process, totalSize) into separate bits, so a progress
 * update redraws only the bubble image. The flag mapping at the end of the class names each bit.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class ItemImageReceiveBindingImpl extends ItemImageReceiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have ids but no expressions, placing llError, ivError and tvRetry at
     * slots 8, 9 and 10 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llError, 8);
        sViewsWithIds.put(R.id.ivError, 9);
        sViewsWithIds.put(R.id.tvRetry, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * An inner container whose visibility is the inverse of tvNotiMsg's, chosen by whether the
     * message operation is REVERT.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ItemImageReceiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the eight tagged views (0 to 7) and the three id-only views (8 to
        // 10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemImageReceiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 matches the four cases of onFieldChange: isShowTime, showTime, message and
        // userName.
        super(bindingComponent, root, 4
            , (com.pelronor.uimchat.widget.BubbleImageView) bindings[7]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[6]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the tagged views. The three id-only views keep their ids.
        this.bivPic.setTag(null);
        this.gifPic.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is in every mask that executeBindings tests, so the first pass after
                // this call updates every view. Plain assignment drops any earlier pending bits.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning some change has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the vm and message ids, and false for any other id.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.ImageReceiveItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.ImageReceiveItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 appears in 0x411, 0x410, 0x412 and 0x418, so a new view model rereads its
            // fields and commands, but the message-only branches stay skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Registers slot 2 on the new message before storing it, so its property changes come back
        // through onChangeMessage case 2.
        updateRegistration(2, Message);
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x4 is in every message mask (0x424, 0x784, 0x404, 0x444), so a new message
            // refreshes all message-driven views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slots passed to updateRegistration: 0 isShowTime, 1 showTime, 2
        // message, 3 userName.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsShowTime((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmShowTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMessage((com.pelronor.uimchat.service.model.Message) object, fieldId);
            case 3 :
                return onChangeVmUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsShowTime(android.databinding.ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTime(android.databinding.ObservableField<java.lang.String> VmShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
        // Maps each reported property to its own bit. For example, BR.status sets 0x80, which only
        // the 0x784 mask tests, so just the bubble image adapter runs again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.msgData) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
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
        else if (fieldId == BR.totalSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property id is ignored and no rebind follows.
        return false;
    }
    private boolean onChangeVmUserName(android.databinding.ObservableField<java.lang.String> VmUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the bits and clears them under the lock, so changes made during the pass
        // set new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when vm or message is null: 0 for numbers, false for booleans, null for
        // references.
        int vmIsShowTimeGetValue = 0;
        java.lang.String vmShowTimeGetValue = null;
        java.lang.String vmUserNameGetValue = null;
        android.databinding.ObservableField<java.lang.Integer> vmIsShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmUserName = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnClickShowBigImage = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmHeadImgClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmItemHeadLongClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmItemLongClick = null;
        int messageOperation = 0;
        boolean messageOperationEqualsMessageOptTypeREVERT = false;
        int messageOperationEqualsMessageOptTypeREVERTViewGONEViewVISIBLE = 0;
        int messageOperationEqualsMessageOptTypeREVERTViewVISIBLEViewGONE = 0;
        long messageProcess = 0;
        int messageStatus = 0;
        long messageTotalSize = 0;
        boolean messageStatusNotEquals1 = false;
        java.lang.String messageFrom = null;
        int messageSessionType = 0;
        boolean messageSessionTypeEquals1 = false;
        int messageSessionTypeEquals1ViewGONEViewVISIBLE = 0;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgData messageMsgData = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TextMsg messageMsgDataTextMsg = null;
        java.lang.String messageMsgDataTextMsgText = null;
        com.pelronor.uimchat.ui.session.message.ImageReceiveItemViewModel vm = mVm;
        com.pelronor.uimchat.service.model.Message message = mMessage;

        // 0x41b joins the view model masks, so the vm reads are skipped when only message bits are
        // set.
        if ((dirtyFlags & 0x41bL) != 0) {


            if ((dirtyFlags & 0x411L) != 0) {

                    if (vm != null) {
                        // read vm.isShowTime
                        vmIsShowTime = vm.isShowTime;
                    }
                    // Moves slot 0's listener to the current isShowTime field, which may be null
                    // when vm is null.
                    updateRegistration(0, vmIsShowTime);


                    // read safeUnbox(vm.isShowTime.get())
                    vmIsShowTimeGetValue = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
            }
            if ((dirtyFlags & 0x410L) != 0) {

                    // The four commands are plain fields with no listener, so they are read again
                    // only when vm itself changes or everything is invalidated.
                    if (vm != null) {
                        // read vm.btnClickShowBigImage
                        vmBtnClickShowBigImage = vm.btnClickShowBigImage;
                        // read vm.headImgClick
                        vmHeadImgClick = vm.headImgClick;
                        // read vm.itemHeadLongClick
                        vmItemHeadLongClick = vm.itemHeadLongClick;
                        // read vm.itemLongClick
                        vmItemLongClick = vm.itemLongClick;
                    }
            }
            if ((dirtyFlags & 0x412L) != 0) {

                    if (vm != null) {
                        // read vm.showTime
                        vmShowTime = vm.showTime;
                    }
                    updateRegistration(1, vmShowTime);


                    if (vmShowTime != null) {
                        // read vm.showTime.get()
                        vmShowTimeGetValue = vmShowTime.get();
                    }
            }
            if ((dirtyFlags & 0x418L) != 0) {

                    if (vm != null) {
                        // read vm.userName
                        vmUserName = vm.userName;
                    }
                    // Slot 3 tracks userName, so a set() on it marks 0x8 and rewrites tvName only.
                    updateRegistration(3, vmUserName);


                    if (vmUserName != null) {
                        // read vm.userName.get()
                        vmUserNameGetValue = vmUserName.get();
                    }
            }
        }
        // 0x7e4 joins the message masks: the message bit, the five property bits and the
        // invalidate bit.
        if ((dirtyFlags & 0x7e4L) != 0) {


            if ((dirtyFlags & 0x424L) != 0) {

                    // With a null message, operation stays 0 and the comparison runs against that
                    // default.
                    if (message != null) {
                        // read message.operation
                        messageOperation = message.getOperation();
                    }


                        // read message.operation == .REVERT
                        messageOperationEqualsMessageOptTypeREVERT = messageOperation == com.pelronor.uimchat.constant.Contant.MessageOptType.REVERT;
                if((dirtyFlags & 0x424L) != 0) {
                    if(messageOperationEqualsMessageOptTypeREVERT) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read message.operation == .REVERT ? View.GONE : View.VISIBLE
                    messageOperationEqualsMessageOptTypeREVERTViewGONEViewVISIBLE = ((messageOperationEqualsMessageOptTypeREVERT) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read message.operation == .REVERT ? View.VISIBLE : View.GONE
                    messageOperationEqualsMessageOptTypeREVERTViewVISIBLEViewGONE = ((messageOperationEqualsMessageOptTypeREVERT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x784L) != 0) {

                    // The three values are read together because the bubble adapter takes them as
                    // one call.
                    if (message != null) {
                        // read message.process
                        messageProcess = message.getProcess();
                        // read message.status
                        messageStatus = message.getStatus();
                        // read message.totalSize
                        messageTotalSize = message.getTotalSize();
                    }


                        // read message.status != 1
                        messageStatusNotEquals1 = messageStatus != 1;
            }
            if ((dirtyFlags & 0x404L) != 0) {

                    // from and sessionType are read only on a new message or a full invalidate,
                    // because no property bit covers them.
                    if (message != null) {
                        // read message.from
                        messageFrom = message.getFrom();
                        // read message.sessionType
                        messageSessionType = message.getSessionType();
                    }


                        // read message.sessionType == 1
                        messageSessionTypeEquals1 = messageSessionType == 1;
                if((dirtyFlags & 0x404L) != 0) {
                    if(messageSessionTypeEquals1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read message.sessionType == 1 ? View.GONE : View.VISIBLE
                    messageSessionTypeEquals1ViewGONEViewVISIBLE = ((messageSessionTypeEquals1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x444L) != 0) {

                    // Every step of the chain msgData, textMsg, text is null-checked, so a missing
                    // part leaves the text null.
                    if (message != null) {
                        // read message.msgData
                        messageMsgData = message.getMsgData();
                    }


                    if (messageMsgData != null) {
                        // read message.msgData.textMsg
                        messageMsgDataTextMsg = messageMsgData.getTextMsg();
                    }


                    if (messageMsgDataTextMsg != null) {
                        // read message.msgData.textMsg.text
                        messageMsgDataTextMsgText = messageMsgDataTextMsg.getText();
                    }
            }
        }

        // Attaches the same long-click and click commands to both image views, and separate head
        // commands to the avatar.
        if ((dirtyFlags & 0x410L) != 0) {

            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.bivPic, vmItemLongClick);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bivPic, vmBtnClickShowBigImage, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.gifPic, vmItemLongClick);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.gifPic, vmBtnClickShowBigImage, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.ivAvatar, vmItemHeadLongClick);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
        }
        if ((dirtyFlags & 0x784L) != 0) {

            // Runs when status, process, totalSize or the message changes; false here means status
            // is 1.
            com.pelronor.uimchat.binding.adapter.BubbleImageViewAdapter.onBubbleImagebind(this.bivPic, messageStatusNotEquals1, messageTotalSize, messageProcess);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            // The avatar is loaded from the sender id; the 0 and null arguments are fixed in this
            // binding.
            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, 0, (java.lang.String) null);
            this.tvName.setVisibility(messageSessionTypeEquals1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x424L) != 0) {

            // Both visibilities come from one REVERT test, so exactly one of the two views is
            // visible.
            this.mboundView3.setVisibility(messageOperationEqualsMessageOptTypeREVERTViewGONEViewVISIBLE);
            this.tvNotiMsg.setVisibility(messageOperationEqualsMessageOptTypeREVERTViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x418L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmUserNameGetValue);
        }
        if ((dirtyFlags & 0x444L) != 0) {

            // Rewritten on a msgData change or a new message, and shown only when tvNotiMsg is
            // visible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotiMsg, messageMsgDataTextMsgText);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGetValue);
        }
        // The stored integer is applied directly as tvTime's visibility, so it must be a View
        // visibility constant.
        if ((dirtyFlags & 0x411L) != 0) {

            this.tvTime.setVisibility(vmIsShowTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isShowTime
        flag 1 (0x2L): vm.showTime
        flag 2 (0x4L): message
        flag 3 (0x8L): vm.userName
        flag 4 (0x10L): vm
        flag 5 (0x20L): message.operation
        flag 6 (0x40L): message.msgData
        flag 7 (0x80L): message.status
        flag 8 (0x100L): message.process
        flag 9 (0x200L): message.totalSize
        flag 10 (0x400L): null
        flag 11 (0x800L): message.operation != .REVERT
        flag 12 (0x1000L): message.operation == .REVERT
        flag 13 (0x2000L): message.sessionType != 1
        flag 14 (0x4000L): message.sessionType == 1
        flag 15 (0x8000L): message.operation != .REVERT
        flag 16 (0x10000L): message.operation == .REVERT
    flag mapping end*/
}
