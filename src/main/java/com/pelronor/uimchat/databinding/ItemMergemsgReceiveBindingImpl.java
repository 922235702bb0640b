/*
 * Keeps one received merged-message row in step with a MergeMsgReceiveItemViewModel and a Message.
 * Setters and observable callbacks only set bits in mDirtyFlags under the object lock and ask for
 * a rebind. executeBindings later takes and clears those bits, reads only the values whose bits
 * are set, re-registers listeners on the view model's ObservableFields, and writes text,
 * visibility and click commands to the views. Each listener slot 0–7 given to updateRegistration
 * matches a case in onFieldChange and a bit in the flag map at the end of the class, so the three
 * must change together.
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

public class ItemMergemsgReceiveBindingImpl extends ItemMergemsgReceiveBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that mapBindings finds by resource id rather than by binding tag; the number is their
     * slot in the bindings array, so vLine lands in bindings[11] and is passed last to super.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vLine, 11);
        sViewsWithIds.put(R.id.pbSending, 12);
        sViewsWithIds.put(R.id.llError, 13);
        sViewsWithIds.put(R.id.ivError, 14);
        sViewsWithIds.put(R.id.tvRetry, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the merged-content block; its visibility is switched off when the message operation
     * equals REVERT.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * mapBindings walks root and fills a 16-entry array, slots 0–15, which covers the highest
     * index 15 used for tvRetry.
     */
    public ItemMergemsgReceiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMergemsgReceiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of listener slots, matching cases 0–7 in onFieldChange; each view is
        // cast from the slot mapBindings gave it.
        super(bindingComponent, root, 8
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            );
        // Clears the tag each bound view carried so mapBindings could find it, leaving the view's
        // tag free for other use.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mergemsgTv.setTag(null);
        this.tvMergeMsgSeesion1.setTag(null);
        this.tvMergeMsgSeesion2.setTag(null);
        this.tvMergeMsgSeesion3.setTag(null);
        this.tvMergeMsgTitle.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is flag 11, and every mask tested in executeBindings contains it, so this
                // one bit alone makes every branch run; plain assignment is enough because it
                // already covers all other bits.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so a freshly built binding reports pending
            // work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vm or message, so a caller can tell this layout does
        // not use that variable; an object of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.MergeMsgReceiveItemViewModel) variable);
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
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.MergeMsgReceiveItemViewModel Vm) {
        // The field is assigned before the bit is set so the next pass reads the new view model.
        // 0x100 is in every vm mask (0x901, 0x902, 0x900 and so on), so each vm-derived view and
        // command is re-read. The view model itself is not registered as an observable, only its
        // fields are.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Registers the new Message in slot 6 so its property changes reach onChangeMessage; this
        // replaces the listener on any earlier message.
        updateRegistration(6, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by listener slot to the handler for that source; true means the change set a
        // dirty bit and needs a rebind, and an unknown slot gives false.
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
                return onChangeVmShowTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmMergeMsg3((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeMessage((com.pelronor.uimchat.service.model.Message) object, fieldId);
            case 7 :
                return onChangeVmUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMergeMsg1(android.databinding.ObservableField<java.lang.String> VmMergeMsg1, int fieldId) {
        // Only a whole-object change (BR._all) counts, which is how ObservableField reports set;
        // any other field id is ignored.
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
    private boolean onChangeVmShowTime(android.databinding.ObservableField<java.lang.String> VmShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMergeMsg3(android.databinding.ObservableField<java.lang.String> VmMergeMsg3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Splits Message changes so only affected views refresh: BR._all sets 0x40 and touches every
     * message mask, BR.operation sets 0x200 which only mask 0xa40 tests (revert visibility), and
     * BR.msgData sets 0x400 which only mask 0xc40 tests (notice text). A change to sender or
     * session type alone raises no bit unless it comes as BR._all.
     */
    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.msgData) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserName(android.databinding.ObservableField<java.lang.String> VmUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives during the pass sets fresh
        // bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> VmMergeMsg1 = null;
        java.lang.String VmMergeMsg1Get = null;
        android.databinding.ObservableField<java.lang.String> VmTitle = null;
        java.lang.String VmTitleGet = null;
        android.databinding.ObservableField<java.lang.Integer> VmIsShowTime = null;
        java.lang.Integer VmIsShowTimeGet = null;
        int SafeUnboxVmIsShowTimeGet = 0;
        com.pelronor.uimcore.binding.command.BindingCommand VmHeadImgClickCommand = null;
        com.pelronor.uimcore.binding.command.BindingCommand VmItemHeadLongClickCommand = null;
        com.pelronor.uimcore.binding.command.BindingCommand VmItemClickCommand = null;
        com.pelronor.uimcore.binding.command.BindingCommand VmItemLongClickCommand = null;
        android.databinding.ObservableField<java.lang.String> VmMergeMsg2 = null;
        java.lang.String VmMergeMsg2Get = null;
        android.databinding.ObservableField<java.lang.String> VmShowTime = null;
        java.lang.String VmShowTimeGet = null;
        android.databinding.ObservableField<java.lang.String> VmMergeMsg3 = null;
        java.lang.String VmMergeMsg3Get = null;
        android.databinding.ObservableField<java.lang.String> VmUserName = null;
        java.lang.String VmUserNameGet = null;
        int messageOperation = 0;
        boolean messageOperationRevert = false;
        int messageOperationRevertViewGONEViewVISIBLE = 0;
        int messageOperationRevertViewVISIBLEViewGONE = 0;
        java.lang.String messageFrom = null;
        int messageSessionType = 0;
        boolean messageSessionTypeInt1 = false;
        int messageSessionTypeInt1ViewGONEViewVISIBLE = 0;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgData messageMsgData = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TextMsg messageMsgDataTextMsg = null;
        java.lang.String messageMsgDataTextMsgText = null;
        // Reads both variables once into locals so the whole pass works on one pair even if a
        // setter runs meanwhile.
        com.pelronor.uimchat.service.model.Message message = mMessage;
        com.pelronor.uimchat.ui.session.message.MergeMsgReceiveItemViewModel vm = mVm;

        // 0x9bf joins flags 0–5 and 7 (the vm fields), 8 (vm replaced) and 11 (invalidate all), so
        // this block runs on any vm-side change.
        if ((dirtyFlags & 0x9bfL) != 0) {
            // 0x901 is the mergeMsg1 bit 0x1 plus vm 0x100 plus 0x800; a set on mergeMsg1 re-reads
            // only this field and skips the other vm reads.
            if ((dirtyFlags & 0x901L) != 0) {
                if (vm != null) {
                    // read vm.mergeMsg1
                    VmMergeMsg1 = vm.mergeMsg1;
                }
                // Called even when VmMergeMsg1 is null so a replaced or missing field drops the
                // listener on the old one; slot 0 matches case 0 in onFieldChange.
                updateRegistration(0, VmMergeMsg1);

                if (VmMergeMsg1 != null) {
                    // read vm.mergeMsg1.get()
                    VmMergeMsg1Get = VmMergeMsg1.get();
                }
            }
            if ((dirtyFlags & 0x902L) != 0) {
                if (vm != null) {
                    // read vm.title
                    VmTitle = vm.title;
                }
                updateRegistration(1, VmTitle);

                if (VmTitle != null) {
                    // read vm.title.get()
                    VmTitleGet = VmTitle.get();
                }
            }
            // isShowTime holds a View visibility constant for tvTime; a null field or value
            // unboxes to 0, which is View.VISIBLE, so tvTime then shows.
            if ((dirtyFlags & 0x904L) != 0) {
                if (vm != null) {
                    // read vm.isShowTime
                    VmIsShowTime = vm.isShowTime;
                }
                updateRegistration(2, VmIsShowTime);

                if (VmIsShowTime != null) {
                    // read vm.isShowTime.get()
                    VmIsShowTimeGet = VmIsShowTime.get();
                }

                // vm.isShowTime holds the visibility value of tvTime
                SafeUnboxVmIsShowTimeGet = ViewDataBinding.safeUnbox(VmIsShowTimeGet);
            }
            // Commands are plain fields with no listener, so they refresh only when vm itself is
            // replaced or everything is invalidated (0x900).
            if ((dirtyFlags & 0x900L) != 0) {
                if (vm != null) {
                    // read vm.headImgClick
                    VmHeadImgClickCommand = vm.headImgClick;
                    // read vm.itemHeadLongClick
                    VmItemHeadLongClickCommand = vm.itemHeadLongClick;
                    // read vm.itemClick
                    VmItemClickCommand = vm.itemClick;
                    // read vm.itemLongClick
                    VmItemLongClickCommand = vm.itemLongClick;
                }
            }
            if ((dirtyFlags & 0x908L) != 0) {
                if (vm != null) {
                    // read vm.mergeMsg2
                    VmMergeMsg2 = vm.mergeMsg2;
                }
                updateRegistration(3, VmMergeMsg2);

                if (VmMergeMsg2 != null) {
                    // read vm.mergeMsg2.get()
                    VmMergeMsg2Get = VmMergeMsg2.get();
                }
            }
            if ((dirtyFlags & 0x910L) != 0) {
                if (vm != null) {
                    // read vm.showTime
                    VmShowTime = vm.showTime;
                }
                updateRegistration(4, VmShowTime);

                if (VmShowTime != null) {
                    // read vm.showTime.get()
                    VmShowTimeGet = VmShowTime.get();
                }
            }
            if ((dirtyFlags & 0x920L) != 0) {
                if (vm != null) {
                    // read vm.mergeMsg3
                    VmMergeMsg3 = vm.mergeMsg3;
                }
                updateRegistration(5, VmMergeMsg3);

                if (VmMergeMsg3 != null) {
                    // read vm.mergeMsg3.get()
                    VmMergeMsg3Get = VmMergeMsg3.get();
                }
            }
            if ((dirtyFlags & 0x980L) != 0) {
                if (vm != null) {
                    // read vm.userName
                    VmUserName = vm.userName;
                }
                updateRegistration(7, VmUserName);

                if (VmUserName != null) {
                    // read vm.userName.get()
                    VmUserNameGet = VmUserName.get();
                }
            }
        }
        // 0xe40 joins the message bit 0x40, operation 0x200, msgData 0x400 and invalidate 0x800.
        if ((dirtyFlags & 0xe40L) != 0) {
            // With a null message the operation stays 0 and is compared to REVERT as it is.
            if ((dirtyFlags & 0xa40L) != 0) {
                if (message != null) {
                    // read message.getOperation()
                    messageOperation = message.getOperation();
                }

                // read message.getOperation() == Contant.MessageOptType.REVERT
                messageOperationRevert = messageOperation == Contant.MessageOptType.REVERT;
                if (messageOperationRevert) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }

                // a revoked message shows only the notice text
                messageOperationRevertViewGONEViewVISIBLE = messageOperationRevert ? android.view.View.GONE : android.view.View.VISIBLE;
                messageOperationRevertViewVISIBLEViewGONE = messageOperationRevert ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Sender and session type have no bit of their own, so they refresh only with a
            // whole-message change or invalidate (0x840).
            if ((dirtyFlags & 0x840L) != 0) {
                if (message != null) {
                    // read message.getFrom()
                    messageFrom = message.getFrom();
                    // read message.getSessionType()
                    messageSessionType = message.getSessionType();
                }

                // read message.getSessionType() == 1
                messageSessionTypeInt1 = messageSessionType == 1;
                if (messageSessionTypeInt1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

                // the sender name is hidden when the session type is 1
                messageSessionTypeInt1ViewGONEViewVISIBLE = messageSessionTypeInt1 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Each link of the chain is null-checked, so a missing message, msgData or textMsg
            // leaves the text null instead of throwing.
            if ((dirtyFlags & 0xc40L) != 0) {
                if (message != null) {
                    // read message.getMsgData()
                    messageMsgData = message.getMsgData();
                }
                if (messageMsgData != null) {
                    // read message.getMsgData().getTextMsg()
                    messageMsgDataTextMsg = messageMsgData.getTextMsg();
                }
                if (messageMsgDataTextMsg != null) {
                    // read message.getMsgData().getTextMsg().getText()
                    messageMsgDataTextMsgText = messageMsgDataTextMsg.getText();
                }
            }
        }
        // The avatar gets the head click and long-click commands and mergemsgTv gets the item
        // ones; both pairs are bound again only when vm is replaced or everything is invalidated.
        if ((dirtyFlags & 0x900L) != 0) {
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.ivAvatar, VmItemHeadLongClickCommand);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAvatar, VmHeadImgClickCommand, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.mergemsgTv, VmItemLongClickCommand);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mergemsgTv, VmItemClickCommand, false);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // The avatar is loaded from the sender id in the message, so it refreshes with message
            // bits rather than vm bits.
            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, 0, (java.lang.String)null);
            this.tvName.setVisibility(messageSessionTypeInt1ViewGONEViewVISIBLE);
        }
        // The two values are opposites, so exactly one of the merged-content block and tvNotiMsg
        // is visible.
        if ((dirtyFlags & 0xa40L) != 0) {
            this.mboundView3.setVisibility(messageOperationRevertViewGONEViewVISIBLE);
            this.tvNotiMsg.setVisibility(messageOperationRevertViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeMsgSeesion1, VmMergeMsg1Get);
        }
        if ((dirtyFlags & 0x908L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeMsgSeesion2, VmMergeMsg2Get);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeMsgSeesion3, VmMergeMsg3Get);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeMsgTitle, VmTitleGet);
        }
        if ((dirtyFlags & 0x980L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, VmUserNameGet);
        }
        // tvNotiMsg always takes the text-message body, although it is shown only when the
        // operation equals REVERT.
        if ((dirtyFlags & 0xc40L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotiMsg, messageMsgDataTextMsgText);
        }
        if ((dirtyFlags & 0x910L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, VmShowTimeGet);
        }
        if ((dirtyFlags & 0x904L) != 0) {
            // Sets visibility separately from the text, so a time value is kept even while the
            // view is hidden.
            this.tvTime.setVisibility(SafeUnboxVmIsShowTimeGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mergeMsg1
        flag 1 (0x2L): vm.title
        flag 2 (0x4L): vm.isShowTime
        flag 3 (0x8L): vm.mergeMsg2
        flag 4 (0x10L): vm.showTime
        flag 5 (0x20L): vm.mergeMsg3
        flag 6 (0x40L): message
        flag 7 (0x80L): vm.userName
        flag 8 (0x100L): vm
        flag 9 (0x200L): message.operation
        flag 10 (0x400L): message.msgData
        flag 11 (0x800L): null
        flag 12 (0x1000L): message.operation != Contant.MessageOptType.REVERT
        flag 13 (0x2000L): message.operation == Contant.MessageOptType.REVERT
        flag 14 (0x4000L): message.sessionType != 1
        flag 15 (0x8000L): message.sessionType == 1
        flag 16 (0x10000L): message.operation != Contant.MessageOptType.REVERT
        flag 17 (0x20000L): message.operation == Contant.MessageOptType.REVERT
    flag mapping end*/
}
