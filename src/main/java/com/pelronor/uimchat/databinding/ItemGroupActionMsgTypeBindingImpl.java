/*
 * Binds a chat list row that shows a group event message and an optional timestamp to a view
 * model. Setters, field listeners and invalidateAll record what changed as bits in mDirtyFlags and
 * ask for a rebind; executeBindings later takes and clears those bits and refreshes only the views
 * whose mask matches. Reading an observable field in executeBindings also registers a listener on
 * it, and that listener reports back through onFieldChange. Every access to mDirtyFlags holds the
 * binding's own lock.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;

public class ItemGroupActionMsgTypeBindingImpl extends ItemGroupActionMsgTypeBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this binding needs is found through its binding tag, so no view is
     * looked up by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGroupActionMsgTypeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates three slots for bound views: the root LinearLayout at 0, tvTime at 1 and
        // tvGroupAction at 2, which the private constructor casts back out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGroupActionMsgTypeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 sizes the observable slots that onFieldChange handles as cases 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag each bound view carried for mapBindings to find it, once the view object
        // has been captured.
        this.mboundView0.setTag(null);
        this.tvGroupAction.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x20 bit is in every mask that executeBindings tests, so one pass refreshes
                // all three bindings. Plain assignment replaces any pending bits, including the
                // all-ones start value.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings rather than running it at once, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is still set, meaning some change has not yet reached the
        // views.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vm or message, which tells the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.message.GroupActionItemViewModel) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pelronor.uimchat.service.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.session.message.GroupActionItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is in all three masks (0x31, 0x32, 0x34), so a new view model refreshes
            // every view and moves the listeners to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pelronor.uimchat.service.model.Message Message) {
        // Only stores the message: it sets no dirty bit and requests no rebind.
        this.mMessage = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. A true
        // return tells the framework to rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEventMsgContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIsShowTime((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmShowTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMessage((com.pelronor.uimchat.service.model.Message) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEventMsgContent(android.databinding.ObservableField<java.lang.String> VmEventMsgContent, int fieldId) {
        // Only BR._all, meaning the field's whole value changed, sets the bit; any other property
        // id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowTime(android.databinding.ObservableField<java.lang.Integer> VmIsShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTime(android.databinding.ObservableField<java.lang.String> VmShowTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(com.pelronor.uimchat.service.model.Message Message, int fieldId) {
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
        // Takes a copy of the bits and clears them under the lock, so a change that arrives during
        // this pass sets fresh bits and causes a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmIsShowTimeGetValue = 0;
        java.lang.String vmShowTimeGetValue = null;
        android.databinding.ObservableField<java.lang.String> vmEventMsgContent = null;
        java.lang.String vmEventMsgContentGetValue = null;
        com.pelronor.uimchat.ui.session.message.GroupActionItemViewModel vm = mVm;
        android.databinding.ObservableField<java.lang.Integer> vmIsShowTime = null;
        android.databinding.ObservableField<java.lang.String> vmShowTime = null;

        // 0x37 is the union of the three branch masks. With only the message bit 0x8 set, nothing
        // is read and no view is touched.
        if ((dirtyFlags & 0x37L) != 0) {


            // For example, when only vm.eventMsgContent changed (0x1), this mask matches but 0x32
            // and 0x34 do not, so only tvGroupAction is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.eventMsgContent
                        vmEventMsgContent = vm.eventMsgContent;
                    }
                    // Points listener slot 0 at the current field object, so later set() calls on
                    // it come back as case 0 of onFieldChange.
                    updateRegistration(0, vmEventMsgContent);


                    if (vmEventMsgContent != null) {
                        // read vm.eventMsgContent.get()
                        vmEventMsgContentGetValue = vmEventMsgContent.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.isShowTime
                        vmIsShowTime = vm.isShowTime;
                    }
                    updateRegistration(1, vmIsShowTime);


                    if (vmIsShowTime != null) {
                        // read safeUnbox(vm.isShowTime.get())
                        vmIsShowTimeGetValue = ViewDataBinding.safeUnbox(vmIsShowTime.get());
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.showTime
                        vmShowTime = vm.showTime;
                    }
                    updateRegistration(2, vmShowTime);


                    if (vmShowTime != null) {
                        // read vm.showTime.get()
                        vmShowTimeGetValue = vmShowTime.get();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupAction, vmEventMsgContentGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The stored integer is used directly as a visibility constant; the default 0 equals
            // View.VISIBLE.
            this.tvTime.setVisibility(vmIsShowTimeGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null text, as when vm or its field is null, is passed straight to the adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.eventMsgContent
        flag 1 (0x2L): vm.isShowTime
        flag 2 (0x4L): vm.showTime
        flag 3 (0x8L): message
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
