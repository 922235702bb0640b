/*
 * Keeps one sent-message chat row in step with its message and item view model. Setters and
 * observable callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later
 * reads those bits to decide which view updates to rerun. Bits 0x1, 0x2 and 0x8 track the view
 * model's isShowTime, showTime and userName fields. Bit 0x4 tracks the message, 0x10 the view
 * model reference, 0x20 the message status and 0x40 a full refresh. Registration slots 0–3 route
 * observable changes to onFieldChange: the message is registered when it is set, while the three
 * view model fields are registered inside executeBindings each time they are read.
 */
package com.pelronor.uimchat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class ItemRtcSendBindingImpl extends ItemRtcSendBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views looked up by id rather than by tag: text_layout, tvRetry, ivError and pbSending
        // land at slots 8–11 of the bindings array, after the tag-located views at 0–7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_layout, 8);
        sViewsWithIds.put(R.id.tvRetry, 9);
        sViewsWithIds.put(R.id.ivError, 10);
        sViewsWithIds.put(R.id.pbSending, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Inner layout whose click, like tvText's, runs the view model's btnSendAV command.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Image view that ImageViewAdapter.setImage fills from the message.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;

    // internal vars and functions
    private long mDirtyFlags = -1L;

    public ItemRtcSendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into 12 view slots, then hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemRtcSendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 4 observable registration slots for onFieldChange; bindings[10] is ivError and
        // bindings[11] is pbSending, as set in sViewsWithIds.
        super(bindingComponent, root, 4
                , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[7]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        // Resets the tag of each view located by tag in mapBindings; the id-mapped views at slots
        // 8–11 are left as they are.
        this.ivAvatar.setTag(null);
        this.llError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvName.setTag(null);
        this.tvText.setTag(null);
        this.tvTime.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view again.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone is enough, because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, that is, until executeBindings has taken and
            // cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id. Any id other than vm or message leaves all state alone and returns
        // false; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.RTCMsgSendItemViewModel) variable);
        } else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.RTCMsgSendItemViewModel Vm) {
        // The view model itself is not observed; bit 0x10 marks it. Slots 0, 1 and 3 are
        // re-registered against the new model's fields when executeBindings next reads them.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Slot 2 observes the message, so its later notifications reach onChangeMessage; passing
        // null clears that slot.
        updateRegistration(2, Message);
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isShowTime, 1 showTime, 2
        // message, 3 userName. Returning true makes the caller schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVmIsShowTime((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeVmShowTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeMessage((com.pelronor.uimchat.service.model.Message) object, fieldId);
            case 3:
                return onChangeVmUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmIsShowTime(android.databinding.ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        // Only a whole-object change (BR._all), which is what ObservableField.set reports, marks
        // bit 0x1; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmShowTime(android.databinding.ObservableField<java.lang.String> VmShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
        // A whole-message change sets 0x4 and reruns the avatar, image, text and error visibility.
        // A status-only change sets 0x20, which reruns just the error visibility, since 0x20
        // appears only in mask 0x64.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.status) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmUserName(android.databinding.ObservableField<java.lang.String> VmUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that lands during this pass sets
        // new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelronor.uimchat.ui.session.message.RTCMsgSendItemViewModel vm = mVm;
        android.databinding.ObservableField<java.lang.Integer> vmIsShowTime = null;
        int vmIsShowTimeGet = 0;
        com.pelronor.uimchat.service.model.Message message = mMessage;
        android.databinding.ObservableField<java.lang.String> vmShowTime = null;
        java.lang.String vmShowTimeGet = null;
        int llErrorVisibility = 0;
        int messageGetStatus = 0;
        android.databinding.ObservableField<java.lang.String> vmUserName = null;
        java.lang.String messageGetFrom = null;
        java.lang.String vmUserNameGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand btnSendAVVm = null;
        com.pelronor.uimcore.binding.command.BindingCommand headImgClickVm = null;
        com.pelronor.uimcore.binding.command.BindingCommand btnRepeatVm = null;

        // Each mask combines the bits that can change one value with 0x40: 0x51 isShowTime, 0x52
        // showTime, 0x44 the sender, 0x58 userName, 0x64 the status and 0x50 the click commands.
        long dirtyFlagsLocalVmCount20 = dirtyFlags & 0x51L;
        long dirtyFlagsLocalVmCount21 = dirtyFlags & 0x52L;
        long dirtyFlagsLocalMessageCount22 = dirtyFlags & 0x44L;
        long dirtyFlagsLocalVmCount23 = dirtyFlags & 0x58L;
        long dirtyFlagsLocalMessageCount24 = dirtyFlags & 0x64L;
        if (dirtyFlagsLocalMessageCount24 != 0) {
            // A null message is read as status 0. Example: status 0 or 2 yields 0 (View.VISIBLE),
            // and only status 1 yields 8 (View.GONE).
            messageGetStatus = (message != null) ? message.getStatus() : 0;
            boolean messageGetStatusIsOne = messageGetStatus == 1;
            dirtyFlags |= messageGetStatusIsOne ? 0x100L : 0x80L;
            // the error layout is hidden while the message status is 1
            llErrorVisibility = messageGetStatusIsOne ? 8 : 0;
        }
        // Only a new view model or a full refresh can change the three click commands, because
        // they are read as plain fields and not observed.
        long dirtyFlagsLocalVmCount25 = dirtyFlags & 0x50L;
        if (dirtyFlagsLocalVmCount20 != 0) {
            if (vm != null) {
                vmIsShowTime = vm.isShowTime;
            }
            // Registering before reading keeps slot 0 on the current model's field; with a null
            // vm, null is registered and any earlier listener is dropped.
            updateRegistration(0, vmIsShowTime);


            if (vmIsShowTime != null) {
                // safeUnbox turns a null Integer into 0, which tvTime.setVisibility then reads as
                // VISIBLE.
                vmIsShowTimeGet = android.databinding.ViewDataBinding.safeUnbox(vmIsShowTime.get());
            }
        }
        if (dirtyFlagsLocalVmCount21 != 0) {
            if (vm != null) {
                vmShowTime = vm.showTime;
            }
            updateRegistration(1, vmShowTime);


            if (vmShowTime != null) {
                vmShowTimeGet = vmShowTime.get();
            }
        }
        if (dirtyFlagsLocalMessageCount22 != 0) {
            if (message != null) {
                // With no message the sender stays null and is passed that way to the avatar
                // loader.
                messageGetFrom = message.getFrom();
            }

        }
        if (dirtyFlagsLocalVmCount23 != 0) {
            if (vm != null) {
                vmUserName = vm.userName;
            }
            updateRegistration(3, vmUserName);


            if (vmUserName != null) {
                vmUserNameGet = vmUserName.get();
            }
        }
        if (dirtyFlagsLocalVmCount25 != 0) {
            if (vm != null) {
                btnSendAVVm = vm.btnSendAV;
                headImgClickVm = vm.headImgClick;
                btnRepeatVm = vm.btnRepeat;
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Runs on a new message or a full refresh: the avatar from the sender, the image, and
            // the message text.
            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, messageGetFrom, 0, (java.lang.String) null);
            com.pelronor.uimchat.binding.adapter.ImageViewAdapter.setImage(this.mboundView6, message, true);
            com.pelronor.uimchat.binding.adapter.TextViewAdapter.onAitTextbind(this.tvText, message);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // tvText shares btnSendAV with mboundView4, so a tap on either runs the same command.
            // With a null vm, all four views get a null command.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAvatar, headImgClickVm, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llError, btnRepeatVm, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, btnSendAVVm, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvText, btnSendAVVm, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // 8 hides the error layout and 0 shows it, as computed from the status above.
            this.llError.setVisibility(llErrorVisibility);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full refresh; when both fire in the same pass, it runs after
            // onAitTextbind on the same tvText.
            com.pelronor.uimchat.binding.adapter.TextViewAdapter.onChatTextbind(this.tvText, true);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The Integer in isShowTime goes straight to setVisibility, so the view model must
            // store VISIBLE, INVISIBLE or GONE there.
            this.tvTime.setVisibility(vmIsShowTimeGet);
        }
    }
}
