/*
 * Drives the image row. It maps the inflated views and records which inputs changed as bits in
 * mDirtyFlags. On each rebind it pushes the view model's message data into the avatar, image, name
 * and time views. Setting vm, or a change to its observed mTransmitMsg or msgTime field, sets
 * bits; executeBindings then takes and clears them under the lock and reruns only the blocks whose
 * mask overlaps them. The listeners on the two observable fields are re-registered during those
 * blocks, so they follow the fields of the current view model.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class ItemMergeImageBindingImpl extends ItemMergeImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no bound expression are located by id and placed in slots 5 and 6 of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlHeader, 5);
        sViewsWithIds.put(R.id.vLine, 6);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    /**
     * The avatar image, filled by HeadImageViewAdapter during executeBindings. It is kept only
     * here because the parent class has no field for it.
     */
    @NonNull
    private final com.pelronor.uimchat.widget.RoundAngleImageView mboundView1;

    public ItemMergeImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row's view tree into a 7-slot array. Slots 0-4 hold the views with
        // bound expressions and slots 5-6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMergeImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable-field listener slots: slot 0 is vm.mTransmitMsg and slot 1
        // is vm.msgTime, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Tags are cleared only on the views in slots 0-4; rlHeader and vLine were found by id and
        // keep theirs. setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent.setTag(null);
        this.tvDisplayName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with only bit 0x10, so the first pass is scheduled
        // right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is contained in masks 0x14, 0x15 and 0x16, so a single pass refreshes
                // every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a field change that has not run yet, means the views
            // are behind their inputs.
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
            setVm((com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.ImageItemViewModel) variable);
        }
        else if (BR.transmitMsg == variableId) {
            setTransmitMsg((com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller that the id names no variable of this layout, so nothing was
            // stored.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.ImageItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is part of all three masks. A new view model therefore reloads the click
            // command, the message data and the time, and re-points both field listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setTransmitMsg(@Nullable com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg TransmitMsg) {
        // Only stores the value; it sets no dirty bit and requests no rebind. The views take their
        // message data from vm.mTransmitMsg.
        this.mTransmitMsg = TransmitMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 for vm.mTransmitMsg and
        // 1 for vm.msgTime.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMTransmitMsg((android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg>) object, fieldId);
            case 1 :
                return onChangeVmMsgTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMTransmitMsg(android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> VmMTransmitMsg, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. Returning true lets the base class
        // schedule a rebind, and that pass reruns only the 0x15 blocks.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMsgTime(android.databinding.ObservableField<java.lang.String> VmMsgTime, int fieldId) {
        // Bit 0x2 appears only in mask 0x16, so a new time string rewrites tvTime and touches no
        // other view.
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
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving while views
            // are updated sets fresh bits for a later pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.ImageItemViewModel vm = mVm;
        java.lang.String vmMsgTimeGet = null;
        android.databinding.ObservableField<java.lang.String> vmMsgTime = null;
        android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> vmMTransmitMsg = null;
        java.lang.String androidDatabindingClassMsgPathJavaLangString = null;
        java.lang.String androidDatabindingClassUserNickNameJavaLangString = null;
        int androidDatabindingClassEnumUserTypeNumberInt = 0;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnOnItemOnClick = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgType androidDatabindingClassEnumMsgTypeTransmitMsgMsgType = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgData androidDatabindingClassEnumMsgDataTransmitMsgMsgData = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg androidDatabindingClassEnumUserTypeTransmitMsg = null;
        java.lang.String androidDatabindingClassEnumUserTypeTransmitMsgAvatar = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.ImageMsg androidDatabindingClassEnumMsgDataTransmitMsgMsgDataImageMsg = null;

        // Mask 0x14 is vm (0x4) plus invalidate-all (0x10). btnOnItemOnClick is a plain field, so
        // only a new view model can change it.
        if ((dirtyFlags & 0x14L) != 0) {



                if (vm != null) {
                    // read vm.btnOnItemOnClick
                    vmBtnOnItemOnClick = vm.btnOnItemOnClick;
                }
        }
        // Mask 0x15 adds bit 0x1, so this chain also runs when the observed message is replaced.
        // Every step is null-guarded: a missing vm, message, msgData or imageMsg leaves the later
        // values null, and the type number 0.
        if ((dirtyFlags & 0x15L) != 0) {



                if (vm != null) {
                    // read vm.mTransmitMsg
                    vmMTransmitMsg = vm.mTransmitMsg;
                }
                // Runs even when vmMTransmitMsg is null. This moves slot 0 off any earlier view
                // model's field, so stale changes no longer reach this row.
                updateRegistration(0, vmMTransmitMsg);


                if (vmMTransmitMsg != null) {
                    // read vm.mTransmitMsg.get()
                    androidDatabindingClassEnumUserTypeTransmitMsg = vmMTransmitMsg.get();
                }


                if (androidDatabindingClassEnumUserTypeTransmitMsg != null) {
                    // read vm.mTransmitMsg.get().msgType
                    androidDatabindingClassEnumMsgTypeTransmitMsgMsgType = androidDatabindingClassEnumUserTypeTransmitMsg.getMsgType();
                    // read vm.mTransmitMsg.get().nickName
                    androidDatabindingClassUserNickNameJavaLangString = androidDatabindingClassEnumUserTypeTransmitMsg.getNickName();
                    // read vm.mTransmitMsg.get().msgData
                    androidDatabindingClassEnumMsgDataTransmitMsgMsgData = androidDatabindingClassEnumUserTypeTransmitMsg.getMsgData();
                    // read vm.mTransmitMsg.get().avatar
                    androidDatabindingClassEnumUserTypeTransmitMsgAvatar = androidDatabindingClassEnumUserTypeTransmitMsg.getAvatar();
                }


                if (androidDatabindingClassEnumMsgTypeTransmitMsgMsgType != null) {
                    // read vm.mTransmitMsg.get().msgType.number
                    androidDatabindingClassEnumUserTypeNumberInt = androidDatabindingClassEnumMsgTypeTransmitMsgMsgType.getNumber();
                }


                if (androidDatabindingClassEnumMsgDataTransmitMsgMsgData != null) {
                    // read vm.mTransmitMsg.get().msgData.imageMsg
                    androidDatabindingClassEnumMsgDataTransmitMsgMsgDataImageMsg = androidDatabindingClassEnumMsgDataTransmitMsgMsgData.getImageMsg();
                }


                if (androidDatabindingClassEnumMsgDataTransmitMsgMsgDataImageMsg != null) {
                    // read vm.mTransmitMsg.get().msgData.imageMsg.path
                    androidDatabindingClassMsgPathJavaLangString = androidDatabindingClassEnumMsgDataTransmitMsgMsgDataImageMsg.getPath();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {



                if (vm != null) {
                    // read vm.msgTime
                    vmMsgTime = vm.msgTime;
                }
                // Slot 1 follows the current view model's msgTime in the same way that slot 0
                // follows mTransmitMsg.
                updateRegistration(1, vmMsgTime);


                if (vmMsgTime != null) {
                    // read vm.msgTime.get()
                    vmMsgTimeGet = vmMsgTime.get();
                }
        }
        // Uses the same mask as the read block, so these views get only values computed in this
        // pass. With vm null they receive null strings and a type number of 0.
        if ((dirtyFlags & 0x15L) != 0) {

            // The second string argument is null in this layout, so the avatar string and the
            // message type number are the only inputs that vary.
            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadHeadImage(this.mboundView1, androidDatabindingClassEnumUserTypeTransmitMsgAvatar, (java.lang.String) null, androidDatabindingClassEnumUserTypeNumberInt);
            com.pelronor.uimchat.binding.adapter.ImageViewAdapter.setImage(this.tvContent, androidDatabindingClassMsgPathJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayName, androidDatabindingClassUserNickNameJavaLangString);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The image's click handler is rebound only when vm changes; with vm null, a null
            // command is passed.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvContent, vmBtnOnItemOnClick, false);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Only the time label depends on msgTime; for example, a change that sets just 0x2
            // reaches this block and skips the two above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmMsgTimeGet);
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
