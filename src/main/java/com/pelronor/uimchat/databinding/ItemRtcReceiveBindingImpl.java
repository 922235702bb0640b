/*
 * Implements the receive row binding: it keeps a bitmask of pending changes and, on each rebind,
 * copies view-model and message values into the row's views. Setting vm or message, or an observed
 * ObservableField or Message reporting a full change, sets bits in mDirtyFlags and requests a
 * rebind; executeBindings then reads and clears the mask under the lock and runs only the branches
 * whose bits are set. Local field ids 0 to 3 register vm.isShowTime, vm.showTime, the message and
 * vm.userName, so replacing the view model moves the observers to the new fields during the next
 * executeBindings.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.binding.adapter.ImageViewAdapter;
import com.pelronor.uimchat.binding.adapter.TextViewAdapter;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.RTCMsgReceiveItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemRtcReceiveBindingImpl extends ItemRtcReceiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;
    /**
     * Bits: 1 isShowTime, 2 showTime, 4 message, 8 userName, 16 vm, 32 full refresh; starting at
     * -1 makes hasPendingBindings true even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemRtcReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array: indices 0 to 6 are views found by their binding tags,
        // 7 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemRtcReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observed fields handled in onFieldChange.
        super(bindingComponent, root, 4, (RoundAngleImageView) bindings[2], (CircleImageView) bindings[9], (CircleImageView) bindings[11], (LinearLayout) bindings[8], (ProgressBar) bindings[7], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[1]);
        // The tags were only needed for mapBindings to locate these views; clearing them leaves
        // each view's tag open for other use.
        this.ivAvatar.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.tvName.setTag((Object) null);
        this.tvText.setTag((Object) null);
        this.tvTime.setTag((Object) null);
        setRootTag(root);
        // Schedules the first full pass so the row shows its initial state without waiting for
        // setVm or setMessage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices because bit 32 is part of every branch mask used in
            // executeBindings.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Lets generic code set either variable by BR id; any other id returns false and changes
        // nothing.
        if (BR.vm == variableId) {
            setVm((RTCMsgReceiveItemViewModel) variable);
        } else if (BR.message != variableId) {
            return false;
        } else {
            setMessage((Message) variable);
        }
        return true;
    }

    @Override
    public void setVm(@Nullable RTCMsgReceiveItemViewModel vm) {
        // The view model itself is not observed; only its fields are, once executeBindings
        // re-reads them under bit 16.
        this.mVm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable Message message) {
        // Registers the message as local field 2, dropping the previous message's observer, so its
        // full-change notices reach onChangeMessage.
        updateRegistration(2, message);
        this.mMessage = message;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmIsShowTime((ObservableField) object, fieldId);
            case 1:
                return onChangeVmShowTime((ObservableField) object, fieldId);
            case 2:
                return onChangeMessage((Message) object, fieldId);
            case 3:
                return onChangeVmUserName((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmIsShowTime(ObservableField<Integer> vmIsShowTime, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 1; a notice for any other property id
        // leaves the views untouched.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmShowTime(ObservableField<String> vmShowTime, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMessage(Message message, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeVmUserName(ObservableField<String> vmUserName, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing under the lock means a change that arrives while the views are updating
            // sets new bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RTCMsgReceiveItemViewModel vm = this.mVm;
        Message message = this.mMessage;
        int tvNameVisibility = 0;
        int vmIsShowTimeGet = 0;
        String messageFrom = null;
        String vmShowTimeGet = null;
        String vmUserNameGet = null;
        BindingCommand vmBtnSendAV = null;
        BindingCommand vmItemHeadLongClick = null;
        BindingCommand vmHeadImgClick = null;
        // 59 covers bits 1, 2, 8, 16 and 32, so the view model is skipped when only the message
        // changed (bit 4).
        if ((59 & dirtyFlags) != 0) {
            // Commands are re-read only when vm is replaced or everything is invalid; a null vm
            // leaves them null and that null is handed to ViewAdapter.
            if ((48 & dirtyFlags) != 0 && vm != null) {
                vmBtnSendAV = vm.btnSendAV;
                vmHeadImgClick = vm.headImgClick;
                vmItemHeadLongClick = vm.itemHeadLongClick;
            }
            if ((49 & dirtyFlags) != 0) {
                ObservableField<Integer> vmIsShowTime = vm != null ? vm.isShowTime : null;
                // Re-registering swaps the observer to the current vm's field, or removes it when
                // the field is null.
                updateRegistration(0, vmIsShowTime);
                // safeUnbox turns a null field value into 0, which is View.VISIBLE, so the time
                // shows by default.
                vmIsShowTimeGet = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
            }
            if ((50 & dirtyFlags) != 0) {
                ObservableField<String> vmShowTime = vm != null ? vm.showTime : null;
                updateRegistration(1, vmShowTime);
                if (vmShowTime != null) {
                    vmShowTimeGet = vmShowTime.get();
                }
            }
            if ((56 & dirtyFlags) != 0) {
                ObservableField<String> vmUserName = vm != null ? vm.userName : null;
                updateRegistration(3, vmUserName);
                if (vmUserName != null) {
                    vmUserNameGet = vmUserName.get();
                }
            }
        }
        // 36 is bits 4 and 32. Example: a null message yields session type 0, not group, so tvName
        // stays visible (0).
        if ((36 & dirtyFlags) != 0) {
            int messageSessionType;
            if (message != null) {
                messageFrom = message.getFrom();
                messageSessionType = message.getSessionType();
            } else {
                messageFrom = null;
                messageSessionType = 0;
            }
            boolean messageFromGroup = messageSessionType == 1;
            if ((36 & dirtyFlags) != 0) {
                dirtyFlags = messageFromGroup ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            // Group messages hide the sender name (GONE), others show it
            if (messageFromGroup) {
                tvNameVisibility = 8;
            } else {
                tvNameVisibility = 0;
            }
        }
        if ((48 & dirtyFlags) != 0) {
            ViewAdapter.onLongClickCommand(this.ivAvatar, vmItemHeadLongClick);
            ViewAdapter.onClickCommand(this.ivAvatar, vmHeadImgClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, vmBtnSendAV, false);
        }
        // Avatar, the image at slot 5, name visibility and body text all depend on the message and
        // refresh together.
        if ((36 & dirtyFlags) != 0) {
            HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageFrom, 0, (String) null);
            ImageViewAdapter.setImage(this.mboundView5, message, false);
            this.tvName.setVisibility(tvNameVisibility);
            TextViewAdapter.onAitTextbind(this.tvText, message);
        }
        if ((56 & dirtyFlags) != 0) {
            // tvName's text comes from vm.userName while its visibility comes from the message, so
            // the two update on different bits.
            TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((32 & dirtyFlags) != 0) {
            // Only bit 32 reaches here, so this runs on invalidateAll passes and not when vm or
            // message alone changes.
            TextViewAdapter.onChatTextbind(this.tvText, true);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((49 & dirtyFlags) != 0) {
            // The Integer from vm.isShowTime is used directly as a visibility constant, e.g. 8
            // (View.GONE) hides the time.
            this.tvTime.setVisibility(vmIsShowTimeGet);
        }
    }

    static {
        sIncludes = null;
        // Views with ids but no expressions get fixed slots 7 to 11, which the constructor passes
        // to pbSending, llError, ivError, tvRetry and ivUnReadr.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbSending, 7);
        sViewsWithIds.put(R.id.llError, 8);
        sViewsWithIds.put(R.id.ivError, 9);
        sViewsWithIds.put(R.id.tvRetry, 10);
        sViewsWithIds.put(R.id.ivUnReadr, 11);
    }
}
