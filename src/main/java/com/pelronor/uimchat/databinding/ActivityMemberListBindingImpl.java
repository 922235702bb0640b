/*
 * Binds the member list screen to a MemberListViewModel and includes a toolbar binding as a child.
 * A replaced vm, a change to vm.mGroup (the whole object or its memberList property), or a change
 * to vm.userList each set their own bit in mDirtyFlags. executeBindings uses masks of those bits
 * to work out again only the affected outputs: the toolbar title, the toolbar's iView, the back
 * button, and the RecyclerView adapter. The child toolbar binding is invalidated, checked for
 * pending work, given the lifecycle owner, and executed together with this binding.
 */
package com.pelronor.uimchat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.member.MemberListViewModel;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.base.collection.ObservableArrayMapList;
import com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters;
import com.pelronor.uimcore.bindingcollection.adapter.ItemBinding;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers;

import java.util.List;

public class ActivityMemberListBindingImpl extends ActivityMemberListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root at index 0, and its binding is stored in slot 2 of the
        // three-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"include_toolbar"}
            , new int[] {2}
            , new int[] {R.layout.include_toolbar});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final IncludeToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityMemberListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are 0 for the root LinearLayout, 1 for rvMember and 2 for the toolbar
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMemberListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local observable fields are mGroup at id 0 and userList at id 1.
        super(bindingComponent, root, 2
            , (LQRRecyclerView) bindings[1]
            );
        this.mboundView0 = (IncludeToolbarBinding) bindings[2];
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.rvMember.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; it is in every mask below, and the constant
                // setShowBack(true) tests it alone.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well, so the toolbar rebinds in full too.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((MemberListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable MemberListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in 0x1d, 0x16 and 0x14 but is not 0x10, so replacing the vm does not run
            // setShowBack again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the toolbar binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMGroup((Group) object, fieldId);
            case 1 :
                return onChangeVmUserList((ObservableArrayMapList<String, User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMGroup(Group VmMGroup, int fieldId) {
        // A whole change to the group sets 0x1 and a memberList change sets 0x8; both bits are
        // only in 0x1d, so only the title is worked out again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.memberList) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserList(ObservableArrayMapList<String, User> VmUserList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is only in 0x16, so a userList change just rebinds the adapter.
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
            // Copying and zeroing under the lock keeps bits that are set during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String title = null;
        Object vmIView = null;
        Group vmMGroup = null;
        ObservableArrayMapList<String, User> vmUserList = null;
        List<String> vmMGroupMemberList = null;
        BindingRecyclerViewAdapter<User> vmAdapter = null;
        MemberListViewModel vm = mVm;
        boolean vmMGroupJavaLangObjectNull = false;
        int vmMGroupMemberListSize = 0;
        String groupUser = null;
        String groupUserWithCount = null;
        String memberCountTitle = null;

        // 0x1f covers all five input bits: 0x1, 0x2, 0x4, 0x8 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1dL) != 0) {

                    if (vm != null) {
                        // read vm.mGroup
                        vmMGroup = vm.mGroup;
                    }
                    // Moves listener slot 0 to the current group, which may be null.
                    updateRegistration(0, vmMGroup);

                if((dirtyFlags & 0x1dL) != 0) {
                        // read vm.mGroup != null
                        vmMGroupJavaLangObjectNull = (vmMGroup) != (null);
                    if((dirtyFlags & 0x1dL) != 0) {
                        // 0x40 marks a non-null group so the member-count step runs; 0x20 marks
                        // the null case, which no later step reads.
                        if(vmMGroupJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {



                    if (vm != null) {
                        // read vm.userList
                        vmUserList = vm.userList;
                        // read vm.adapter
                        vmAdapter = vm.adapter;
                    }
                    // Moves listener slot 1 to the current userList, so its list changes reach
                    // onChangeVmUserList.
                    updateRegistration(1, vmUserList);
            }
            if ((dirtyFlags & 0x14L) != 0) {



                    if (vm != null) {
                        // read vm.iView
                        vmIView = vm.iView;
                    }
            }
        }
        // Runs only when this pass found a non-null group; a null memberList counts as 0 members.
        if ((dirtyFlags & 0x40L) != 0) {

                    if (vmMGroup != null) {
                        // read vm.mGroup.memberList
                        vmMGroupMemberList = vmMGroup.getMemberList();
                    }
                    if (vmMGroupMemberList != null) {
                        // read vm.mGroup.memberList.size()
                        vmMGroupMemberListSize = vmMGroupMemberList.size();
                    }
                    // read @string/groupUser
                    groupUser = getRoot().getResources().getString(R.string.groupUser);
                // read @string/groupUser + "(" + vm.mGroup.memberList.size()
                groupUserWithCount = (groupUser) + ("(") + (vmMGroupMemberListSize);
                // read (@string/groupUser + "(" + vm.mGroup.memberList.size()) + ")"
                memberCountTitle = (groupUserWithCount) + (")");
        }
        if ((dirtyFlags & 0x1dL) != 0) {
                // read vm.mGroup != null ? (@string/groupUser + "(" + vm.mGroup.memberList.size()) + ")" : @string/groupUser
                title = ((vmMGroupJavaLangObjectNull) ? (memberCountTitle) : (getRoot().getResources().getString(R.string.groupUser)));
        }

        if ((dirtyFlags & 0x1dL) != 0) {

            this.mboundView0.setTitle(title);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // vm.iView is read as Object and cast to IBaseView for the toolbar.
            this.mboundView0.setIView((IBaseView) vmIView);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setShowBack(true);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Rebinds rvMember with userList and vm.adapter, passing null for the item binding and
            // for every optional factory.
            BindingRecyclerViewAdapters.setAdapter(this.rvMember, (ItemBinding) null, vmUserList, vmAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (LayoutManagers.LayoutManagerFactory) null);
        }
        // Runs the toolbar's pending bindings after the values above have been pushed into it, so
        // the same pass shows them.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
