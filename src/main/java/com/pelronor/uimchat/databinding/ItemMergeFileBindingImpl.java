/*
 * Fills a file entry from a FileItemViewModel: avatar, nick name, an image chosen by MIME type,
 * file name and size text, time, and a click command. The view model's mTransmitMsg and msgTime
 * observable fields are watched in slots 0 and 1. Their changes, setVm and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings takes the mask and walks the message
 * chain with a null check at each link. It then derives the extension, size text and MIME type,
 * and writes only the views whose bits are set. The transmitMsg variable is stored but feeds none
 * of these steps.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.FileItemViewModel;

public class ItemMergeFileBindingImpl extends ItemMergeFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are located by id rather than by binding tag: rlHeader at index 8 and
     * vLine at 9. Neither receives a value below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 8);
        sViewsWithIds.put(R.id.vLine, 9);
    }

    /**
     * Bits: 0x1 mTransmitMsg changed, 0x2 msgTime changed, 0x4 vm replaced, 0x10 full refresh.
     * Starting at -1 marks everything as pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final com.pelronor.uimchat.widget.RoundAngleImageView mboundView1;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView4;
    @NonNull
    private final com.pelronor.uimchat.widget.RoundAngleImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public ItemMergeFileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull
            View root) {
        // Ten slots: indices 0 to 7 hold tag-found views, and 8 and 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    private ItemMergeFileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Slot count 2 covers the two observed fields. rlHeader and vLine come from the id-mapped
        // indices, and the two text fields from indices 2 and 3.
        super(bindingComponent, root, 2
                , (com.zhy.autolayout.AutoLinearLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[9]
        );
        // Only the tag-found views have their tags cleared; rlHeader and vLine are left as found.
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.zhy.autolayout.AutoLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDisplayName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask below (0x17, 0x15, 0x14, 0x16), so the next pass rewrites
            // every bound view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids that do not belong to this layout.
        if (BR.vm == variableId) {
            setVm((FileItemViewModel) variable);
        } else if (BR.transmitMsg == variableId) {
            setTransmitMsg((BaseDefine.TransmitMsg) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable FileItemViewModel vm) {
        // vm itself is not observed. The following pass registers its mTransmitMsg and msgTime
        // fields in place of the old model's fields.
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public void setTransmitMsg(@Nullable BaseDefine.TransmitMsg transmitMsg) {
        // Only stores the value, with no dirty bit, notification or rebind, so the views keep
        // following vm.mTransmitMsg.
        this.mTransmitMsg = transmitMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is vm.mTransmitMsg and slot 1 is vm.msgTime, as registered in executeBindings. A
        // true return schedules a pass, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeVmMTransmitMsg((android.databinding.ObservableField<BaseDefine.TransmitMsg>) object, fieldId);
            case 1:
                return onChangeVmMsgTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmMTransmitMsg(android.databinding.ObservableField<BaseDefine.TransmitMsg> VmMTransmitMsg, int fieldId) {
        // Reacts only to BR._all, the id an ObservableField reports when set. Any other id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMsgTime(android.databinding.ObservableField<java.lang.String> VmMsgTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the mask under the lock, so changes made during this pass mark the next
        // one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each derived value keeps its default when a link in the chain is missing: null for
        // strings and objects, and 0 for the type number, size and MIME type.
        java.lang.String vmMsgTimeGet = null;
        java.lang.String nickName = null;
        java.lang.String fileSize = null;
        int vmMTransmitMsgGetMsgTypeGetNumber = 0;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnOnItemOnClick = null;
        java.lang.String avatar = null;
        java.lang.String androidViewViewExtensionGetExtension = null;
        java.lang.String fileName = null;
        int androidViewViewExtensionMimeType = 0;
        BaseDefine.FileMsg vmMTransmitMsgGetMsgDataGetFileMsg = null;
        java.lang.String vmMTransmitMsgGetMsgDataGetFileMsgPath = null;
        BaseDefine.MsgType vmMTransmitMsgGetMsgType = null;
        android.databinding.ObservableField<java.lang.String> vmMsgTime = null;
        BaseDefine.TransmitMsg vmMTransmitMsgGet = null;
        com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.FileItemViewModel vm = mVm;
        long androidViewViewExtensionFileSize = 0;
        BaseDefine.MsgData vmMTransmitMsgGetMsgData = null;
        android.databinding.ObservableField<BaseDefine.TransmitMsg> vmMTransmitMsg = null;

        // Mask 0x17 is the union of the masks of the three read groups below.
        if ((dirtyFlags & 0x17L) != 0) {


            // The click command depends only on the vm reference, so mask 0x14 leaves out both
            // field changes.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (vm != null) {
                        // read vm.btnOnItemOnClick
                        vmBtnOnItemOnClick = vm.btnOnItemOnClick;
                    }
            }
            // Mask 0x15 covers a full refresh, a new vm, or a new message set in mTransmitMsg.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.mTransmitMsg
                        vmMTransmitMsg = vm.mTransmitMsg;
                    }
                    // Runs even when the field is null, which drops the previous registration in
                    // slot 0.
                    updateRegistration(0, vmMTransmitMsg);


                    if (vmMTransmitMsg != null) {
                        // read vm.mTransmitMsg.get()
                        vmMTransmitMsgGet = vmMTransmitMsg.get();
                    }


                    if (vmMTransmitMsgGet != null) {
                        // read vm.mTransmitMsg.get().msgType
                        vmMTransmitMsgGetMsgType = vmMTransmitMsgGet.getMsgType();
                        // read vm.mTransmitMsg.get().nickName
                        nickName = vmMTransmitMsgGet.getNickName();
                        // read vm.mTransmitMsg.get().msgData
                        vmMTransmitMsgGetMsgData = vmMTransmitMsgGet.getMsgData();
                        // read vm.mTransmitMsg.get().avatar
                        avatar = vmMTransmitMsgGet.getAvatar();
                    }


                    // getNumber gives the protobuf enum's numeric value, which is passed with the
                    // avatar to the head image adapter.
                    if (vmMTransmitMsgGetMsgType != null) {
                        // read vm.mTransmitMsg.get().msgType.number
                        vmMTransmitMsgGetMsgTypeGetNumber = vmMTransmitMsgGetMsgType.getNumber();
                    }


                    if (vmMTransmitMsgGetMsgData != null) {
                        // read vm.mTransmitMsg.get().msgData.fileMsg
                        vmMTransmitMsgGetMsgDataGetFileMsg = vmMTransmitMsgGetMsgData.getFileMsg();
                    }


                    // Without a file message, size stays 0 and name and path stay null. The
                    // FileUtils and AttachFileUtils calls below still run with those values.
                    if (vmMTransmitMsgGetMsgDataGetFileMsg != null) {
                        // read vm.mTransmitMsg.get().msgData.fileMsg.size
                        androidViewViewExtensionFileSize = vmMTransmitMsgGetMsgDataGetFileMsg.getSize();
                        // read vm.mTransmitMsg.get().msgData.fileMsg.name
                        fileName = vmMTransmitMsgGetMsgDataGetFileMsg.getName();
                        // read vm.mTransmitMsg.get().msgData.fileMsg.path
                        vmMTransmitMsgGetMsgDataGetFileMsgPath =
                                vmMTransmitMsgGetMsgDataGetFileMsg.getPath();
                    }

                    // read FileUtils.getFileExtension(vm.mTransmitMsg.get().msgData.fileMsg.path)
                    androidViewViewExtensionGetExtension =
                            com.pelronor.uimchat.utils.FileUtils.getFileExtension(vmMTransmitMsgGetMsgDataGetFileMsgPath);

                    // read FileUtils.byte2FitMemorySize(vm.mTransmitMsg.get().msgData.fileMsg.size)
                    fileSize =
                            com.pelronor.uimchat.utils.FileUtils.byte2FitMemorySize(androidViewViewExtensionFileSize);

                    // read AttachFileUtils.getMimeType(FileUtils.getFileExtension(vm.mTransmitMsg.get().msgData.fileMsg
                    // .path))
                    androidViewViewExtensionMimeType =
                            com.pelronor.uimchat.ui.session.message.AttachFileUtils.getMimeType(androidViewViewExtensionGetExtension);
            }
            // Mask 0x16 covers a full refresh, a new vm, or a new value in msgTime. Registering
            // here moves slot 1 to the current vm's field, or clears it when that field is null.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.msgTime
                        vmMsgTime = vm.msgTime;
                    }
                    updateRegistration(1, vmMsgTime);


                    if (vmMsgTime != null) {
                        // read vm.msgTime.get()
                        vmMsgTimeGet = vmMsgTime.get();
                    }
            }
        }
        // Five views share mask 0x15 because every value they show comes from the same message
        // read. For example, a msgTime change alone gives flags 0x2: 0x2 & 0x15 and 0x2 & 0x14 are
        // both 0, and only tvTime is written, under 0x16.
        if ((dirtyFlags & 0x15L) != 0) {

            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadHeadImage(this.mboundView1, avatar,
                    (java.lang.String) null, vmMTransmitMsgGetMsgTypeGetNumber);
            com.pelronor.uimchat.binding.adapter.ImageViewAdapter.setImageUri(this.mboundView5,
                    androidViewViewExtensionMimeType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fileName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, fileSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayName, nickName);
        }
        // The click command is reapplied only when the vm reference changes or on a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {

            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4,
                    vmBtnOnItemOnClick, false);
        }
        // tvTime receives null when vm or its msgTime field is null, since vmMsgTimeGet keeps its
        // default.
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmMsgTimeGet);
        }
    }
}
