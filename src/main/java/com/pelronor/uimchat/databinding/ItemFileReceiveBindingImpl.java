/*
 * Binds one received-file chat row to a Message and a FileReceiveItemViewModel, using a bitmask of
 * dirty flags to track which inputs changed. Setters and the change callbacks only set bits and
 * ask for a rebind. The data binding runtime later calls executeBindings, which snapshots and
 * clears the mask, reads the view model's observable fields and the message's properties, derives
 * texts and visibilities, and writes only the views whose masks match. updateRegistration calls
 * tie each observable to a local id, so its later change notifications come back through
 * onFieldChange under that id.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.CircularProgressBarViewAdapter;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.binding.adapter.ImageViewAdapter;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.message.AttachFileUtils;
import com.pelronor.uimchat.ui.session.message.FileReceiveItemViewModel;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemFileReceiveBindingImpl extends ItemFileReceiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, so mapBindings can find them by
        // id; they take slots 11 to 13 of the bindings array, after the tagged views in slots 0 to
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llError, 11);
        sViewsWithIds.put(R.id.ivError, 12);
        sViewsWithIds.put(R.id.tvRetry, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container of the file bubble; it is hidden when the message operation equals REVERT, and
     * tvNotiMsg is shown in its place.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows the file name from message.msgData.fileMsg.name.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows either the transfer progress text or the plain file size, as chosen in
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView8;

    public ItemFileReceiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 14-slot array, indices 0 to 13, with the
        // views it finds by tag or through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemFileReceiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable registrations, ids 0 to 3, which match the cases
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (com.pelronor.uimchat.widget.CircularProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.cpbLoading.setTag(null);
        this.fileRl.setTag(null);
        this.iconFileType.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        // setRootTag links this binding to the root view so a lookup from the view can find it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-rebind bit: every mask tested in executeBindings contains it,
                // so one pass refreshes every view. It also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x800L;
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
        // Ids this layout does not declare return false, so the caller can tell the value was
        // ignored; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.FileReceiveItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.FileReceiveItemViewModel Vm) {
        // The view model itself is not observed, only its fields are. Bit 0x10 is part of the
        // masks 0x810, 0x811, 0x812 and 0x818, so a new vm rereads the click commands and
        // re-registers all three observable fields.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Removes the listener from the previous message and adds one to the new message under
        // local id 2, so its property changes reach onChangeMessage; bit 0x4 is part of every mask
        // that depends on the message.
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
        // localFieldId is the id given to updateRegistration. Returning true tells the runtime
        // that a rebind is needed; an unknown id returns false.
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
        // An ObservableField reports a set() as a whole-object change (BR._all), so that is the
        // only id this handler reacts to.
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
     * Each bindable property of the message has its own bit, so a narrow change refreshes only the
     * views that depend on it. For example, BR.process sets 0x100, which matches 0xf84 and 0xb84
     * but not 0x824 or 0x844, so only the progress bar and the size text are rebound.
     */
    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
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
        else if (fieldId == BR.attachFileTransferStatus) {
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
        else if (fieldId == BR.attachFileTransferType) {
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
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileReceiveItemViewModel vm = mVm;
        Message message = mMessage;
        // The locals keep their defaults when a block's mask does not match; each view write is
        // gated by the same mask as the block that computes its value, so unmatched defaults are
        // never written.
        BindingCommand vmBtnClickShowFileDetail = null;
        BindingCommand vmItemLongClick = null;
        BindingCommand vmHeadImgClick = null;
        BindingCommand vmItemHeadLongClick = null;
        ObservableField<Integer> vmIsShowTime = null;
        ObservableField<String> vmShowTime = null;
        ObservableField<String> vmUserName = null;
        int vmIsShowTimeGET = 0;
        String vmShowTimeGET = null;
        String vmUserNameGET = null;
        int messageOperation = 0;
        boolean messageOperationRevert = false;
        int mboundView3Visibility = 0;
        int tvNotiMsgVisibility = 0;
        BaseDefine.MsgData messageMsgData = null;
        BaseDefine.FileMsg messageMsgDataFileMsg = null;
        String messageFrom = null;
        int messageSessionType = 0;
        boolean messageSessionTypeOne = false;
        int tvNameVisibility = 0;
        int fileMimeType = 0;
        long messageProcess = 0;
        long messageTotalSize = 0;
        int messageAttachFileTransferStatus = 0;
        int messageAttachFileTransferType = 0;
        boolean showTransferProgress = false;
        String messageMsgDataFileMsgName = null;
        String messageMsgDataTextMsgText = null;
        String fileSizeText = null;
        String transferProgressText = null;
        String sizeText = null;

        if ((dirtyFlags & 0x810L) != 0) {

                // With a null vm the four commands stay null and are still passed to the click
                // adapters below.
                if (vm != null) {
                    // read vm.btnClickShowFileDetail
                    vmBtnClickShowFileDetail = vm.btnClickShowFileDetail;
                    // read vm.headImgClick
                    vmHeadImgClick = vm.headImgClick;
                    // read vm.itemHeadLongClick
                    vmItemHeadLongClick = vm.itemHeadLongClick;
                    // read vm.itemLongClick
                    vmItemLongClick = vm.itemLongClick;
                }
        }
        if ((dirtyFlags & 0x811L) != 0) {

                if (vm != null) {
                    // read vm.isShowTime
                    vmIsShowTime = vm.isShowTime;
                }
                // The registration runs even when the field is null, which drops the listener on
                // the old field; safeUnbox turns a null value into 0.
                updateRegistration(0, vmIsShowTime);

                // read vm.isShowTime.get()
                vmIsShowTimeGET = ViewDataBinding.safeUnbox((vmIsShowTime != null) ? vmIsShowTime.get() : null);
        }
        if ((dirtyFlags & 0x812L) != 0) {

                if (vm != null) {
                    // read vm.showTime
                    vmShowTime = vm.showTime;
                }
                updateRegistration(1, vmShowTime);

                // read vm.showTime.get()
                vmShowTimeGET = (vmShowTime != null) ? vmShowTime.get() : null;
        }
        if ((dirtyFlags & 0x818L) != 0) {

                if (vm != null) {
                    // read vm.userName
                    vmUserName = vm.userName;
                }
                updateRegistration(3, vmUserName);

                // read vm.userName.get()
                vmUserNameGET = (vmUserName != null) ? vmUserName.get() : null;
        }
        if ((dirtyFlags & 0x824L) != 0) {

                if (message != null) {
                    // read message.operation
                    messageOperation = message.getOperation();
                }

                // read message.operation == Contant.MessageOptType.REVERT
                messageOperationRevert = messageOperation == Contant.MessageOptType.REVERT;
                if (messageOperationRevert) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }

                // a reverted message hides the file bubble and shows the notice text instead
                mboundView3Visibility = messageOperationRevert ? View.GONE : View.VISIBLE;
                tvNotiMsgVisibility = messageOperationRevert ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x844L) != 0) {

                if (message != null) {
                    // read message.msgData
                    messageMsgData = message.getMsgData();
                    // read message.from
                    messageFrom = message.getFrom();
                    // read message.sessionType
                    messageSessionType = message.getSessionType();
                }
                if (messageMsgData != null) {
                    // read message.msgData.fileMsg
                    messageMsgDataFileMsg = messageMsgData.getFileMsg();
                }

                // A session type equal to 1 hides the sender name. A null message leaves the type
                // at 0, so the name stays visible.
                messageSessionTypeOne = messageSessionType == 1;
                if (messageSessionTypeOne) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }

                tvNameVisibility = messageSessionTypeOne ? View.GONE : View.VISIBLE;

                // icon is chosen from the extension of message.msgData.fileMsg.path
                fileMimeType = AttachFileUtils.getMimeType(FileUtils.getFileExtension(messageMsgDataFileMsg != null ? messageMsgDataFileMsg.getPath() : null));
        }
        // Reads all four transfer values. The 0x2000 bit is set only inside this block, so
        // messageProcess and messageTotalSize are always loaded before the progress text uses
        // them.
        if ((dirtyFlags & 0xf84L) != 0) {

                if (message != null) {
                    // read message.process
                    messageProcess = message.getProcess();
                    // read message.attachFileTransferStatus
                    messageAttachFileTransferStatus = message.getAttachFileTransferStatus();
                    // read message.attachFileTransferType
                    messageAttachFileTransferType = message.getAttachFileTransferType();
                    // read message.totalSize
                    messageTotalSize = message.getTotalSize();
                }
                if ((dirtyFlags & 0xb84L) != 0) {
                    showTransferProgress = messageAttachFileTransferStatus == 2;
                    if (showTransferProgress) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
        }
        if ((dirtyFlags & 0x844L) != 0) {

                // Reads msgData again to get the file name and the text message, which the
                // file-icon block above does not keep.
                BaseDefine.MsgData msgData = null;
                BaseDefine.FileMsg fileMsg = null;
                BaseDefine.TextMsg textMsg = null;
                if (message != null) {
                    // read message.msgData
                    msgData = message.getMsgData();
                }
                if (msgData != null) {
                    // read message.msgData.fileMsg
                    fileMsg = msgData.getFileMsg();
                    // read message.msgData.textMsg
                    textMsg = msgData.getTextMsg();
                }
                if (fileMsg != null) {
                    // read message.msgData.fileMsg.name
                    messageMsgDataFileMsgName = fileMsg.getName();
                }
                if (textMsg != null) {
                    // read message.msgData.textMsg.text
                    messageMsgDataTextMsgText = textMsg.getText();
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                // The message is read again because the 0x844 block, which fills messageMsgData,
                // may not have run in this pass.
                BaseDefine.MsgData msgData = (message != null) ? message.getMsgData() : messageMsgData;
                BaseDefine.FileMsg fileMsg = (msgData != null) ? msgData.getFileMsg() : messageMsgDataFileMsg;
                long messageMsgDataFileMsgSize = 0;
                // A missing message, msgData or fileMsg leaves the size at 0, which is still
                // formatted and shown.
                if (fileMsg != null) {
                    // read message.msgData.fileMsg.size
                    messageMsgDataFileMsgSize = fileMsg.getSize();
                }

                fileSizeText = FileUtils.byte2FitMemorySize(messageMsgDataFileMsgSize);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // Joins the formatted processed size and the formatted total size with "/".
                transferProgressText = FileUtils.byte2FitMemorySize(messageProcess) + "/" + FileUtils.byte2FitMemorySize(messageTotalSize);
        }
        if ((dirtyFlags & 0xb84L) != 0) {

                sizeText = showTransferProgress ? transferProgressText : fileSizeText;
        }

        if ((dirtyFlags & 0xf84L) != 0) {

            // The progress bar receives the message and all four raw transfer values, and is
            // rebound on any transfer change, including a change of type.
            CircularProgressBarViewAdapter.onBubbleImagebind(this.cpbLoading, message, messageAttachFileTransferType, messageAttachFileTransferStatus, messageTotalSize, messageProcess);
        }
        // Rebinds the click and long-click handlers of the bubble and the avatar only when the vm
        // is replaced or on a full rebind.
        if ((dirtyFlags & 0x810L) != 0) {

            ViewAdapter.onLongClickCommand(this.fileRl, vmItemLongClick);
            ViewAdapter.onClickCommand(this.fileRl, vmBtnClickShowFileDetail,
                false);
            ViewAdapter.onLongClickCommand(this.ivAvatar, vmItemHeadLongClick);
            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick,
                false);
        }
        if ((dirtyFlags & 0x844L) != 0) {

            ImageViewAdapter.setImageUri(this.iconFileType, fileMimeType);
            // No bit is tied to message.from alone, so the avatar reloads only when the message is
            // replaced, msgData changes, or a full rebind runs.
            HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, 0, (String) null);
            this.tvName.setVisibility(tvNameVisibility);
        }
        // The file bubble and the notice text always get opposite visibilities.
        if ((dirtyFlags & 0x824L) != 0) {

            this.mboundView3.setVisibility(mboundView3Visibility);
            this.tvNotiMsg.setVisibility(tvNotiMsgVisibility);
        }
        if ((dirtyFlags & 0x844L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, messageMsgDataFileMsgName);
            // The notice text is updated under 0x844 while its visibility is updated under 0x824,
            // so a change of operation alone leaves the text as it was.
            TextViewBindingAdapter.setText(this.tvNotiMsg, messageMsgDataTextMsgText);
        }
        if ((dirtyFlags & 0xb84L) != 0) {

            // The mask 0xb84 covers status, process and total size, the inputs that can change
            // which text is chosen or its numbers.
            TextViewBindingAdapter.setText(this.mboundView8, sizeText);
        }
        if ((dirtyFlags & 0x818L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, vmUserNameGET);
        }
        if ((dirtyFlags & 0x812L) != 0) {

            TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGET);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // The Integer held by vm.isShowTime is used directly as a visibility constant; a null
            // field or value unboxes to 0, which is View.VISIBLE.
            this.tvTime.setVisibility(vmIsShowTimeGET);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
