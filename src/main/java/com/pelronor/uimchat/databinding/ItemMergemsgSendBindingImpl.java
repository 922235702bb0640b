/*
 * Binds one sent merged-message chat row to a MergeMsgSendItemViewModel and a Message. The view
 * model's observable fields fill the title, up to three preview lines, the sender name and the
 * time, and its commands handle taps. Message properties drive the avatar, the error area, the
 * read label and the swap between the message body and the notice text. setVm, setMessage and the
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, reads only the values whose bits are set, and then writes to the views.
 */
package com.pelronor.uimchat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

/**
 * Dirty bits 0x1 to 0x100 match local field ids 0 to 8 (id n sets 1 << n). 0x200 marks a new vm,
 * 0x400 to 0x2000 mark single message properties, and 0x4000 forces a full rebind. Higher bits
 * exist only in executeBindings' local copy, where they record which way a condition went.
 */
public class ItemMergemsgSendBindingImpl extends ItemMergemsgSendBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expression, so mapBindings finds them by id. Each
        // number is the view's slot in the bindings array, 13 to 16, after the bound views in
        // slots 0 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRetry, 13);
        sViewsWithIds.put(R.id.ivError, 14);
        sViewsWithIds.put(R.id.pbSending, 15);
        sViewsWithIds.put(R.id.vLine, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView3 and tvNotiMsg are given opposite visibilities from message.operation, so only
     * one of them is on screen.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * mboundView4 shows the read or unread label; its text, color and visibility all come from the
     * message.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemMergemsgSendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into 17 slots, one per view this binding touches or keeps. The
        // slot order must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemMergemsgSendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, local ids 0 to 8, used by updateRegistration and
        // onFieldChange. The bindings entries are passed by position, so their order must match
        // the superclass constructor's parameters.
        super(bindingComponent, root, 9
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[16]
            );
        // Clears the tags that mapBindings used to find the bound views, so they are not left on
        // the views.
        this.ivAvatar.setTag(null);
        this.llError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mergemsgTv.setTag(null);
        this.tvMergeMsgSeesion1.setTag(null);
        this.tvMergeMsgSeesion2.setTag(null);
        this.tvMergeMsgSeesion3.setTag(null);
        this.tvMergeMsgTitle.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind with bit 0x4000, which is part of every vm and message mask.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits, because 0x4000 alone
                // already makes every block recompute.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set only by a field callback, means the views lag behind
            // the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller can tell the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.MergeMsgSendItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.MergeMsgSendItemViewModel Vm) {
        // The vm object itself is not registered, so new values come in only through its fields'
        // callbacks or another setVm. Bit 0x200 is in every vm mask, so all vm-driven views are
        // recomputed.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Registering the message in slot 7 routes its property notifications to onFieldChange
        // case 7. Passing null drops the old listener. Bit 0x80 is in every message mask.
        updateRegistration(7, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks for a rebind;
        // false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMergeMsg1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIsShowTime((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmMergeMsg2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmMsgList((android.databinding.ObservableArrayList<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg>) object, fieldId);
            case 5 :
                return onChangeVmShowTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmMergeMsg3((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeMessage((com.pelronor.uimchat.service.model.Message) object, fieldId);
            case 8 :
                return onChangeVmUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMergeMsg1(android.databinding.ObservableField<java.lang.String> VmMergeMsg1, int fieldId) {
        // Only BR._all counts as a change for these fields; any other id is ignored and no rebind
        // is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitle(android.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowTime(android.databinding.ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMergeMsg2(android.databinding.ObservableField<java.lang.String> VmMergeMsg2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting 0x10 reruns the size checks that decide which preview lines are visible.
     */
    private boolean onChangeVmMsgList(android.databinding.ObservableArrayList<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> VmMsgList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTime(android.databinding.ObservableField<java.lang.String> VmShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMergeMsg3(android.databinding.ObservableField<java.lang.String> VmMergeMsg3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
        // A whole-object notification sets 0x80 and redoes every message-driven view. A single
        // property sets only its own bit. For example, BR.status sets 0x2000 and reruns only the
        // 0x6080 work: llError visibility and the read label's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.msgData) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.unReadStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserName(android.databinding.ObservableField<java.lang.String> VmUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock means a change that arrives while views
        // are being written sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMergeMsg1Get = null;
        // vm and message are read once into locals, so the whole pass works on one pair even if a
        // setter runs meanwhile.
        com.pelronor.uimchat.ui.session.message.MergeMsgSendItemViewModel vm = mVm;
        java.lang.String msgDataTextMsgText = null;
        com.pelronor.uimchat.service.model.Message message = mMessage;
        java.lang.String vmTitleGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmItemLongClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmHeadImgClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnRepeat = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmItemClick = null;
        java.lang.String vmMergeMsg2Get = null;
        boolean vmMsgListSizeGt1 = false;
        java.lang.String vmShowTimeGet = null;
        java.lang.String vmMergeMsg3Get = null;
        java.lang.String vmUserNameGet = null;
        android.databinding.ObservableArrayList<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> vmMsgList = null;
        boolean vmMsgListSizeGt2 = false;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgData messageMsgData = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TextMsg msgDataTextMsg = null;
        java.lang.String messageFrom = null;
        int vmMsgListSize = 0;
        int messageOperation = 0;
        boolean messageOperationRevert = false;
        int messageUnReadStatus = 0;
        boolean messageUnReadStatusInt1 = false;
        int vmMsgListSizeGt2ViewVisibleViewGone = 0;
        int vmMsgListSizeGt1ViewVisibleViewGone = 0;
        java.lang.Integer vmIsShowTimeGetBoxed = null;
        int vmIsShowTimeGet = 0;
        int messageStatusInt2ViewVisibleViewGone = 0;
        java.lang.String messageUnReadStatusInt1ReadedUnreaded = null;
        int messageUnReadStatusInt1GrayColorBlueColor = 0;
        int messageOperationRevertViewGoneViewVisible = 0;
        int messageOperationRevertViewVisibleViewGone = 0;
        int messageSessionType = 0;
        boolean messageSessionTypeInt1 = false;
        int messageStatus = 0;
        boolean messageStatusInt2 = false;
        boolean messageStatusInt1 = false;
        boolean messageSessionTypeInt1MessageStatusInt1 = false;
        int messageSessionTypeInt1MessageStatusInt1ViewVisibleViewGone = 0;
        android.databinding.ObservableField<java.lang.String> vmMergeMsg1 = null;
        android.databinding.ObservableField<java.lang.String> vmTitle = null;
        android.databinding.ObservableField<java.lang.Integer> vmIsShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmMergeMsg2 = null;
        android.databinding.ObservableField<java.lang.String> vmShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmMergeMsg3 = null;
        android.databinding.ObservableField<java.lang.String> vmUserName = null;

        // 0x437f is every vm bit plus 0x4000 (0x80 is left out), so no vm field is read when only
        // message bits are set.
        if ((dirtyFlags & 0x437fL) != 0) {

            if ((dirtyFlags & 0x4201L) != 0) {

                    // With a null vm the field stays null, updateRegistration drops slot 0's
                    // listener, and the preview text becomes null.
                    if (vm != null) {
                        // read vm.mergeMsg1
                        vmMergeMsg1 = vm.mergeMsg1;
                    }
                    // Registering on every pass moves the listener to whatever field object vm
                    // holds now, so a replaced field is still observed.
                    updateRegistration(0, vmMergeMsg1);

                    if (vmMergeMsg1 != null) {
                        // read vm.mergeMsg1.get()
                        vmMergeMsg1Get = vmMergeMsg1.get();
                    }
            }
            if ((dirtyFlags & 0x4202L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.title;
                    }
                    updateRegistration(1, vmTitle);

                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
            }
            if ((dirtyFlags & 0x4204L) != 0) {

                    if (vm != null) {
                        // read vm.isShowTime
                        vmIsShowTime = vm.isShowTime;
                    }
                    updateRegistration(2, vmIsShowTime);

                    if (vmIsShowTime != null) {
                        // read vm.isShowTime.get()
                        vmIsShowTimeGetBoxed = vmIsShowTime.get();
                    }
                    // safeUnbox turns a null Integer into 0. The value is used directly as a
                    // visibility, so a null isShowTime leaves tvTime VISIBLE (0).
                    vmIsShowTimeGet = android.databinding.ViewDataBinding.safeUnbox(vmIsShowTimeGetBoxed);
            }
            // The four commands are plain fields, not observables, so they are read again only on
            // a new vm or a full rebind.
            if ((dirtyFlags & 0x4200L) != 0) {

                    if (vm != null) {
                        // read vm.headImgClick
                        vmHeadImgClick = vm.headImgClick;
                        // read vm.itemClick
                        vmItemClick = vm.itemClick;
                        // read vm.btnRepeat
                        vmBtnRepeat = vm.btnRepeat;
                        // read vm.itemLongClick
                        vmItemLongClick = vm.itemLongClick;
                    }
            }
            if ((dirtyFlags & 0x4208L) != 0) {

                    if (vm != null) {
                        // read vm.mergeMsg2
                        vmMergeMsg2 = vm.mergeMsg2;
                    }
                    updateRegistration(3, vmMergeMsg2);

                    if (vmMergeMsg2 != null) {
                        // read vm.mergeMsg2.get()
                        vmMergeMsg2Get = vmMergeMsg2.get();
                    }
            }
            if ((dirtyFlags & 0x4210L) != 0) {

                    if (vm != null) {
                        // read vm.msgList
                        vmMsgList = vm.msgList;
                    }
                    updateRegistration(4, vmMsgList);

                    // A null list counts as size 0. Example: size 2 gives Gt1 true and Gt2 false,
                    // so the second preview line shows and the third is GONE. Size 3 shows both
                    // lines; size 0 or 1 hides both.
                    if (vmMsgList != null) {
                        // read vm.msgList.size()
                        vmMsgListSize = vmMsgList.size();
                    }

                    // read vm.msgList.size() > 2
                    vmMsgListSizeGt2 = vmMsgListSize > 2;
                    // read vm.msgList.size() > 1
                    vmMsgListSizeGt1 = vmMsgListSize > 1;
                if((dirtyFlags & 0x4210L) != 0) {
                    if(vmMsgListSizeGt2) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x4210L) != 0) {
                    if(vmMsgListSizeGt1) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read vm.msgList.size() > 2 ? View.VISIBLE : View.GONE
                    vmMsgListSizeGt2ViewVisibleViewGone = ((vmMsgListSizeGt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.msgList.size() > 1 ? View.VISIBLE : View.GONE
                    vmMsgListSizeGt1ViewVisibleViewGone = ((vmMsgListSizeGt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4220L) != 0) {

                    if (vm != null) {
                        // read vm.showTime
                        vmShowTime = vm.showTime;
                    }
                    updateRegistration(5, vmShowTime);

                    if (vmShowTime != null) {
                        // read vm.showTime.get()
                        vmShowTimeGet = vmShowTime.get();
                    }
            }
            if ((dirtyFlags & 0x4240L) != 0) {

                    if (vm != null) {
                        // read vm.mergeMsg3
                        vmMergeMsg3 = vm.mergeMsg3;
                    }
                    updateRegistration(6, vmMergeMsg3);

                    if (vmMergeMsg3 != null) {
                        // read vm.mergeMsg3.get()
                        vmMergeMsg3Get = vmMergeMsg3.get();
                    }
            }
            if ((dirtyFlags & 0x4300L) != 0) {

                    if (vm != null) {
                        // read vm.userName
                        vmUserName = vm.userName;
                    }
                    updateRegistration(8, vmUserName);

                    if (vmUserName != null) {
                        // read vm.userName.get()
                        vmUserNameGet = vmUserName.get();
                    }
            }
        }
        // 0x7c80 covers the message object bit, its four property bits and 0x4000.
        if ((dirtyFlags & 0x7c80L) != 0) {

            // Example: an operation equal to REVERT hides mboundView3 and shows tvNotiMsg; any
            // other value does the reverse. A null message gives operation 0.
            if ((dirtyFlags & 0x4480L) != 0) {

                    if (message != null) {
                        // read message.operation
                        messageOperation = message.getOperation();
                    }

                    // read message.operation == Contant.MessageOptType.REVERT
                    messageOperationRevert = (messageOperation) == (com.pelronor.uimchat.constant.Contant.MessageOptType.REVERT);
                if((dirtyFlags & 0x4480L) != 0) {
                    if(messageOperationRevert) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read message.operation == Contant.MessageOptType.REVERT ? View.VISIBLE : View.GONE
                    messageOperationRevertViewVisibleViewGone = ((messageOperationRevert) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read message.operation == Contant.MessageOptType.REVERT ? View.GONE : View.VISIBLE
                    messageOperationRevertViewGoneViewVisible = ((messageOperationRevert) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // No single-property bit covers from, so the sender is read again only for a new or
            // wholly changed message or a full rebind.
            if ((dirtyFlags & 0x4080L) != 0) {

                    if (message != null) {
                        // read message.from
                        messageFrom = message.getFrom();
                    }
            }
            // Each step of message.msgData.textMsg.text is null-checked, so a missing link leaves
            // tvNotiMsg's text null.
            if ((dirtyFlags & 0x4880L) != 0) {

                    if (message != null) {
                        // read message.msgData
                        messageMsgData = message.getMsgData();
                    }

                    if (messageMsgData != null) {
                        // read message.msgData.textMsg
                        msgDataTextMsg = messageMsgData.getTextMsg();
                    }

                    if (msgDataTextMsg != null) {
                        // read message.msgData.textMsg.text
                        msgDataTextMsgText = msgDataTextMsg.getText();
                    }
            }
            // Example: unReadStatus 1 gives the readed string in gray; any other value, including
            // 0 from a null message, gives unreaded in blue. Color and string are resolved through
            // mboundView4's resources.
            if ((dirtyFlags & 0x5080L) != 0) {

                    if (message != null) {
                        // read message.unReadStatus
                        messageUnReadStatus = message.getUnReadStatus();
                    }

                    // read message.unReadStatus == 1
                    messageUnReadStatusInt1 = (messageUnReadStatus) == (1);
                if((dirtyFlags & 0x5080L) != 0) {
                    if(messageUnReadStatusInt1) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    // read message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
                    messageUnReadStatusInt1GrayColorBlueColor = ((messageUnReadStatusInt1) ? (getColorFromResource(this.mboundView4, R.color.icon_hover_gray_color)) : (getColorFromResource(this.mboundView4, R.color.icon_hover_bule_color)));
                    // read message.unReadStatus == 1 ? @string/readed : @string/unreaded
                    messageUnReadStatusInt1ReadedUnreaded = ((messageUnReadStatusInt1) ? (this.mboundView4.getResources().getString(R.string.readed)) : (this.mboundView4.getResources().getString(R.string.unreaded)));
            }
            // sessionType is read together with status. onChangeMessage has no bit for
            // sessionType, so it is read again only on a status change, a whole-message change or
            // a full rebind.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (message != null) {
                        // read message.sessionType
                        messageSessionType = message.getSessionType();
                        // read message.status
                        messageStatus = message.getStatus();
                    }

                    // read message.sessionType == 1
                    messageSessionTypeInt1 = (messageSessionType) == (1);
                    // read message.status == 2
                    messageStatusInt2 = (messageStatus) == (2);
                // 0x40000000 marks sessionType == 1 and gates the status == 1 check below.
                if((dirtyFlags & 0x6080L) != 0) {
                    if(messageSessionTypeInt1) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x6080L) != 0) {
                    if(messageStatusInt2) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read message.status == 2 ? View.VISIBLE : View.GONE
                    messageStatusInt2ViewVisibleViewGone = ((messageStatusInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // message.status is only compared when the session type is 1
        if ((dirtyFlags & 0x40000000L) != 0) {

                // read message.status == 1
                messageStatusInt1 = (messageStatus) == (1);
        }

        // Example: sessionType 1 with status 1 makes the read label visible. sessionType 1 with
        // status 2 hides the label and shows llError. Any other sessionType hides the label
        // whatever the status.
        if ((dirtyFlags & 0x6080L) != 0) {

                // read message.sessionType == 1 ? message.status == 1 : false
                messageSessionTypeInt1MessageStatusInt1 = ((messageSessionTypeInt1) ? (messageStatusInt1) : (false));
            if((dirtyFlags & 0x6080L) != 0) {
                if(messageSessionTypeInt1MessageStatusInt1) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read message.sessionType == 1 ? message.status == 1 : false ? View.VISIBLE : View.GONE
                messageSessionTypeInt1MessageStatusInt1ViewVisibleViewGone = ((messageSessionTypeInt1MessageStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Loads the avatar from the sender value; the remaining arguments are fixed values.
        if ((dirtyFlags & 0x4080L) != 0) {

            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, 0, (java.lang.String)null);
        }
        // Commands are rebound together: the avatar tap, the tap on llError, and the tap and long
        // press on the merged message body.
        if ((dirtyFlags & 0x4200L) != 0) {

            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
            ViewAdapter.onClickCommand(this.llError, vmBtnRepeat, false);
            ViewAdapter.onLongClickCommand(this.mergemsgTv, vmItemLongClick);
            ViewAdapter.onClickCommand(this.mergemsgTv, vmItemClick, false);
        }
        // Both visibilities depend on message.status, so they share the 0x6080 mask.
        if ((dirtyFlags & 0x6080L) != 0) {

                this.llError.setVisibility(messageStatusInt2ViewVisibleViewGone);
                this.mboundView4.setVisibility(messageSessionTypeInt1MessageStatusInt1ViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x4480L) != 0) {

            // Both values come from one REVERT test in the same pass, so the body and the notice
            // never show together.
            this.mboundView3.setVisibility(messageOperationRevertViewGoneViewVisible);
            this.tvNotiMsg.setVisibility(messageOperationRevertViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5080L) != 0) {

            // Text and color come from the same unReadStatus test, so they always change together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, messageUnReadStatusInt1ReadedUnreaded);
            this.mboundView4.setTextColor(messageUnReadStatusInt1GrayColorBlueColor);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            // A null vm or field sets null text here, which clears the line.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeMsgSeesion1, vmMergeMsg1Get);
        }
        if ((dirtyFlags & 0x4208L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeMsgSeesion2, vmMergeMsg2Get);
        }
        if ((dirtyFlags & 0x4210L) != 0) {

            this.tvMergeMsgSeesion2.setVisibility(vmMsgListSizeGt1ViewVisibleViewGone);
            this.tvMergeMsgSeesion3.setVisibility(vmMsgListSizeGt2ViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x4240L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeMsgSeesion3, vmMergeMsg3Get);
        }
        if ((dirtyFlags & 0x4202L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeMsgTitle, vmTitleGet);
        }
        if ((dirtyFlags & 0x4300L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x4880L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotiMsg, msgDataTextMsgText);
        }
        if ((dirtyFlags & 0x4220L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((dirtyFlags & 0x4204L) != 0) {

            // The stored Integer is passed straight to setVisibility, so it acts as a View
            // visibility constant.
            this.tvTime.setVisibility(vmIsShowTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
