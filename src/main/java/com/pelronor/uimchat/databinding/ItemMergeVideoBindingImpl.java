/*
 * Keeps one merged-message video row in sync with a VideoItemViewModel: it shows the sender avatar
 * and name, the video thumbnail, the video time text and the message time, and attaches the
 * model's click command to the thumbnail row. The model's three ObservableFields, vedioTime,
 * mTransmitMsg and msgTime, are registered as local slots 0, 1 and 2, and their change callbacks
 * set dirty bits 0x1, 0x2 and 0x4. setVm sets 0x8 and invalidateAll sets 0x20, and executeBindings
 * takes and clears these bits under the binding's lock and updates only the views whose mask
 * matches.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;

public class ItemMergeVideoBindingImpl extends ItemMergeVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rlHeader goes to slot 7 and vLine to slot 8, after the seven tagged views in slots 0 to
        // 6.
        sViewsWithIds.put(R.id.rlHeader, 7);
        sViewsWithIds.put(R.id.vLine, 8);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final com.pelronor.uimchat.widget.RoundAngleImageView mboundView1;
    /**
     * Row that receives the model's item click command.
     */
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView4;
    /**
     * Shows the video thumbnail image.
     */
    @NonNull
    private final com.pelronor.uimchat.widget.RoundAngleImageView mboundView5;
    /**
     * Shows the video time text.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemMergeVideoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the seven tagged views and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMergeVideoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the observable slots 0, 1 and 2 used by updateRegistration.
        super(bindingComponent, root, 3
            , (com.zhy.autolayout.AutoLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.zhy.autolayout.AutoLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDisplayName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask below, so this forces a full refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from a setter, a field change or invalidateAll is still pending.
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
            setVm((com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.VideoItemViewModel) variable);
        }
        else if (BR.transmitMsg == variableId) {
            setTransmitMsg((com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg) variable);
        }
        else {
            // Unknown variable ids leave the binding unchanged and report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.VideoItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in all four sub-masks, so a new model rereads every field and the click
            // command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setTransmitMsg(@Nullable com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg TransmitMsg) {
        // Stores the value for getTransmitMsg only; the message shown comes from vm.mTransmitMsg.
        this.mTransmitMsg = TransmitMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the order of the updateRegistration calls in executeBindings, so
        // changing one side means changing both.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVedioTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmMTransmitMsg((android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg>) object, fieldId);
            case 2 :
                return onChangeVmMsgTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVedioTime(android.databinding.ObservableField<java.lang.String> vmVedioTime, int fieldId) {
        // Only BR._all, the id an ObservableField sends on set, marks vedioTime dirty; other ids
        // return false and request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMTransmitMsg(android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> vmMTransmitMsg, int fieldId) {
        // Marks the message fields (avatar, name, thumbnail) for rereading.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMsgTime(android.databinding.ObservableField<java.lang.String> vmMsgTime, int fieldId) {
        // Marks only the message time for rereading.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is cleared at once, so bits set during this pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> vmVedioTime = null;
        java.lang.String vmVedioTimeGet = null;
        java.lang.String vmMsgTime = null;
        java.lang.String vmMTransmitMsgAvatar = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnOnItemOnClick = null;
        com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.VideoItemViewModel vm = mVm;
        java.lang.String vmMTransmitMsgNickName = null;
        android.databinding.ObservableField<java.lang.String> vmMsgTime1 = null;
        java.lang.String vmMTransmitMsgMsgDataVideoMsgThumbImagePath = null;
        android.databinding.ObservableField<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> vmMTransmitMsg = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg vmMTransmitMsgGet = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.MsgData vmMTransmitMsgMsgData = null;
        com.pelronor.uimchat.service.protobuf.BaseDefine.VideoMsg vmMTransmitMsgMsgDataVideoMsg = null;

        // 0x2f joins every bit; 0x10 is left out because nothing reads the transmitMsg variable.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x28 is the full-rebind and vm bits only: the click command is a plain field, so it
            // is reread only when the model is replaced.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (vm != null) {
                        // read vm.btnOnItemOnClick
                        vmBtnOnItemOnClick = vm.btnOnItemOnClick;
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {


                    if (vm != null) {
                        // read vm.vedioTime
                        vmVedioTime = vm.vedioTime;
                    }
                    // Registers slot 0 on the current model's vedioTime, or passes null when there
                    // is no model.
                    updateRegistration(0, vmVedioTime);


                    if (vmVedioTime != null) {
                        // read vm.vedioTime.get()
                        vmVedioTimeGet = vmVedioTime.get();
                    }
            }
            // For example, after setVm the flags are 0x8, and 0x8 & 0x2a is nonzero, so the
            // message chain below is read.
            if ((dirtyFlags & 0x2aL) != 0) {


                    if (vm != null) {
                        // read vm.mTransmitMsg
                        vmMTransmitMsg = vm.mTransmitMsg;
                    }
                    updateRegistration(1, vmMTransmitMsg);


                    if (vmMTransmitMsg != null) {
                        // read vm.mTransmitMsg.get()
                        vmMTransmitMsgGet = vmMTransmitMsg.get();
                    }


                    // Each step is null-guarded, so a missing model, field, message, data or video
                    // part leaves the shown strings null.
                    if (vmMTransmitMsgGet != null) {
                        // read vm.mTransmitMsg.get().nickName
                        vmMTransmitMsgNickName = vmMTransmitMsgGet.getNickName();
                        // read vm.mTransmitMsg.get().msgData
                        vmMTransmitMsgMsgData = vmMTransmitMsgGet.getMsgData();
                        // read vm.mTransmitMsg.get().avatar
                        vmMTransmitMsgAvatar = vmMTransmitMsgGet.getAvatar();
                    }


                    if (vmMTransmitMsgMsgData != null) {
                        // read vm.mTransmitMsg.get().msgData.videoMsg
                        vmMTransmitMsgMsgDataVideoMsg = vmMTransmitMsgMsgData.getVideoMsg();
                    }


                    if (vmMTransmitMsgMsgDataVideoMsg != null) {
                        // read vm.mTransmitMsg.get().msgData.videoMsg.thumbImagePath
                        vmMTransmitMsgMsgDataVideoMsgThumbImagePath = vmMTransmitMsgMsgDataVideoMsg.getThumbImagePath();
                    }
            }
            // Mask 0x2c matches a msgTime change (0x4), a new model or a full rebind.
            if ((dirtyFlags & 0x2cL) != 0) {


                    if (vm != null) {
                        // read vm.msgTime
                        vmMsgTime1 = vm.msgTime;
                    }
                    updateRegistration(2, vmMsgTime1);


                    if (vmMsgTime1 != null) {
                        // read vm.msgTime.get()
                        vmMsgTime = vmMsgTime1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Unlike the text row, the type argument here is always 0.
            HeadImageViewAdapter.onLoadHeadImage(this.mboundView1, vmMTransmitMsgAvatar, null, 0);
            com.pelronor.uimchat.binding.adapter.ImageViewAdapter.setImage(this.mboundView5, vmMTransmitMsgMsgDataVideoMsgThumbImagePath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayName, vmMTransmitMsgNickName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Passes false as the adapter's third argument along with the model's command.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, vmBtnOnItemOnClick, false);
        }
        // A vedioTime change (0x1) refreshes only the video time text.
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmVedioTimeGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmMsgTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.vedioTime
        flag 1 (0x2L): vm.mTransmitMsg
        flag 2 (0x4L): vm.msgTime
        flag 3 (0x8L): vm
        flag 4 (0x10L): transmitMsg
        flag 5 (0x20L): null
    flag mapping end*/
}
