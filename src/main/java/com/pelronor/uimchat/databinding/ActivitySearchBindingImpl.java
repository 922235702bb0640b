/*
 * Keeps the search screen's results list in step with its view model. setVm stores the model and
 * marks bit 0x2, a change to the model's searchList arrives through observable slot 0 and marks
 * 0x1, and invalidateAll marks 0x4. Each setter only records bits and schedules a rebind.
 * executeBindings later swaps the bits out under the lock, re-reads vm.adapter and vm.searchList,
 * points slot 0 at the current list, and hands both to BindingRecyclerViewAdapters.setAdapter for
 * rvMember.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.component.search.SearchViewModel;
import com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters;
import com.pelronor.uimcore.bindingcollection.adapter.ItemBinding;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers;

/**
 * Binds the results list (rvMember) to vm.adapter over vm.searchList. Dirty bits: 0x1
 * vm.searchList, 0x2 vm, 0x4 full rebind.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // bgView and searchHolder carry no expression, so they are found by id into slots 2 and 3;
        // slot 0 is the root and slot 1, rvMember, is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgView, 2);
        sViewsWithIds.put(R.id.searchHolder, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in the bindings array: the root, rvMember, bgView and searchHolder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; only slot 0, vm.searchList, is ever registered.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.lqr.recyclerview.LQRRecyclerView) bindings[1]
            , (com.pelronor.uimchat.widget.SearchView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate the root and rvMember.
        this.mboundView0.setTag(null);
        this.rvMember.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with bit 0x4 and schedules the first bind; 0x4 lies inside the
        // 0x7 mask, so the first pass calls the adapter even if no vm has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: every check in executeBindings uses 0x7, so a
                // full rebind makes any other pending bit redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change was recorded since the last executeBindings.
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
            setVm((SearchViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that this layout does not declare
            // the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable SearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // Only schedules the rebind; the model is read in executeBindings, so several setter calls
        // made before it runs end in one bind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other slot id falls through to false.
                return onChangeVmSearchList((ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchList(ObservableArrayList<java.lang.Object> VmSearchList, int fieldId) {
        // Only BR._all marks bit 0x1; any other property id leaves the flags alone and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change that lands while bindings run sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel vm = mVm;
        ObservableArrayList<java.lang.Object> vmSearchList = null;
        BindingRecyclerViewAdapter<java.lang.Object> vmAdapter = null;

        // 0x7 covers all three bits, so any change re-reads both the adapter and the list
        // together.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.adapter;
                    // read vm.searchList
                    vmSearchList = vm.searchList;
                }
                // Runs even when vm is null, so slot 0 always follows vmSearchList as it stands
                // after the read above.
                updateRegistration(0, vmSearchList);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The list and the adapter are passed on every pass; the item binding, item ids, view
            // holder factory and layout manager factory are all passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.rvMember, (ItemBinding) null, vmSearchList, vmAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (LayoutManagers.LayoutManagerFactory) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.searchList
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
