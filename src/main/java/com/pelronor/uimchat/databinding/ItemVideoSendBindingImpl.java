/*
 * Binds a sent-video chat row to a VideoSendItemViewModel and a Message. Setters and change
 * callbacks record what changed as bits in mDirtyFlags, and executeBindings later reads those bits
 * to refresh only the affected views. The view model's ObservableFields (toast flag, time
 * visibility, time text, user name) are registered during executeBindings in slots 0, 1, 2 and 4,
 * while setMessage registers the Message in slot 3. onFieldChange maps each slot back to a handler
 * that sets its bit. Flags are read and written under the instance lock, and the constructor ends
 * with invalidateAll so the first pass refreshes every view.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.CircularProgressBarViewAdapter;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.message.VideoSendItemViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemVideoSendBindingImpl extends ItemVideoSendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have an id but no bound expression: mapBindings stores bivPic at index 11
        // and video_time at 12, the last two of the 13 slots requested by the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bivPic, 11);
        sViewsWithIds.put(R.id.video_time, 12);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4000.
     * Bits: 0x1 toast flag, 0x2 time visibility, 0x4 time text, 0x8 whole message, 0x10 user name,
     * 0x20 view model replaced, 0x40 to 0x2000 single Message properties (operation, msgData,
     * unReadStatus, status, process, transfer status, totalSize, transfer type), 0x4000 full
     * invalidate.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views reached only by array index: index 3 is hidden when the message is reverted, and index
     * 5 is the read-receipt label whose text, color and visibility are bound.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView5;

    public ItemVideoSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the view array that the private constructor indexes from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemVideoSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange. Each array
        // index fixes which view a field receives, so the indexes must agree with the layout order
        // used by mapBindings.
        super(bindingComponent, root, 5, (com.pelronor.uimchat.widget.BubbleImageView) bindings[11], (com.pelronor.uimchat.widget.CircularProgressBar) bindings[9], (android.widget.TextView) bindings[4], (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[10], (de.hdodenhof.circleimageview.CircleImageView) bindings[7], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[12]);
        // Clears the binding tags that the layout left on each view once the view has been
        // captured in a field.
        this.cpbLoading.setTag(null);
        this.fileToast.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivError.setTag(null);
        this.llError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvName.setTag(null);
        this.tvNotiMsg.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Runs last because the rebind it requests reads the view fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask tested in executeBindings includes 0x4000, so
            // this one bit forces every view to refresh and other pending bits add nothing.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including bits set by setters since the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than vm and message, so the caller can tell that this layout
        // does not declare that variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.VideoSendItemViewModel) variable);
        } else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.VideoSendItemViewModel Vm) {
        // The view model itself gets no change listener; only its ObservableField members are
        // registered, inside executeBindings. Bit 0x20 is in every view-model mask, so the next
        // pass rereads all the fields of the new vm and moves their registrations.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Slot 3 drops the listener on any previous Message and subscribes to this one, so its
        // later property changes arrive through onFieldChange case 3. Passing null only
        // unregisters.
        updateRegistration(3, Message);
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result makes the framework
        // request a rebind, and false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeVmTotastBool((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeVmIsShowTime((ObservableField<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeVmShowTime((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeMessage((com.pelronor.uimchat.service.model.Message) object, fieldId);
            case 4:
                return onChangeVmUserName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmTotastBool(ObservableField<java.lang.Boolean> VmTotastBool, int fieldId) {
        // ObservableField.set notifies with BR._all, so that is the only id the field handlers
        // need to accept.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsShowTime(ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmShowTime(ObservableField<java.lang.String> VmShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
        // Each Message property id sets its own bit. For example, a progress update (BR.process,
        // 0x400) reruns only the progress-bar binding guarded by 0x7c08 and leaves text and avatar
        // alone. Unknown ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.operation) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.msgData) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.unReadStatus) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.status) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.process) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.attachFileTransferStatus) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.totalSize) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.attachFileTransferType) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmUserName(ObservableField<java.lang.String> VmUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock: a change that arrives while the views are being
            // updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoSendItemViewModel vm = mVm;
        Message message = mMessage;
        // Every local starts at null, 0 or false, so with a null vm or message the views receive
        // empty text, zero sizes or the defaults shown below.
        BindingCommand vmItemLongClick = null;
        BindingCommand vmBtnClickDownload = null;
        BindingCommand vmBtnClickError = null;
        BindingCommand vmHeadImgClick = null;
        java.lang.String vmShowTimeGet = null;
        java.lang.String vmUserNameGet = null;
        int vmIsShowTimeGet = 0;
        int vmTotastBoolViewVISIBLEViewGONE = 0;
        Drawable messageStatusInt2Drawable = null;
        java.lang.String messageFrom = null;
        java.lang.String messageMsgDataTextMsgText = null;
        boolean messageSessionTypeInt1 = false;
        boolean messageStatusInt1 = false;
        int messageAttachFileTransferType = 0;
        int messageAttachFileTransferStatus = 0;
        long messageProcess = 0;
        long messageTotalSize = 0;
        int messageOperationREVERTViewVISIBLEViewGONE = 0;
        int messageOperationREVERTViewGONEViewVISIBLE = 0;
        int messageStatusInt1ViewGONEViewVISIBLE = 0;
        int messageUnReadStatusColor = 0;
        java.lang.String messageUnReadStatusText = null;
        int messageSessionTypeStatusViewVISIBLEViewGONE = 0;

        // 0x4037 covers every view-model bit (0x1, 0x2, 0x4, 0x10, 0x20) plus the full invalidate
        // 0x4000.
        if ((dirtyFlags & 0x4037L) != 0) {
            if ((dirtyFlags & 0x4021L) != 0) {
                ObservableField<java.lang.Boolean> vmTotastBool = null;
                if (vm != null) {
                    // read vm.totastBool
                    vmTotastBool = vm.totastBool;
                }
                // Registering again on each pass keeps the listener on the current vm's field, and
                // a null vm clears the slot.
                updateRegistration(0, vmTotastBool);
                // read vm.totastBool.get()
                boolean vmTotastBoolGet = ViewDataBinding.safeUnbox(vmTotastBool != null ? vmTotastBool.get() : null);
                if ((dirtyFlags & 0x4021L) != 0) {
                    dirtyFlags |= vmTotastBoolGet ? 0x40000L : 0x20000L;
                }
                // read vm.totastBool.get() ? View.VISIBLE : View.GONE
                vmTotastBoolViewVISIBLEViewGONE = vmTotastBoolGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4022L) != 0) {
                ObservableField<java.lang.Integer> vmIsShowTime = null;
                if (vm != null) {
                    // read vm.isShowTime
                    vmIsShowTime = vm.isShowTime;
                }
                updateRegistration(1, vmIsShowTime);
                // read vm.isShowTime.get()
                vmIsShowTimeGet = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
            }
            // The four commands are plain fields, so they are reread only when vm is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 0x4020L) != 0) {
                if (vm != null) {
                    vmHeadImgClick = vm.headImgClick;
                    vmItemLongClick = vm.itemLongClick;
                    vmBtnClickDownload = vm.btnClickDownload;
                    vmBtnClickError = vm.btnClickError;
                }
            }
            if ((dirtyFlags & 0x4024L) != 0) {
                ObservableField<java.lang.String> vmShowTime = null;
                if (vm != null) {
                    // read vm.showTime
                    vmShowTime = vm.showTime;
                }
                updateRegistration(2, vmShowTime);
                if (vmShowTime != null) {
                    // read vm.showTime.get()
                    vmShowTimeGet = vmShowTime.get();
                }
            }
            if ((dirtyFlags & 0x4030L) != 0) {
                ObservableField<java.lang.String> vmUserName = null;
                if (vm != null) {
                    // read vm.userName
                    vmUserName = vm.userName;
                }
                updateRegistration(4, vmUserName);
                if (vmUserName != null) {
                    // read vm.userName.get()
                    vmUserNameGet = vmUserName.get();
                }
            }
        }
        // 0x7fc8 covers the whole-message bit 0x8, every Message property bit from 0x40 to 0x2000,
        // and 0x4000.
        if ((dirtyFlags & 0x7fc8L) != 0) {
            if ((dirtyFlags & 0x4048L) != 0) {
                // read message.operation == Contant.MessageOptType.REVERT
                boolean messageOperationREVERT = ((message != null) ? message.getOperation() : 0) == Contant.MessageOptType.REVERT;
                if ((dirtyFlags & 0x4048L) != 0) {
                    dirtyFlags |= messageOperationREVERT ? (0x100000L | 0x1000000L) : (0x80000L | 0x800000L);
                }
                messageOperationREVERTViewGONEViewVISIBLE = messageOperationREVERT ? View.GONE : View.VISIBLE;
                messageOperationREVERTViewVISIBLEViewGONE = messageOperationREVERT ? View.VISIBLE : View.GONE;
            }
            // Process, transfer status, transfer type and total size are read together, so a
            // change to any one of them hands all four to the progress-bar adapter.
            if ((dirtyFlags & 0x7c08L) != 0) {
                if (message != null) {
                    messageProcess = message.getProcess();
                    messageAttachFileTransferStatus = message.getAttachFileTransferStatus();
                    messageAttachFileTransferType = message.getAttachFileTransferType();
                    messageTotalSize = message.getTotalSize();
                }
            }
            if ((dirtyFlags & 0x4008L) != 0) {
                if (message != null) {
                    // read message.getFrom()
                    messageFrom = message.getFrom();
                }
            }
            if ((dirtyFlags & 0x4088L) != 0) {
                // Walks message, msgData and textMsg in turn and stops at the first null, so the
                // revert notice text stays null instead of throwing.
                BaseDefine.MsgData messageMsgData = null;
                if (message != null) {
                    messageMsgData = message.getMsgData();
                }
                BaseDefine.TextMsg messageMsgDataTextMsg = null;
                if (messageMsgData != null) {
                    messageMsgDataTextMsg = messageMsgData.getTextMsg();
                }
                if (messageMsgDataTextMsg != null) {
                    // read message.msgData.textMsg.text
                    messageMsgDataTextMsgText = messageMsgDataTextMsg.getText();
                }
            }
            if ((dirtyFlags & 0x4108L) != 0) {
                int messageUnReadStatus = 0;
                if (message != null) {
                    messageUnReadStatus = message.getUnReadStatus();
                }
                // read message.unReadStatus == 1
                boolean messageUnReadStatusInt1 = messageUnReadStatus == 1;
                if ((dirtyFlags & 0x4108L) != 0) {
                    dirtyFlags |= messageUnReadStatusInt1 ? (0x4000000L | 0x10000000L) : (0x2000000L | 0x8000000L);
                }
                messageUnReadStatusText = mboundView5.getResources().getString(messageUnReadStatusInt1 ? R.string.readed : R.string.unreaded);
                messageUnReadStatusColor = getColorFromResource(mboundView5, messageUnReadStatusInt1 ? R.color.icon_hover_gray_color : R.color.icon_hover_bule_color);
            }
            if ((dirtyFlags & 0x4208L) != 0) {
                // sessionType has no bit of its own, so it is reread only when status, the whole
                // message or everything changes.
                int messageSessionType = 0;
                int messageStatus = 0;
                if (message != null) {
                    messageSessionType = message.getSessionType();
                    messageStatus = message.getStatus();
                }
                messageSessionTypeInt1 = messageSessionType == 1;
                boolean messageStatusInt2 = messageStatus == 2;
                messageStatusInt1 = messageStatus == 1;
                if ((dirtyFlags & 0x4208L) != 0) {
                    dirtyFlags |= messageSessionTypeInt1 ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x4208L) != 0) {
                    dirtyFlags |= messageStatusInt2 ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x4208L) != 0) {
                    dirtyFlags |= messageStatusInt1 ? 0x10000L : 0x8000L;
                }
                // read message.status == 2 ? R.drawable.img_error : R.drawable.img_pause
                messageStatusInt2Drawable = getDrawableFromResource(ivError, messageStatusInt2 ? R.drawable.img_error : R.drawable.img_pause);
                messageStatusInt1ViewGONEViewVISIBLE = messageStatusInt1 ? View.GONE : View.VISIBLE;
            }
        }
        // Combines sessionType and status computed in the block above; 0x4208 lies inside 0x7fc8,
        // so both are fresh here. The read-receipt label shows only when sessionType is 1 and
        // status is 1.
        if ((dirtyFlags & 0x4208L) != 0) {
            // read message.sessionType == 1 && message.status == 1
            boolean messageSessionTypeStatus = messageSessionTypeInt1 && messageStatusInt1;
            if ((dirtyFlags & 0x4208L) != 0) {
                dirtyFlags |= messageSessionTypeStatus ? 0x400000L : 0x200000L;
            }
            messageSessionTypeStatusViewVISIBLEViewGONE = messageSessionTypeStatus ? View.VISIBLE : View.GONE;
        }

        // From here views are written, each under the same mask that computed its value, so a view
        // is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x4020L) != 0) {
            ViewAdapter.onLongClickCommand(this.cpbLoading, vmItemLongClick);
            ViewAdapter.onClickCommand(this.cpbLoading, vmBtnClickDownload, false);
            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
            ViewAdapter.onClickCommand(this.llError, vmBtnClickError, false);
        }
        if ((dirtyFlags & 0x7c08L) != 0) {
            // The adapter receives the message itself alongside the four transfer values read from
            // it.
            CircularProgressBarViewAdapter.onBubbleImagebind(this.cpbLoading, message, messageAttachFileTransferType, messageAttachFileTransferStatus, messageTotalSize, messageProcess);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            this.fileToast.setVisibility(vmTotastBoolViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            // The avatar reloads from the sender id whenever the whole message is replaced or
            // invalidated.
            HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, 0, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x4208L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivError, messageStatusInt2Drawable);
            this.llError.setVisibility(messageStatusInt1ViewGONEViewVISIBLE);
            // The label's visibility follows status and sessionType, while its text and color
            // below follow unReadStatus, so each can change without the other.
            this.mboundView5.setVisibility(messageSessionTypeStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4048L) != 0) {
            this.mboundView3.setVisibility(messageOperationREVERTViewGONEViewVISIBLE);
            this.tvNotiMsg.setVisibility(messageOperationREVERTViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4108L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, messageUnReadStatusText);
            this.mboundView5.setTextColor(messageUnReadStatusColor);
        }
        if ((dirtyFlags & 0x4030L) != 0) {
            // read vm.userName.get()
            TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x4088L) != 0) {
            // read message.msgData.textMsg.text
            TextViewBindingAdapter.setText(this.tvNotiMsg, messageMsgDataTextMsgText);
        }
        if ((dirtyFlags & 0x4024L) != 0) {
            // read vm.showTime.get()
            TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((dirtyFlags & 0x4022L) != 0) {
            // read vm.isShowTime.get()
            this.tvTime.setVisibility(vmIsShowTimeGet);
        }
    }
}
