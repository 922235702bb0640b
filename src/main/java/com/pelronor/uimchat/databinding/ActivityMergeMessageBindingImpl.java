/*
 * Binds a MergeMsgViewModel to the merged-message screen. Its title goes to the included toolbar,
 * its message list and adapter go to the recycler view, and its merge time goes to a text view.
 * Each source owns a bit in mDirtyFlags: 0x1 title, 0x2 included toolbar, 0x4 list, 0x8 merge
 * time, 0x10 vm and 0x40 full refresh. Setters and observer callbacks set bits and request a
 * rebind. executeBindings then takes and clears the bits under the object lock, re-reads only the
 * sources whose masks match, re-registers observers, pushes the values into the views, and finally
 * runs the included toolbar's own bindings.
 */
package com.pelronor.uimchat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class ActivityMergeMessageBindingImpl extends ActivityMergeMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits at view index 0. The include_toolbar layout is bound into slot 3 of a
        // four-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{3}, new int[]{R.layout.include_toolbar});
        // Null means no extra views are collected by id beyond the tagged and included ones.
        sViewsWithIds = null;
    }

    /**
     * All bits are set here until the constructor's invalidateAll replaces them with the
     * full-refresh bit 0x40.
     */
    private long mDirtyFlags = -1;

    public ActivityMergeMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 root layout, 1 merge-time text view, 2 recycler view, 3
        // included toolbar binding. The private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMergeMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.pelronor.uimchat.databinding.IncludeToolbarBinding) bindings[3]
                , (com.lqr.recyclerview.LQRRecyclerView) bindings[2]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views, then tags the root so it can
        // be mapped back to this instance.
        this.rvRecentMessage.setTag(null);
        this.toolbar.setTag(null);
        this.tvMergeTime.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show null values until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags. 0x40 is part of every mask in executeBindings,
            // so this bit alone makes every section run.
            mDirtyFlags = 0x40L;
        }
        // The included toolbar keeps its own flags, so it must be invalidated separately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the value was
        // ignored.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.mergemsgdetail.MergeMsgViewModel) variable);
        } else if (BR.view == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.mergemsgdetail.MergeMsgViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x10 is in every section mask, so a new view model re-reads title, list, adapter,
            // iView and merge time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 2 list, 3 merge time; 1
        // is the included toolbar. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeVmTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeIncludeToolbar((com.pelronor.uimchat.databinding.IncludeToolbarBinding) object, fieldId);
            case 2:
                return onChangeVmMergeMsgList((android.databinding.ObservableArrayList<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg>) object, fieldId);
            case 3:
                return onChangeVmMergeTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmTitle(android.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty. Returning true lets the
        // library schedule a rebind; returning false leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(com.pelronor.uimchat.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 is not in any mask in executeBindings. The toolbar is still run at the
                // end through executeBindingsOn.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMergeMsgList(android.databinding.ObservableArrayList<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> VmMergeMsgList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMergeTime(android.databinding.ObservableField<java.lang.String> VmMergeTime, int fieldId) {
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelronor.uimchat.ui.session.mergemsgdetail.MergeMsgViewModel vm = mVm;
        java.lang.String vmTitleGet = null;
        com.pelronor.uimchat.ui.main.contact.ivew.IContactsView vmIView = null;
        android.databinding.ObservableArrayList<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> vmMergeMsgList = null;
        java.lang.String vmMergeTimeGet = null;
        com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter<com.pelronor.uimchat.service.protobuf.BaseDefine.TransmitMsg> vmAdapter = null;
        android.databinding.ObservableField<java.lang.String> vmTitle = null;
        android.databinding.ObservableField<java.lang.String> vmMergeTime = null;

        // 0x5d covers full refresh, vm, merge time, list and title. Example: if only the title
        // changed, flags are 0x1. 0x1 & 0x5d is nonzero, so the 0x51 block re-reads the title,
        // while the 0x54, 0x50 and 0x58 blocks are skipped.
        if ((dirtyFlags & 0x5dL) != 0) {

            if ((dirtyFlags & 0x54L) != 0) {
                // With a null vm every value stays null. updateRegistration then drops the old
                // observer, and the views receive nulls.
                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.adapter;
                    // read vm.mergeMsgList
                    vmMergeMsgList = vm.mergeMsgList;
                }
                // Re-registering on each read moves the observer to the current vm's list, so
                // replacing the vm stops updates from the old list.
                updateRegistration(2, vmMergeMsgList);
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.title;
                }
                updateRegistration(0, vmTitle);
                if (vmTitle != null) {
                    vmTitleGet = vmTitle.get();
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                if (vm != null) {
                    // read vm.iView
                    vmIView = vm.iView;
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                if (vm != null) {
                    // read vm.mergeTime
                    vmMergeTime = vm.mergeTime;
                }
                updateRegistration(3, vmMergeTime);
                if (vmMergeTime != null) {
                    vmMergeTimeGet = vmMergeTime.get();
                }
            }
        }
        // The fixed toolbar options are applied only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            this.includeToolbar.setShowBack(true);
            this.includeToolbar.setShowSubTitle(true);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.includeToolbar.setTitle(vmTitleGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.includeToolbar.setIView(vmIView);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Only the list and the view model's adapter are supplied; the item binding, item id,
            // view holder and layout manager arguments are null.
            com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters.setAdapter(this.rvRecentMessage, (com.pelronor.uimcore.bindingcollection.adapter.ItemBinding) null, vmMergeMsgList, vmAdapter, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ItemIds) null, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ViewHolderFactory) null, (com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers.LayoutManagerFactory) null);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMergeTime, vmMergeTimeGet);
        }
        // Runs the included toolbar's pending bindings after its title and iView were set above.
        executeBindingsOn(includeToolbar);
    }
}
