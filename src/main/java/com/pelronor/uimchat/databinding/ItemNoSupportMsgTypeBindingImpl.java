/*
 * Binds the layout of a chat row for a message type that cannot be shown, filling its time view
 * from a NoSupportItemViewModel. Setting the vm, or a change in either of its two observable
 * fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits and refreshes only the visibility or the text that depends on them. invalidateAll
 * marks everything dirty, so the first pass fills both.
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

public class ItemNoSupportMsgTypeBindingImpl extends ItemNoSupportMsgTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tvNotification is found by its id and lands in slot 2 of the array that mapBindings
        // builds.
        sViewsWithIds.put(R.id.tvNotification, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemNoSupportMsgTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of view slots: the root at 0, and the views at 1 and 2 that the
        // superclass receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNoSupportMsgTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 is vm.isShowTime, 1 is vm.showTime, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves the tags free for
        // other use.
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 is set, and both masks tested in executeBindings (0x19 and 0x1a)
                // contain it, so the first pass fills both the visibility and the text.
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
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.NoSupportItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            // Any other id, message included, is refused with false, so the caller learns the
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.NoSupportItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Both masks also contain bit 3, so a new vm refreshes both views and registers its
            // fields again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // No flag is set here, because no binding reads the message.
        this.mMessage = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsShowTime((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmShowTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsShowTime(android.databinding.ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        // Only BR._all marks the field dirty, and that is the id an ObservableField reports when
        // its value is set.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change that arrives during the
            // pass sets new bits for the next rebind.
            mDirtyFlags = 0;
        }
        int vmIsShowTimeGet = 0;
        com.pelronor.uimchat.ui.session.message.NoSupportItemViewModel vm = mVm;
        java.lang.String vmShowTimeGet = null;
        android.databinding.ObservableField<java.lang.Integer> vmIsShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmShowTime = null;

        if ((dirtyFlags & 0x19L) != 0) {



                if (vm != null) {
                    // read vm.isShowTime
                    vmIsShowTime = vm.isShowTime;
                }
                // This moves the listener of slot 0 to the current field. With a null vm it is
                // null, and nothing is watched.
                updateRegistration(0, vmIsShowTime);


                // read vm.isShowTime.get(), null counts as 0
                vmIsShowTimeGet = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {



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
        if ((dirtyFlags & 0x19L) != 0) {

            // The ObservableField holds a View visibility constant, and it is passed through
            // unchanged; for example, a vm whose isShowTime holds View.GONE hides the time.
            this.tvTime.setVisibility(vmIsShowTimeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With a null vm the text becomes null and the time view shows nothing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isShowTime
        flag 1 (0x2L): vm.showTime
        flag 2 (0x4L): unused (message is not read)
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
