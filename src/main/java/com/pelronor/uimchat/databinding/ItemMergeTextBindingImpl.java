/*
 * Keeps one merged-message text row in sync with a TextItemViewModel: setVm stores the model and
 * marks it dirty, and executeBindings then reads the model's observable mTransmitMsg and msgTime
 * fields and pushes the avatar, sender name, message text and time into the views. The model's two
 * ObservableFields are registered as local fields 0 and 1, so their change callbacks arrive
 * through onFieldChange and set their own dirty bits. mDirtyFlags is the shared state between
 * setters, change callbacks and executeBindings, and every access to it is synchronized on the
 * binding.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;

public class ItemMergeTextBindingImpl extends ItemMergeTextBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, so
     * rlHeader and vLine still get found.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rlHeader lands in slot 5 and vLine in slot 6, after the five tagged views in slots 0 to
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 5);
        sViewsWithIds.put(R.id.vLine, 6);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final com.pelronor.uimchat.widget.RoundAngleImageView mboundView1;

    public ItemMergeTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the five tagged views plus the two id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMergeTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots that updateRegistration uses (0 for
        // vm.mTransmitMsg, 1 for vm.msgTime); the casts pull the id-bearing views out of their
        // array slots.
        super(bindingComponent, root, 2
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent.setTag(null);
        this.tvDisplayName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value; bit 0x10 alone is enough
                // because every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setVm or an observable change, means a
            // rebind is still owed.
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
            setVm((com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.TextItemViewModel) variable);
        }
        else if (BR.transmitMsg == variableId) {
            setTransmitMsg((com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.TextItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is part of both the 0x15 and 0x16 masks, so a new model refreshes the
            // avatar, name, text and time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }
    public void setTransmitMsg(@Nullable com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg TransmitMsg) {
        // Only stores the value for getTransmitMsg; the views read the message through
        // vm.mTransmitMsg instead.
        this.mTransmitMsg = TransmitMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration, so slot 0 is
        // vm.mTransmitMsg and slot 1 is vm.msgTime; an unknown slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMTransmitMsg((android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg>) object, fieldId);
            case 1 :
                return onChangeVmMsgTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMTransmitMsg(android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> vmMTransmitMsg, int fieldId) {
        // An ObservableField reports a new value with BR._all, and only that id marks the field
        // dirty and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMsgTime(android.databinding.ObservableField<java.lang.String> vmMsgTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step, so a change arriving while the views
        // are updated sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMTransmitMsgNickName = null;
        java.lang.String vmMsgTime = null;
        com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.TextItemViewModel vm = mVm;
        java.lang.String vmMTransmitMsgMsgDataTextMsgText = null;
        int vmMTransmitMsgMsgTypeNumber = 0;
        java.lang.String vmMTransmitMsgAvatar = null;
        android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> vmMTransmitMsg = null;
        android.databinding.ObservableField<java.lang.String> vmMsgTime1 = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg vmMTransmitMsgGet = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgData vmMTransmitMsgMsgData = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgType vmMTransmitMsgMsgType = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TextMsg vmMTransmitMsgMsgDataTextMsg = null;

        // 0x17 joins the full-rebind bit, the vm bit and both field bits. For example, a msgTime
        // change alone leaves flags at 0x2, which passes this test and the 0x16 test but skips the
        // 0x15 message block.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                    if (vm != null) {
                        // read vm.mTransmitMsg
                        vmMTransmitMsg = vm.mTransmitMsg;
                    }
                    // Re-registers slot 0 on whatever field the current model holds, which moves
                    // the listener when vm is replaced; with a null vm a null is passed in.
                    updateRegistration(0, vmMTransmitMsg);


                    if (vmMTransmitMsg != null) {
                        // read vm.mTransmitMsg.get()
                        vmMTransmitMsgGet = vmMTransmitMsg.get();
                    }


                    // Each read is guarded, so with a null model, field or message the strings
                    // stay null and the type number stays 0.
                    if (vmMTransmitMsgGet != null) {
                        // read vm.mTransmitMsg.get().MsgType
                        vmMTransmitMsgMsgType = vmMTransmitMsgGet.getMsgType();
                        // read vm.mTransmitMsg.get().nickName
                        vmMTransmitMsgNickName = vmMTransmitMsgGet.getNickName();
                        // read vm.mTransmitMsg.get().avatar
                        vmMTransmitMsgAvatar = vmMTransmitMsgGet.getAvatar();
                        // read vm.mTransmitMsg.get().msgData
                        vmMTransmitMsgMsgData = vmMTransmitMsgGet.getMsgData();
                    }


                    if (vmMTransmitMsgMsgType != null) {
                        // read vm.mTransmitMsg.get().MsgType.Number
                        vmMTransmitMsgMsgTypeNumber = vmMTransmitMsgMsgType.getNumber();
                    }


                    if (vmMTransmitMsgMsgData != null) {
                        // read vm.mTransmitMsg.get().msgData.textMsg
                        vmMTransmitMsgMsgDataTextMsg = vmMTransmitMsgMsgData.getTextMsg();
                    }


                    if (vmMTransmitMsgMsgDataTextMsg != null) {
                        // read vm.mTransmitMsg.get().msgData.textMsg.text
                        vmMTransmitMsgMsgDataTextMsgText = vmMTransmitMsgMsgDataTextMsg.getText();
                    }
            }
            // Entered for the full-rebind, vm or msgTime bits (0x10, 0x4, 0x2).
            if ((dirtyFlags & 0x16L) != 0) {


                    if (vm != null) {
                        // read vm.msgTime
                        vmMsgTime1 = vm.msgTime;
                    }
                    updateRegistration(1, vmMsgTime1);


                    if (vmMsgTime1 != null) {
                        // read vm.msgTime.get()
                        vmMsgTime = vmMsgTime1.get();
                    }
            }
        }
        // Uses the same mask as the read block so views are only written when their values were
        // read in this pass.
        if ((dirtyFlags & 0x15L) != 0) {

            // The message type's protobuf number goes to the adapter along with the avatar, and 0
            // is passed when no message is present.
            HeadImageViewAdapter.onLoadHeadImage(this.mboundView1, vmMTransmitMsgAvatar, null, vmMTransmitMsgMsgTypeNumber);
            com.pelronor.uimchat.binding.adapter.TextViewAdapter.onEmojiTextbind(this.tvContent, vmMTransmitMsgMsgDataTextMsgText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayName, vmMTransmitMsgNickName);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Updates only the time view, for a change to vm, vm.msgTime or a full rebind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmMsgTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mTransmitMsg
        flag 1 (0x2L): vm.msgTime
        flag 2 (0x4L): vm
        flag 3 (0x8L): transmitMsg
        flag 4 (0x10L): null
    flag mapping end*/
}
