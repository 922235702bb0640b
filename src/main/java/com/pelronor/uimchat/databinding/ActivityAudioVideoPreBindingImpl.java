/*
 * Concrete binding for activity_audio_video_pre that copies an AvModel onto the screen. Avatar and
 * sex go to an image view, nickname to a text view, and the model's accept and refuse commands to
 * the two buttons. Each input has a bit in mDirtyFlags; setVm, changes in the three observed
 * fields and invalidateAll set bits and request a rebind. executeBindings later reads the bits
 * under the lock and updates only the views whose inputs changed.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.binding.adapter.ImageViewAdapter;
import com.pelronor.uimchat.ui.av.AvModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ActivityAudioVideoPreBindingImpl extends ActivityAudioVideoPreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityAudioVideoPreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five bound views into a five-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAudioVideoPreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the accept button and slot 3 the cancel button. The 3 passed as local field
        // count matches the three observable fields registered under ids 0 to 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the lookup tags once each view is held in a field.
        this.acceptBtn.setTag(null);
        this.cancelBtn.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x10 bit, which is part of every mask tested in executeBindings,
                // so one pass refreshes all views.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Returns false for any id other than vm, so the caller knows the variable does not belong
        // to this layout.
        if (BR.vm == variableId) {
            setVm((AvModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AvModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks the model itself as replaced, which reaches all three view groups in
            // executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is avatar, 1 is nickname, 2 is
        // sex. A true result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFromAvatar((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmFromNickName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmFromSex((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFromAvatar(ObservableField<String> VmFromAvatar, int fieldId) {
        // Only a whole-field change notice marks the avatar dirty; notices for other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFromNickName(ObservableField<String> VmFromNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFromSex(ObservableField<Integer> VmFromSex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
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
            // Flags are copied and cleared inside the lock, so a change arriving during this pass
            // sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmFromNickNameGet = null;
        BindingCommand vmRefuse = null;
        String vmFromAvatarGet = null;
        ObservableField<String> vmFromNickName = null;
        Integer vmFromSexGet = null;
        AvModel vm = mVm;
        int vmFromSexGetDefault = 0;
        ObservableField<String> vmFromAvatar = null;
        BindingCommand vmBtnAccept = null;
        ObservableField<Integer> vmFromSex = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d covers avatar, sex, model and full refresh; a nickname-only change (0x2) skips
            // this block and the image update.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (vm != null) {
                        // read vm.fromAvatar
                        vmFromAvatar = vm.fromAvatar;
                        // read vm.fromSex
                        vmFromSex = vm.fromSex;
                    }
                    vmFromAvatarGet = null;
                    // Registering a null field drops any listener left on the previous model's
                    // field, so old models stop triggering rebinds.
                    updateRegistration(0, vmFromAvatar);
                    if (vmFromAvatar != null) {
                        // read vm.fromAvatar.get()
                        vmFromAvatarGet = vmFromAvatar.get();
                    }
                    updateRegistration(2, vmFromSex);
                    // If the model or its sex field is null, safeUnbox below turns the missing
                    // Integer into 0, so the image adapter still gets an int.
                    if (vmFromSex != null) {
                        // read vm.fromSex.get()
                        vmFromSexGet = vmFromSex.get();
                    }


                    // read safeUnbox(vm.fromSex.get())
                    vmFromSexGetDefault = ViewDataBinding.safeUnbox(vmFromSexGet);
            }
            // The commands are plain fields, not observables, so they are re-read only when the
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (vm != null) {
                        // read vm.refuse
                        vmRefuse = vm.refuse;
                        // read vm.btnAccept
                        vmBtnAccept = vm.btnAccept;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (vm != null) {
                        // read vm.fromNickName
                        vmFromNickName = vm.fromNickName;
                    }

                    updateRegistration(1, vmFromNickName);


                    if (vmFromNickName != null) {
                        // read vm.fromNickName.get()
                        vmFromNickNameGet = vmFromNickName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            ViewAdapter.onClickCommand(this.acceptBtn, vmBtnAccept, false);
            ViewAdapter.onClickCommand(this.cancelBtn, vmRefuse, false);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Example: a sex change alone sets 0x4, which matches 0x1d, so the image is redrawn
            // with the current avatar and the new sex value.
            ImageViewAdapter.setImage(this.mboundView1, vmFromAvatarGet, vmFromSexGetDefault);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, vmFromNickNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.fromAvatar
        flag 1 (0x2L): vm.fromNickName
        flag 2 (0x4L): vm.fromSex
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
