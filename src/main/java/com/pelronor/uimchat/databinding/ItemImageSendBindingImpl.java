/*
 * Keeps the image-send chat row in step with its view model and Message by recording which inputs
 * changed as bits in mDirtyFlags, then rewriting only the views that depend on those bits. Setters
 * and observable callbacks OR bits into the mask under the object lock and request a rebind.
 * executeBindings later takes and clears the mask, reads the values it needs and applies them to
 * the views. The vm's observable fields and the Message occupy local slots 0 to 3, so their change
 * events return through onFieldChange. Bit 0x800 stands for everything and is set by
 * invalidateAll.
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
import com.pelronor.uimchat.binding.adapter.BubbleImageViewAdapter;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.message.ImageSendItemViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemImageSendBindingImpl extends ItemImageSendBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are found by id and placed at fixed indexes
     * of the mapped array: tvRetry at 9 and ivError at 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRetry, 9);
        sViewsWithIds.put(R.id.ivError, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Content container, hidden when the message operation equals Contant.MessageOptType.REVERT.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Read-status label whose text, colour and visibility are all set in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemImageSendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 11 views, indexes 0 to 10, from the root, using the id table above for the two
        // views without expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemImageSendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the slot count: 0 vm.isShowTime, 1 vm.showTime, 2 message and 3 vm.userName,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.pelronor.uimchat.widget.BubbleImageView) bindings[7]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag on each bound view after mapping. setRootTag then records this binding on
        // the root.
        this.bivPic.setTag(null);
        this.ivAvatar.setTag(null);
        this.llError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed, because 0x800 alone already selects every
                // mask tested in executeBindings; each of those masks includes 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit is set, including the 0x800 left by
            // invalidateAll before the first pass.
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
            setVm((com.pelronor.uimchat.ui.session.message.ImageSendItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.ImageSendItemViewModel Vm) {
        // Only bit 0x10 is set and no listener is attached to vm itself. Its observable fields are
        // registered one by one during executeBindings instead.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Registers the Message in slot 2 so its property change events reach onChangeMessage with
        // the property's BR id.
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
        // Turns a change event from a registered slot into dirty bits. Returning true means a bit
        // was set and a rebind is wanted; false means the event is ignored.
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
        // Only BR._all events count for an ObservableField slot. Any other id is ignored.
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
     * Gives each Message property its own bit: operation 0x20, msgData 0x40, unReadStatus 0x80,
     * status 0x100, process 0x200 and totalSize 0x400. This lets a single property change redo
     * only its dependent views. A whole-object change sets 0x4, which every message mask also
     * includes.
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
        // Property ids not listed above, such as one for from or sessionType, produce no bit, so
        // those values are refreshed only when the whole message changes.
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
        // Takes the mask and zeroes it under the lock. Changes that arrive while the views are
        // being written then set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once, outside the lock. A setter that runs during the pass is
        // picked up on the following pass.
        ImageSendItemViewModel vm = mVm;
        Message message = mMessage;
        BindingCommand vmItemLongClick = null;
        BindingCommand vmHeadImgClick = null;
        BindingCommand vmBtnRepeat = null;
        BindingCommand vmBtnClickShowBigImage = null;
        int vmIsShowTimeGet = 0;
        java.lang.String vmShowTimeGet = null;
        java.lang.String vmUserNameGet = null;
        boolean messageRead = false;
        java.lang.String messageFrom = null;
        int notiMsgVisibility = 0;
        int contentVisibility = 0;
        int readStatusColor = 0;
        int errorVisibility = 0;
        boolean messageNotSending = false;
        long messageTotalSize = 0;
        long messageProcess = 0;
        boolean messageSending = false;
        int messageStatus = 0;
        java.lang.String messageText = null;

        // 0x81b covers all, vm and the three vm observable fields. Each inner mask narrows this to
        // one field plus vm and all.
        if ((dirtyFlags & 0x81bL) != 0) {
                if ((dirtyFlags & 0x811L) != 0) {
                        ObservableField<java.lang.Integer> vmIsShowTime = null;
                        if (vm != null) {
                            // read vm.isShowTime
                            vmIsShowTime = vm.isShowTime;
                        }
                        // Re-registers slot 0 on every pass, so a newly set vm moves the listener
                        // onto its own isShowTime field.
                        updateRegistration(0, vmIsShowTime);

                        // read safeUnbox(vm.isShowTime.get())
                        vmIsShowTimeGet = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
                }
                // The four commands are plain fields rather than observables, so they are read
                // only when vm itself or everything changed.
                if ((dirtyFlags & 0x810L) != 0) {
                        if (vm != null) {
                            vmBtnClickShowBigImage = vm.btnClickShowBigImage;
                            vmHeadImgClick = vm.headImgClick;
                            vmBtnRepeat = vm.btnRepeat;
                            vmItemLongClick = vm.itemLongClick;
                        }
                }
                if ((dirtyFlags & 0x812L) != 0) {
                        ObservableField<java.lang.String> vmShowTime = null;
                        if (vm != null) {
                            // read vm.showTime
                            vmShowTime = vm.showTime;
                        }
                        updateRegistration(1, vmShowTime);

                        if (vmShowTime != null) {
                            // read vm.showTime.get()
                            vmShowTimeGet = vmShowTime.get();
                        }
                }
                if ((dirtyFlags & 0x818L) != 0) {
                        ObservableField<java.lang.String> vmUserName = null;
                        if (vm != null) {
                            // read vm.userName
                            vmUserName = vm.userName;
                        }
                        updateRegistration(3, vmUserName);

                        if (vmUserName != null) {
                            // read vm.userName.get()
                            vmUserNameGet = vmUserName.get();
                        }
                }
        }
        // 0xfe4 covers all, message and every tracked Message property.
        if ((dirtyFlags & 0xfe4L) != 0) {
                if ((dirtyFlags & 0x824L) != 0) {
                        // read message.operation == Contant.MessageOptType.REVERT
                        boolean messageOperationRevert = (message != null ? message.getOperation() : 0) == Contant.MessageOptType.REVERT;
                        if (messageOperationRevert) {
                                // The bits above 0x800 set here and below exist only in the local
                                // copy and record which branch was taken. Of them, only 0x800000
                                // and 0x80000 are tested later.
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                        }
                        // a revoked message shows only the notice text
                        contentVisibility = messageOperationRevert ? View.GONE : View.VISIBLE;
                        notiMsgVisibility = messageOperationRevert ? View.VISIBLE : View.GONE;
                }
                // status, process and totalSize are read together because the bubble image adapter
                // needs all three whenever any one of them changes.
                if ((dirtyFlags & 0xf04L) != 0) {
                        if (message != null) {
                            // read message.process
                            messageProcess = message.getProcess();
                            // read message.status
                            messageStatus = message.getStatus();
                            // read message.totalSize
                            messageTotalSize = message.getTotalSize();
                        }
                        if ((dirtyFlags & 0x904L) != 0) {
                                // read message.status == 2
                                boolean messageSendFailed = messageStatus == 2;
                                // read message.status == 1
                                messageSending = messageStatus == 1;
                                if (messageSendFailed) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                                if (messageSending) {
                                        dirtyFlags |= 0x80000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000L;
                                }
                                errorVisibility = messageSendFailed ? View.VISIBLE : View.GONE;
                        }
                        // This is computed whenever 0xf04 matches, not only 0x904, because the
                        // bubble adapter uses it when only process or totalSize changed.
                        messageNotSending = messageStatus != 1;
                }
                if ((dirtyFlags & 0x804L) != 0) {
                        if (message != null) {
                            // read message.from
                            messageFrom = message.getFrom();
                        }
                }
                if ((dirtyFlags & 0x844L) != 0) {
                        // Each link of message.msgData.textMsg.text is null-checked, so a missing
                        // part leaves the notice text null.
                        BaseDefine.MsgData messageMsgData = null;
                        if (message != null) {
                            // read message.msgData
                            messageMsgData = message.getMsgData();
                        }
                        BaseDefine.TextMsg messageMsgDataTextMsg = null;
                        if (messageMsgData != null) {
                            // read message.msgData.textMsg
                            messageMsgDataTextMsg = messageMsgData.getTextMsg();
                        }
                        if (messageMsgDataTextMsg != null) {
                            // read message.msgData.textMsg.text
                            messageText = messageMsgDataTextMsg.getText();
                        }
                }
                if ((dirtyFlags & 0x984L) != 0) {
                        int messageUnReadStatus = 0;
                        if (message != null) {
                            // read message.unReadStatus
                            messageUnReadStatus = message.getUnReadStatus();
                        }
                        // read message.unReadStatus == 1
                        messageRead = messageUnReadStatus == 1;
                        // The colour depends on 0x884 only, while the label text at 0x984 also
                        // depends on status. Both use the same messageRead value.
                        if ((dirtyFlags & 0x884L) != 0) {
                            if (messageRead) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        if (messageRead) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                        if ((dirtyFlags & 0x884L) != 0) {
                                // A read message uses R.color.icon_hover_gray_color and any other
                                // uses R.color.icon_hover_bule_color, resolved through
                                // mboundView4.
                                readStatusColor = messageRead
                                        ? getColorFromResource(mboundView4, R.color.icon_hover_gray_color)
                                        : getColorFromResource(mboundView4, R.color.icon_hover_bule_color);
                        }
                }
        }
        // Bit 0x800000 is set only when messageRead is true in this pass. For example, if only
        // unReadStatus changed, the status branch is skipped and messageSending would stay false,
        // so it is re-read here from the current status.
        if ((dirtyFlags & 0x800000L) != 0) {
                // read message.status == 1
                messageSending = (message != null ? message.getStatus() : messageStatus) == 1;
                if ((dirtyFlags & 0x904L) != 0) {
                    if (messageSending) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
        }
        java.lang.String readStatusText = null;
        // For example, unReadStatus 1 with status 1 gives the first label, while unReadStatus 1
        // with status 2, or any message not marked read, gives the second.
        if ((dirtyFlags & 0x984L) != 0) {
                boolean messageReadAndSending = messageRead ? messageSending : false;
                if (messageReadAndSending) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                readStatusText = messageReadAndSending ? "\u5df2\u8bfb" : "\u672a\u8bfb";
        }
        boolean showReadStatus = false;
        // Bit 0x80000 is set only when messageSending is true, so sessionType is read only then;
        // otherwise showReadStatus stays false.
        if ((dirtyFlags & 0x80000L) != 0) {
                // read message.sessionType == 1
                showReadStatus = (message != null ? message.getSessionType() : 0) == 1;
        }
        int readStatusVisibility = 0;
        // The label ends up VISIBLE only when status is 1 and sessionType is 1. Every other case
        // resolves to GONE.
        if ((dirtyFlags & 0x904L) != 0) {
                if (!messageSending) {
                        showReadStatus = false;
                }
                if (showReadStatus) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
                readStatusVisibility = showReadStatus ? View.VISIBLE : View.GONE;
        }
        // bivPic carries both a long-click and a click command, ivAvatar runs headImgClick and
        // llError runs btnRepeat. All are re-attached only when vm or everything changed.
        if ((dirtyFlags & 0x810L) != 0) {
            ViewAdapter.onLongClickCommand(this.bivPic, vmItemLongClick);
            ViewAdapter.onClickCommand(this.bivPic, vmBtnClickShowBigImage, false);
            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
            ViewAdapter.onClickCommand(this.llError, vmBtnRepeat, false);
        }
        if ((dirtyFlags & 0xf04L) != 0) {
            // The adapter receives status != 1 together with the totalSize and process values read
            // above.
            BubbleImageViewAdapter.onBubbleImagebind(this.bivPic, messageNotSending, messageTotalSize, messageProcess);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // from has no bit of its own, so the avatar reloads only when the message object or
            // everything changes, not on property events.
            HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, 0, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x904L) != 0) {
            // llError and the read-status label are updated under the status mask, so a change to
            // unReadStatus alone does not re-apply the label's visibility.
            this.llError.setVisibility(errorVisibility);
            this.mboundView4.setVisibility(readStatusVisibility);
        }
        if ((dirtyFlags & 0x824L) != 0) {
            // The content container and the notice text swap visibility, so exactly one of them
            // shows for any operation value.
            this.mboundView3.setVisibility(contentVisibility);
            this.tvNotiMsg.setVisibility(notiMsgVisibility);
        }
        if ((dirtyFlags & 0x984L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, readStatusText);
        }
        if ((dirtyFlags & 0x884L) != 0) {
            this.mboundView4.setTextColor(readStatusColor);
        }
        if ((dirtyFlags & 0x818L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x844L) != 0) {
            TextViewBindingAdapter.setText(this.tvNotiMsg, messageText);
        }
        if ((dirtyFlags & 0x812L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // The Integer is applied directly as a visibility constant, so vm.isShowTime is
            // expected to hold View.VISIBLE, INVISIBLE or GONE.
            this.tvTime.setVisibility(vmIsShowTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.isShowTime
        0x2L: vm.showTime
        0x4L: message
        0x8L: vm.userName
        0x10L: vm
        0x20L: message.operation
        0x40L: message.msgData
        0x80L: message.unReadStatus
        0x100L: message.status
        0x200L: message.process
        0x400L: message.totalSize
        0x800L: all
    flag mapping end*/
}
