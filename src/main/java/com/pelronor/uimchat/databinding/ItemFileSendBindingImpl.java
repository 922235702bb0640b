/*
 * Binds a sent-file chat item layout to a FileSendItemViewModel and a Message, turning their
 * fields into text, visibility, colour, icon, avatar, progress and click handlers on fifteen
 * mapped views. Setters and observable-change callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings then snapshots and clears those bits under the lock, recomputes only
 * the values whose input bits are set, and writes them to the views. The vm's observable fields
 * are registered inside executeBindings under local ids 0, 1 and 3, while the message is
 * registered under id 2 in setMessage, so onFieldChange can map each change notification back to
 * its flag.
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
import com.pelronor.uimchat.ui.session.message.FileSendItemViewModel;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

/**
 * Concrete binding behind ItemFileSendBinding; its super constructor receives the ten views that
 * have fields in the base class and 4 as the number of observable slots, matching local ids 0 to 3
 * used by updateRegistration and onFieldChange.
 */
public class ItemFileSendBindingImpl extends ItemFileSendBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no binding expressions, so mapBindings still places
        // tvRetry at index 13 and ivError at index 14 for the base class to hold.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRetry, 13);
        sViewsWithIds.put(R.id.ivError, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ItemFileSendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-slot array, indices 0 to 14, which the
        // private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemFileSendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.pelronor.uimchat.widget.CircularProgressBar) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // The bound views carried lookup tags that mapBindings used to find them; once each view
        // is captured its tag is reset to null.
        this.cpbLoading.setTag(null);
        this.fileRl.setTag(null);
        this.iconFileType.setTag(null);
        this.ivAvatar.setTag(null);
        this.llError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full bind so nothing is shown before data is applied.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2000 is included in every mask tested in executeBindings, so this single
                // bit forces every section to recompute and every view to be rewritten; assigning
                // instead of ORing is enough because it already covers any earlier bits.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than vm and message so the caller can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.FileSendItemViewModel) variable);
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
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.FileSendItemViewModel Vm) {
        // The vm itself is not registered as observable; its bit 0x10 appears in masks 0x2010,
        // 0x2011, 0x2012 and 0x2018, so a new vm rewires the click commands and re-registers
        // isShowTime, showTime and userName on the next pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message message) {
        // Registers the message in observable slot 2, which also drops the listener on any
        // previous message; bit 0x4 is part of every message mask, so all message-derived views
        // refresh.
        updateRegistration(2, message);
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot id given to updateRegistration back to the handler for that observable;
        // unknown ids return false, which requests no rebind.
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
        // Only whole-object notifications count here, which is how ObservableField reports a set
        // call; other field ids are ignored.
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
    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message message, int fieldId) {
        // Each bindable Message property sets its own bit so only dependent views update; for
        // example BR.process sets 0x200, which lies only in masks 0x3e04 (progress bar) and 0x2704
        // (status text). An unlisted property returns false.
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
        else if (fieldId == BR.process) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.totalSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.attachFileTransferStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.attachFileTransferType) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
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
        // The flags are copied and cleared in one locked step, so a change arriving while views
        // are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileSendItemViewModel Vm = mVm;
        Message message = mMessage;
        BindingCommand vmBtnClickShowFileDetail = null;
        BindingCommand vmHeadImgClick = null;
        BindingCommand vmItemLongClick = null;
        BindingCommand vmBtnRepeat = null;
        int vmIsShowTimeSafeUnbox = 0;
        java.lang.String vmUserNameGet = null;
        java.lang.String vmShowTimeGet = null;

        // 0x201b gathers the vm-related bits 0x1, 0x2, 0x8 and 0x10 plus the full-rebind bit
        // 0x2000.
        if ((dirtyFlags & 0x201bL) != 0) {

                if ((dirtyFlags & 0x2010L) != 0) {

                        if (Vm != null) {
                            vmBtnClickShowFileDetail = Vm.btnClickShowFileDetail;
                            vmHeadImgClick = Vm.headImgClick;
                            vmBtnRepeat = Vm.btnRepeat;
                            vmItemLongClick = Vm.itemLongClick;
                        }
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                        ObservableField<java.lang.Integer> vmIsShowTime = null;
                        java.lang.Integer vmIsShowTimeGet = null;

                        if (Vm != null) {
                            vmIsShowTime = Vm.isShowTime;
                        }
                        // When the vm or its field is null this registers null, removing any
                        // listener left on a previous vm's field.
                        updateRegistration(0, vmIsShowTime);

                        if (vmIsShowTime != null) {
                            vmIsShowTimeGet = vmIsShowTime.get();
                        }
                        // safeUnbox turns a null Integer into 0, and the value is used directly as
                        // the tvTime visibility, so a missing value gives View.VISIBLE.
                        vmIsShowTimeSafeUnbox = ViewDataBinding.safeUnbox(vmIsShowTimeGet);
                }
                if ((dirtyFlags & 0x2012L) != 0) {
                        ObservableField<java.lang.String> vmShowTime = null;

                        if (Vm != null) {
                            vmShowTime = Vm.showTime;
                        }
                        updateRegistration(1, vmShowTime);

                        if (vmShowTime != null) {
                            vmShowTimeGet = vmShowTime.get();
                        }
                }
                if ((dirtyFlags & 0x2018L) != 0) {
                        ObservableField<java.lang.String> vmUserName = null;

                        if (Vm != null) {
                            vmUserName = Vm.userName;
                        }
                        updateRegistration(3, vmUserName);

                        if (vmUserName != null) {
                            vmUserNameGet = vmUserName.get();
                        }
                }
        }

        BaseDefine.MsgData messageMsgData = null;
        BaseDefine.FileMsg msgDataFileMsg = null;
        java.lang.String messageFrom = null;
        java.lang.String msgDataFileMsgName = null;
        java.lang.String msgDataTextMsgText = null;
        int attachFileUtilsMimeType = 0;
        long process = 0;
        long totalSize = 0;
        int messageAttachFileTransferStatus = 0;
        int messageAttachFileTransferType = 0;
        boolean messageUnReadStatusInt1 = false;
        int messageUnReadStatusColor = 0;
        int messageStatus = 0;
        boolean messageStatusInt1 = false;
        boolean messageStatusNotInt1 = false;
        int messageStatusInt2Visibility = 0;
        int messageOperationRevertGone = 0;
        int messageOperationRevertVisible = 0;

        // 0x3fe4 covers the message bit 0x4, every message property bit from 0x20 to 0x1000, and
        // 0x2000.
        if ((dirtyFlags & 0x3fe4L) != 0) {

                if ((dirtyFlags & 0x2024L) != 0) {
                        int messageOperation = 0;

                        if (message != null) {
                            messageOperation = message.getOperation();
                        }

                        boolean messageOperationRevert = messageOperation == Contant.MessageOptType.REVERT;

                    // The high bits ORed here and below record which branch of a conditional was
                    // taken; they live only in this local copy, and later blocks test them
                    // (0x400000, 0x800000, 0x200000, 0x8000000) so only the branch actually used
                    // is computed.
                    if((dirtyFlags & 0x2024L) != 0) {
                        if(messageOperationRevert) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                        // A REVERT operation hides the file bubble in mboundView3 and shows
                        // tvNotiMsg, which is filled with the text message text further down.
                        messageOperationRevertGone = ((messageOperationRevert) ? (View.GONE) : (View.VISIBLE));
                        messageOperationRevertVisible = ((messageOperationRevert) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x2044L) != 0) {
                        java.lang.String msgDataFileMsgPath = null;

                        if (message != null) {
                            messageMsgData = message.getMsgData();
                            messageFrom = message.getFrom();
                        }
                        if (messageMsgData != null) {
                            msgDataFileMsg = messageMsgData.getFileMsg();
                        }
                        if (msgDataFileMsg != null) {
                            msgDataFileMsgPath = msgDataFileMsg.getPath();
                        }

                        // The file-type icon is chosen from the extension of the file path; when
                        // the message, its msgData or its FileMsg is missing, a null path is
                        // passed on.
                        attachFileUtilsMimeType = AttachFileUtils.getMimeType(FileUtils.getFileExtension(msgDataFileMsgPath));
                }
                // Transfer fields feed the progress bar at the end; process and totalSize are read
                // again when the progress text is needed.
                if ((dirtyFlags & 0x3e04L) != 0) {

                        if (message != null) {
                            process = message.getProcess();
                            messageAttachFileTransferStatus = message.getAttachFileTransferStatus();
                            messageAttachFileTransferType = message.getAttachFileTransferType();
                            totalSize = message.getTotalSize();
                        }
                }
                if ((dirtyFlags & 0x2044L) != 0) {
                        BaseDefine.MsgData textMsgData = null;
                        BaseDefine.FileMsg textFileMsg = null;
                        BaseDefine.TextMsg msgDataTextMsg = null;

                        if (message != null) {
                            textMsgData = message.getMsgData();
                        }
                        if (textMsgData != null) {
                            textFileMsg = textMsgData.getFileMsg();
                            msgDataTextMsg = textMsgData.getTextMsg();
                        }
                        if (textFileMsg != null) {
                            msgDataFileMsgName = textFileMsg.getName();
                        }
                        if (msgDataTextMsg != null) {
                            msgDataTextMsgText = msgDataTextMsg.getText();
                        }
                }
                if ((dirtyFlags & 0x2184L) != 0) {
                        int messageUnReadStatus = 0;

                        if (message != null) {
                            messageUnReadStatus = message.getUnReadStatus();
                        }

                        messageUnReadStatusInt1 = (1) == (messageUnReadStatus);

                    if((dirtyFlags & 0x2084L) != 0) {
                        if(messageUnReadStatusInt1) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // Setting 0x8000000 when unReadStatus is 1 makes the later block read status
                    // even if only unReadStatus changed, because the read label needs both values.
                    if((dirtyFlags & 0x2184L) != 0) {
                        if(messageUnReadStatusInt1) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }

                    if ((dirtyFlags & 0x2084L) != 0) {
                        // read messages are grey, unread ones blue
                        messageUnReadStatusColor = ((messageUnReadStatusInt1) ? (getColorFromResource(mboundView4, R.color.icon_hover_gray_color)) : (getColorFromResource(mboundView4, R.color.icon_hover_bule_color)));
                    }
                }
                if ((dirtyFlags & 0x2704L) != 0) {

                        if (message != null) {
                            messageStatus = message.getStatus();
                        }

                    if ((dirtyFlags & 0x2104L) != 0) {
                        // Status 2 shows llError, whose click runs the vm's btnRepeat command.
                        boolean messageStatusInt2 = (2) == (messageStatus);
                        messageStatusInt1 = (1) == (messageStatus);

                        if((dirtyFlags & 0x2104L) != 0) {
                                if(messageStatusInt2) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                        }
                        if((dirtyFlags & 0x2104L) != 0) {
                                if(messageStatusInt1) {
                                        dirtyFlags |= 0x200000L;
                                }
                                else {
                                        dirtyFlags |= 0x100000L;
                                }
                        }

                        messageStatusInt2Visibility = ((messageStatusInt2) ? (View.VISIBLE) : (View.GONE));
                    }

                        // Computed whenever any status-text input changes; it selects whether the
                        // file size (0x400000) or the transfer progress (0x800000) is built.
                        messageStatusNotInt1 = (1) != (messageStatus);

                    if((dirtyFlags & 0x2704L) != 0) {
                        if(messageStatusNotInt1) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                }
        }

        java.lang.String fileSizeText = null;
        // Reached only when status is 1; the text is the FileMsg size formatted by FileUtils, with
        // 0 used when the file data is missing.
        if ((dirtyFlags & 0x400000L) != 0) {
                long msgDataFileMsgSize = 0;

                if (message != null) {
                    messageMsgData = message.getMsgData();
                }
                if (messageMsgData != null) {
                    msgDataFileMsg = messageMsgData.getFileMsg();
                }
                if (msgDataFileMsg != null) {
                    msgDataFileMsgSize = msgDataFileMsg.getSize();
                }
                fileSizeText = FileUtils.byte2FitMemorySize(msgDataFileMsgSize);
        }
        java.lang.String progressText = null;
        if ((dirtyFlags & 0x800000L) != 0) {

                if (message != null) {
                    process = message.getProcess();
                    totalSize = message.getTotalSize();
                }
                // "transferred/total" while the file is not yet sent
                progressText = FileUtils.byte2FitMemorySize(process) + "/" + FileUtils.byte2FitMemorySize(totalSize);
        }

        // Recomputes whether status is 1 for the read-label decision; it falls back to the value
        // read above when the message is null.
        if ((dirtyFlags & 0x8000000L) != 0) {
            int currentStatus = messageStatus;
            if (message != null) {
                currentStatus = message.getStatus();
            }
            messageStatusInt1 = (1) == (currentStatus);

            if((dirtyFlags & 0x2104L) != 0) {
                if(messageStatusInt1) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }

        java.lang.String statusText = null;
        if ((dirtyFlags & 0x2704L) != 0) {
            // Example: status 1 yields the formatted file size, while status 0 or 2 yields the
            // transferred/total text; only the chosen one was computed above.
            statusText = ((messageStatusNotInt1) ? (progressText) : (fileSizeText));
        }

        java.lang.String readText = null;
        if ((dirtyFlags & 0x2184L) != 0) {
            // The message counts as read only when unReadStatus is 1 and status is 1; any other
            // combination picks the second label.
            boolean messageRead = ((messageUnReadStatusInt1) ? (messageStatusInt1) : (false));

            if((dirtyFlags & 0x2184L) != 0) {
                if(messageRead) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            // Picks one of two fixed labels for mboundView4.
            readText = ((messageRead) ? ("\u5df2\u8bfb") : ("\u672a\u8bfb"));
        }

        boolean messageSessionTypeInt1 = false;
        if ((dirtyFlags & 0x200000L) != 0) {
            int messageSessionType = 0;

            if (message != null) {
                messageSessionType = message.getSessionType();
            }
            // sessionType is read only when status is 1, because otherwise the read label is
            // hidden and the value is not needed.
            messageSessionTypeInt1 = (1) == (messageSessionType);
        }

        int readVisibility = 0;
        if ((dirtyFlags & 0x2104L) != 0) {
            // mboundView4 becomes visible only when status is 1 and sessionType is 1; every other
            // case hides it.
            boolean showReadState = ((messageStatusInt1) ? (messageSessionTypeInt1) : (false));

            if((dirtyFlags & 0x2104L) != 0) {
                if(showReadState) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            readVisibility = ((showReadState) ? (View.VISIBLE) : (View.GONE));
        }

        // batch finished
        if ((dirtyFlags & 0x3e04L) != 0) {

            // The progress bar adapter gets the whole message plus transfer type, status, total
            // size and progress whenever any of those inputs change.
            CircularProgressBarViewAdapter.onBubbleImagebind(this.cpbLoading, message, messageAttachFileTransferType, messageAttachFileTransferStatus, totalSize, process);
        }
        if ((dirtyFlags & 0x2010L) != 0) {

            ViewAdapter.onLongClickCommand(this.fileRl, vmItemLongClick);
            // fileRl takes both a long-click command and a click command that shows file details;
            // the false argument is passed unchanged to ViewAdapter.
            ViewAdapter.onClickCommand(this.fileRl, vmBtnClickShowFileDetail, false);
            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
            ViewAdapter.onClickCommand(this.llError, vmBtnRepeat, false);
        }
        if ((dirtyFlags & 0x2044L) != 0) {

            ImageViewAdapter.setImageUri(this.iconFileType, attachFileUtilsMimeType);
            // The avatar is loaded from the sender id messageFrom, and it refreshes with msgData
            // because both sit under mask 0x2044.
            HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, 0, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x2104L) != 0) {

            this.llError.setVisibility(messageStatusInt2Visibility);
            this.mboundView4.setVisibility(readVisibility);
        }
        if ((dirtyFlags & 0x2024L) != 0) {

            this.mboundView3.setVisibility(messageOperationRevertGone);
            this.tvNotiMsg.setVisibility(messageOperationRevertVisible);
        }
        if ((dirtyFlags & 0x2184L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, readText);
        }
        if ((dirtyFlags & 0x2084L) != 0) {

            this.mboundView4.setTextColor(messageUnReadStatusColor);
        }
        if ((dirtyFlags & 0x2044L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, msgDataFileMsgName);
            TextViewBindingAdapter.setText(this.tvNotiMsg, msgDataTextMsgText);
        }
        if ((dirtyFlags & 0x2704L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, statusText);
        }
        if ((dirtyFlags & 0x2018L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x2012L) != 0) {

            TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            // The Integer from vm.isShowTime is applied directly as a View visibility constant.
            this.tvTime.setVisibility(vmIsShowTimeSafeUnbox);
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
        flag 7 (0x80L): message.unReadStatus
        flag 8 (0x100L): message.status
        flag 9 (0x200L): message.process
        flag 10 (0x400L): message.totalSize
        flag 11 (0x800L): message.attachFileTransferStatus
        flag 12 (0x1000L): message.attachFileTransferType
        flag 13 (0x2000L): null
        flag 14 (0x4000L): message.status == 2 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): message.status == 2 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
        flag 17 (0x20000L): message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
        flag 18 (0x40000L): message.operation == Contant.MessageOptType.REVERT ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): message.operation == Contant.MessageOptType.REVERT ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): message.status == 1 ? message.sessionType == 1 : false
        flag 21 (0x200000L): message.status == 1 ? message.sessionType == 1 : false
        flag 22 (0x400000L): message.status != 1 ? progress text : file size text
        flag 23 (0x800000L): message.status != 1 ? progress text : file size text
        flag 24 (0x1000000L): message.operation == Contant.MessageOptType.REVERT ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): message.operation == Contant.MessageOptType.REVERT ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): message.unReadStatus == 1 ? message.status == 1 : false
        flag 27 (0x8000000L): message.unReadStatus == 1 ? message.status == 1 : false
        flag 28 (0x10000000L): read state text
        flag 29 (0x20000000L): read state text
        flag 30 (0x40000000L): read state visibility
        flag 31 (0x80000000L): read state visibility
    flag mapping end*/
    //end
}
