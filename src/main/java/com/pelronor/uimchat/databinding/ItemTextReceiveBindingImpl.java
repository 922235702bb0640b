/*
 * Keeps a received text chat item in sync with a TextReceiveItemViewModel and a Message. Setters
 * and change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, reads only the inputs whose bits are set and writes only the views they feed.
 * The message is observed as a whole, and three ObservableFields of the view model are observed as
 * well. A reverted message swaps the bubble for a notice line, and session type 1 hides the sender
 * name.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.binding.adapter.TextViewAdapter;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.message.TextReceiveItemViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemTextReceiveBindingImpl extends ItemTextReceiveBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions, placed at slots 7 to 10 of the bindings array so
     * they can still be handed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pbSending, 7);
        sViewsWithIds.put(R.id.llError, 8);
        sViewsWithIds.put(R.id.ivError, 9);
        sViewsWithIds.put(R.id.tvRetry, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The bubble container at binding slot 3. It is hidden whenever the message's operation equals
     * REVERT.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // one bit per observed field or variable; all bits set until the first binding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root into an 11-slot array: slots 0 to 6 come from tagged views with
     * expressions, and slots 7 to 10 come from sViewsWithIds.
     */
    public ItemTextReceiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTextReceiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed slots: 0 isShowTime, 1 showTime, 2 message, 3 userName.
        // These match the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once mapping has used them to find the views. setRootTag ties root to
        // this binding so that later lookups on the same root find it.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvText.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // This makes the first executeBindings run every branch, because every mask it tests
        // includes 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // It assigns rather than ORs, because 0x80 alone already reaches every branch of
                // executeBindings.
                mDirtyFlags = 0x80L;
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
        // A false result tells the caller that the id is neither vm nor message, so this layout
        // ignores it.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.TextReceiveItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.TextReceiveItemViewModel Vm) {
        // vm itself is not registered. Its fields are registered in executeBindings, so replacing
        // vm moves slots 0, 1 and 3 to the new fields on the next pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Registering slot 2 routes the message's property changes through onFieldChange case 2,
        // and passing null drops the old listener. The store comes after it so that
        // executeBindings sees the new message.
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
        // A true result makes the base class schedule a rebind. An unknown slot returns false and
        // the change is ignored.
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
        // An ObservableField reports its changes as BR._all, so only that id marks the field
        // dirty.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.msgData) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextReceiveItemViewModel vm = mVm;
        Message message = mMessage;
        int vmIsShowTimeGetValue = 0;
        String vmShowTimeGetValue = null;
        String vmUserNameGetValue = null;
        BindingCommand vmHeadImgClickCOMMAND = null;
        BindingCommand vmItemHeadLongClickCOMMAND = null;
        BindingCommand vmItemLongClickCOMMAND = null;
        String messageFrom = null;
        int messageSessionType = 0;
        String msgDataTextMsgText = null;
        int tvNameVisibility = 0;
        int mboundView3Visibility = 0;
        int tvNotiMsgVisibility = 0;

        // Bits: 0x1 isShowTime, 0x2 showTime, 0x4 message, 0x8 userName, 0x10 vm, 0x20 msgData,
        // 0x40 operation, 0x80 full refresh. 0x9b is 0x80, 0x10, 0x8, 0x2 and 0x1, the bits that
        // touch the view model.
        if ((dirtyFlags & 0x9bL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                ObservableField<Integer> vmIsShowTime = null;
                if (vm != null) {
                    vmIsShowTime = vm.isShowTime;
                }
                // A null vm registers null, which drops any listener left on the previous model's
                // field.
                updateRegistration(0, vmIsShowTime);
                // safeUnbox turns a null field or value into 0, which is View.VISIBLE, so the time
                // stays shown when there is no value.
                vmIsShowTimeGetValue = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
            }
            if ((dirtyFlags & 0x90L) != 0) {
                if (vm != null) {
                    vmHeadImgClickCOMMAND = vm.headImgClick;
                    vmItemHeadLongClickCOMMAND = vm.itemHeadLongClick;
                    vmItemLongClickCOMMAND = vm.itemLongClick;
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                ObservableField<String> vmShowTime = null;
                if (vm != null) {
                    vmShowTime = vm.showTime;
                }
                updateRegistration(1, vmShowTime);
                if (vmShowTime != null) {
                    vmShowTimeGetValue = vmShowTime.get();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableField<String> vmUserName = null;
                if (vm != null) {
                    vmUserName = vm.userName;
                }
                updateRegistration(3, vmUserName);
                if (vmUserName != null) {
                    vmUserNameGetValue = vmUserName.get();
                }
            }
        }
        // 0xe4 is 0x80, 0x40, 0x20 and 0x4, the bits that touch the message.
        if ((dirtyFlags & 0xe4L) != 0) {
            if ((dirtyFlags & 0xc4L) != 0) {
                // A null message is compared as operation 0.
                boolean messageReverted = (message != null ? message.getOperation() : 0) == Contant.MessageOptType.REVERT;
                if (messageReverted) {
                    dirtyFlags |= 0x200L | 0x2000L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x1000L;
                }
                // a reverted message shows the notice line instead of the bubble
                mboundView3Visibility = messageReverted ? View.GONE : View.VISIBLE;
                tvNotiMsgVisibility = messageReverted ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x84L) != 0) {
                // With a null message, messageFrom stays null and sessionType stays 0, so the name
                // remains visible.
                if (message != null) {
                    messageFrom = message.getFrom();
                    messageSessionType = message.getSessionType();
                }
                boolean singleSession = messageSessionType == 1;
                if (singleSession) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
                // session type 1 hides the sender name
                tvNameVisibility = singleSession ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                // Each link of the msgData and textMsg chain is checked, so any missing part
                // leaves the notice text null.
                BaseDefine.MsgData messageMsgData = null;
                if (message != null) {
                    messageMsgData = message.getMsgData();
                }
                BaseDefine.TextMsg messageMsgDataTextMsg = null;
                if (messageMsgData != null) {
                    messageMsgDataTextMsg = messageMsgData.getTextMsg();
                }
                if (messageMsgDataTextMsg != null) {
                    msgDataTextMsgText = messageMsgDataTextMsg.getText();
                }
            }
        }
        if ((dirtyFlags & 0x90L) != 0) {
            ViewAdapter.onLongClickCommand(this.ivAvatar, vmItemHeadLongClickCOMMAND);
            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClickCOMMAND
                , false);
            ViewAdapter.onLongClickCommand(this.tvText, vmItemLongClickCOMMAND);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The avatar, name visibility and bubble text are refreshed only when the message is
            // replaced or fully invalidated (0x84), not on msgData or operation changes.
            HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, messageSessionType, (String) null);
            this.tvName.setVisibility(tvNameVisibility);
            TextViewAdapter.onAitTextbind(this.tvText, message);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.tvNotiMsg.setVisibility(tvNotiMsgVisibility);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, vmUserNameGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The notice line always gets the message's text, though it is visible only for
            // reverted messages.
            TextViewBindingAdapter.setText(this.tvNotiMsg, msgDataTextMsgText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The mask is 0x80 alone, so this runs only after construction or invalidateAll, never
            // on a variable or field change.
            TextViewAdapter.onChatTextbind(this.tvText, true);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGetValue);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The Integer in isShowTime goes straight to setVisibility, so it must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.tvTime.setVisibility(vmIsShowTimeGetValue);
        }
    }
}
