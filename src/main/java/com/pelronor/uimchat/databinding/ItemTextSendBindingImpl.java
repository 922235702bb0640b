/*
 * Binds a sent text chat message row by pushing a Message and a TextSendItemViewModel into its
 * views: avatar, name, time, text, read-state label, error row and a notice text for reverted
 * messages. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and recomputes only the views
 * whose inputs are marked. The low bits name the inputs: 0x1 isShowTime, 0x2 showTime, 0x4
 * message, 0x8 userName, 0x10 vm, 0x20 to 0x100 single message properties and 0x200 a full
 * refresh. Listener slots 0 to 3, registered during binding, route observable changes back through
 * onFieldChange.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.TextSendItemViewModel;

public class ItemTextSendBindingImpl extends ItemTextSendBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions get fixed slots 9, 10 and 11 in the bindings
     * array; the other slots are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRetry, 9);
        sViewsWithIds.put(R.id.ivError, 10);
        sViewsWithIds.put(R.id.pbSending, 11);
    }
    /**
     * Slot 0 is not handed to the superclass, so the row's outer LinearLayout is held here only so
     * its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 4 is also kept locally; it shows the read or unread label with its color, and it is
     * visible only for status 1 with session type 1.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks the root view and fills a 12-element array, which the private constructor
     * then spreads over the view fields.
     */
    public ItemTextSendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemTextSendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable listener slots used by updateRegistration (0
        // isShowTime, 1 showTime, 2 message, 3 userName); each array index here must match the
        // slot mapBindings assigned to that view.
        super(bindingComponent, root, 4
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // The layout tags used to locate bound views are cleared once the views have been
        // captured.
        this.ivAvatar.setTag(null);
        this.llError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvText.setTag(null);
        this.tvTime.setTag(null);
        // Attaches this binding to the root view before invalidateAll schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x200 is enough because every update mask in executeBindings
                // includes 0x200, so one pass recomputes every view; assigning instead of OR-ing
                // drops pending bits that this pass covers anyway.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic BR variable id to its typed setter and returns false for ids this
     * layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((TextSendItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model itself gets no change listener; only its observable fields are registered
     * during executeBindings. Replacing it therefore goes through this setter, and bit 0x10 is in
     * every vm mask, so all vm-derived views refresh.
     */
    public void setVm(@Nullable TextSendItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setMessage(@Nullable Message Message) {
        // Moves the slot 2 listener onto the new Message so that its property notifications reach
        // onChangeMessage.
        updateRegistration(2, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class to schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsShowTime((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmShowTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMessage((Message) object, fieldId);
            case 3 :
                return onChangeVmUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsShowTime(android.databinding.ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        // Any notification from this field marks 0x1, so only tvTime's visibility is recomputed.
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
    /**
     * Maps each property id to its own bit so only the affected views rebind. For example,
     * BR.status sets 0x100, which matches mask 0x304 and refreshes llError and the slot 4 label
     * visibility but no text. Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeMessage(Message Message, int fieldId) {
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
        else if (fieldId == BR.unReadStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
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
        // Taking the snapshot and clearing it under the lock means changes that arrive while views
        // update set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmIsShowTimeInt = 0;
        android.databinding.ObservableField<java.lang.Integer> vmIsShowTime = null;
        java.lang.String vmShowTimeGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmHeadImgClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnRepeat = null;
        com.pelronor.uimchat.ui.session.message.TextSendItemViewModel vm = mVm;
        com.pelronor.uimchat.service.model.Message message = mMessage;
        int opreatType = 0;
        boolean messageOperationRevert = false;
        int messageOperationViewGONEViewVISIBLE = 0;
        int messageOperationViewVISIBLEViewGONE = 0;
        int messageReadStatusInt = 0;
        boolean messageReadStatusInt1 = false;
        int messageReadStatusInt1Color = 0;
        java.lang.String messageReadStatusInt1Str = null;
        int statusInt = 0;
        boolean statusGetInt1 = false;
        int messageStatusViewGONVisible = 0;
        int sessionTypeGetInt = 0;
        boolean messageSessionTypeInt1 = false;
        boolean messageStatusSessionTypeInt1 = false;
        int messageStatusSessionTypeViewVISIBLEViewGONE = 0;
        java.lang.String messageFromGet = null;
        java.lang.String vmUserNameGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmItemLongClick = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TextMsg messageMsgDataTextMsg = null;
        android.databinding.ObservableField<java.lang.String> vmShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmUserName = null;
        java.lang.String messageMsgDataTextMsgTextGet = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgData messageMsgData = null;

        // 0x21b gathers every bit that feeds vm-derived values: 0x1, 0x2, 0x8, 0x10 and 0x200.
        if ((dirtyFlags & 0x21bL) != 0) {


            if ((dirtyFlags & 0x211L) != 0) {

                    // read vmIsShowTime
                    vmIsShowTime = null;
                if ((dirtyFlags & 0x211L) != 0) {
                    if(vm != null) {
                        // read vm.isShowTime
                        vmIsShowTime = vm.isShowTime;
                    }
                    // Re-registering slot 0 on each pass keeps the listener on the field object
                    // held by the current vm. With no vm or an empty field, safeUnbox yields 0.
                    updateRegistration(0, vmIsShowTime);


                    // read vm.isShowTime.get()
                    vmIsShowTimeInt = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
                }
            }
            // The three commands are plain reads with no listeners, so they change only when vm is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x210L) != 0) {

                    // read vm.headImgClick
                    vmHeadImgClick = null;
                    // read vm.btnRepeat
                    vmBtnRepeat = null;
                    // read vm.itemLongClick
                    vmItemLongClick = null;
                if ((dirtyFlags & 0x210L) != 0) {
                    if(vm != null) {
                        // read vm.headImgClick
                        vmHeadImgClick = vm.headImgClick;
                        // read vm.btnRepeat
                        vmBtnRepeat = vm.btnRepeat;
                        // read vm.itemLongClick
                        vmItemLongClick = vm.itemLongClick;
                    }
                }
            }
            if ((dirtyFlags & 0x212L) != 0) {

                    // read vmShowTime
                    vmShowTime = null;
                if ((dirtyFlags & 0x212L) != 0) {
                    if(vm != null) {
                        // read vm.showTime
                        vmShowTime = vm.showTime;
                    }
                    // Slot 1 follows the showTime field of the current vm, like slot 0 above.
                    updateRegistration(1, vmShowTime);


                    // read vm.showTime.get()
                    vmShowTimeGet = vmShowTime != null ? vmShowTime.get() : null;
                }
            }
            if ((dirtyFlags & 0x218L) != 0) {

                    // read vmUserName
                    vmUserName = null;
                if ((dirtyFlags & 0x218L) != 0) {
                    if(vm != null) {
                        // read vm.userName
                        vmUserName = vm.userName;
                    }
                    // Slot 3 follows the userName field of the current vm.
                    updateRegistration(3, vmUserName);


                    // read vm.userName.get()
                    vmUserNameGet = vmUserName != null ? vmUserName.get() : null;
                }
            }
        }
        // 0x3e4 gathers the message bits: 0x4, 0x20, 0x40, 0x80, 0x100 and 0x200.
        if ((dirtyFlags & 0x3e4L) != 0) {


            // With operation REVERT, textLayout becomes GONE and tvNotiMsg VISIBLE. Any other
            // value, including 0 for a null message, gives the reverse. The high bits set below
            // only record which branch was taken and are not tested later.
            if ((dirtyFlags & 0x224L) != 0) {

                    // read message.operation
                    opreatType = message != null ? message.getOperation() : 0;

                    // read message.operation == MessageOptType.REVERT
                    messageOperationRevert = (opreatType) == (Contant.MessageOptType.REVERT);
                if((dirtyFlags & 0x224L) != 0) {
                    if(messageOperationRevert) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read message.operation == MessageOptType.REVERT ? View.GONE : View.VISIBLE
                    messageOperationViewGONEViewVISIBLE = ((messageOperationRevert) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read message.operation == MessageOptType.REVERT ? View.VISIBLE : View.GONE
                    messageOperationViewVISIBLEViewGONE = ((messageOperationRevert) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // message.from has no property bit of its own, so it is re-read only when the message
            // is replaced or on a full refresh.
            if ((dirtyFlags & 0x204L) != 0) {

                    // read message.from
                    messageFromGet = null;
                if ((dirtyFlags & 0x204L) != 0) {
                    if(message != null) {
                        // read message.from
                        messageFromGet = message.getFrom();
                    }
                }
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    // read message.msgData
                    messageMsgData = null;
                    // read message.msgData.textMsg
                    messageMsgDataTextMsg = null;
                    // read message.msgData.textMsg.text
                    messageMsgDataTextMsgTextGet = null;
                if ((dirtyFlags & 0x244L) != 0) {
                    // Each step is null-guarded, so a message without msgData or textMsg leaves
                    // the notice text null.
                    if(message != null) {
                        // read message.msgData
                        messageMsgData = message.getMsgData();
                    }
                    if(messageMsgData != null) {
                        // read message.msgData.textMsg
                        messageMsgDataTextMsg = messageMsgData.getTextMsg();
                    }
                    if(messageMsgDataTextMsg != null) {
                        // read message.msgData.textMsg.text
                        messageMsgDataTextMsgTextGet = messageMsgDataTextMsg.getText();
                    }
                }
            }
            // unReadStatus 1 picks icon_hover_gray_color and the readed string; any other value,
            // including 0 for a null message, picks icon_hover_bule_color and unreaded. Both
            // resources are looked up through the slot 4 view.
            if ((dirtyFlags & 0x284L) != 0) {

                    // read message.unReadStatus
                    messageReadStatusInt = message != null ? message.getUnReadStatus() : 0;

                    // read (message.unReadStatus) == (1)
                    messageReadStatusInt1 = (messageReadStatusInt) == (1);
                if((dirtyFlags & 0x284L) != 0) {
                    if(messageReadStatusInt1) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read (message.unReadStatus) == (1) ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
                    messageReadStatusInt1Color = messageReadStatusInt1 ? getColorFromResource(mboundView4, R.color.icon_hover_gray_color) : getColorFromResource(mboundView4, R.color.icon_hover_bule_color);
                    // read (message.unReadStatus) == (1) ? @string/readed : @string/unreaded
                    messageReadStatusInt1Str = messageReadStatusInt1 ? mboundView4.getResources().getString(R.string.readed) : mboundView4.getResources().getString(R.string.unreaded);
            }
            // Status 1 hides llError and any other value shows it. Status 1 also sets bit 0x20000,
            // which the next block tests so that sessionType is read only in that case.
            if ((dirtyFlags & 0x304L) != 0) {

                    // read message.status
                    statusInt = message != null ? message.getStatus() : 0;

                    // read (message.status) == (1)
                    statusGetInt1 = (statusInt) == (1);
                if((dirtyFlags & 0x304L) != 0) {
                    if(statusGetInt1) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read (message.status) == (1) ? View.GONE : View.VISIBLE
                    messageStatusViewGONVisible = ((statusGetInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // only evaluated when message.status == 1
        if ((dirtyFlags & 0x20000L) != 0) {

                // read message.sessionType
                sessionTypeGetInt = message != null ? message.getSessionType() : 0;

                // read (message.sessionType) == (1)
                messageSessionTypeInt1 = (sessionTypeGetInt) == (1);
        }

        // The slot 4 label is VISIBLE only when status is 1 and sessionType is 1; for example,
        // status 1 with sessionType 2 gives GONE. sessionType has no bit, so its changes show only
        // on message replace, status change or full refresh.
        if ((dirtyFlags & 0x304L) != 0) {

                // read (message.status) == (1) ? (message.sessionType) == (1) : false
                messageStatusSessionTypeInt1 = ((statusGetInt1) ? (messageSessionTypeInt1) : (false));
            if((dirtyFlags & 0x304L) != 0) {
                if(messageStatusSessionTypeInt1) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read (message.status) == (1) && (message.sessionType) == (1) ? View.VISIBLE : View.GONE
                messageStatusSessionTypeViewVISIBLEViewGONE = ((messageStatusSessionTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The avatar and chat text are driven by the Message object as a whole, so message
        // property events do not redo them; only a new message or a full refresh does.
        if ((dirtyFlags & 0x204L) != 0) {

            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFromGet, 0, (String)null);
            com.pelronor.uimchat.binding.adapter.TextViewAdapter.onAitTextbind(this.tvText, message);
        }
        // Command bindings are reapplied whenever vm changes; a null vm passes null commands.
        if ((dirtyFlags & 0x210L) != 0) {

            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llError, vmBtnRepeat, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvText, vmItemLongClick);
        }
        // Both visibilities derive from status, so they share the 0x304 mask.
        if ((dirtyFlags & 0x304L) != 0) {

            this.llError.setVisibility(messageStatusViewGONVisible);
            this.mboundView4.setVisibility(messageStatusSessionTypeViewVISIBLEViewGONE);
        }
        // Label text and color come from the same unReadStatus test and are updated together.
        if ((dirtyFlags & 0x284L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, messageReadStatusInt1Str);
            this.mboundView4.setTextColor(messageReadStatusInt1Color);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            this.textLayout.setVisibility(messageOperationViewGONEViewVISIBLE);
            this.tvNotiMsg.setVisibility(messageOperationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotiMsg, messageMsgDataTextMsgTextGet);
        }
        // Only invalidateAll sets 0x200, so onChatTextbind runs at creation and on full refreshes,
        // never on single-field updates.
        if ((dirtyFlags & 0x200L) != 0) {

            com.pelronor.uimchat.binding.adapter.TextViewAdapter.onChatTextbind(this.tvText, true);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The isShowTime integer is used directly as a visibility value; a null vm or empty
            // field unboxes to 0, which is View.VISIBLE.
            this.tvTime.setVisibility(vmIsShowTimeInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
