/*
 * Binds the recent-message screen's views to a RecentMessageViewModel and to the shared login
 * state, using a bit mask in mDirtyFlags to decide which parts to refresh. Setters and
 * observable-change callbacks set bits and request a rebind. executeBindings then copies and
 * clears the mask under the object lock, reads only the values whose bits are set, and pushes them
 * into the toolbar include, the session list, the resend bar and the network-error bar. The
 * constructor maps the root into an 11-slot bindings array and ends with invalidateAll, so the
 * first pass refreshes everything. The included toolbar binding is invalidated, queried and
 * executed together with this one.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class FragmentRecentMessageBindingImpl extends FragmentRecentMessageBinding  {

    /**
     * Describes the one included layout: the toolbar include hangs under the view at index 0 and
     * lands in slot 6 of the bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that only carry an id and no binding expression, mapped to bindings-array slots 7 to
     * 10 so mapBindings can place them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 here matches the array size passed to mapBindings, covering slots 0 to 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {6},
            new int[] {com.pelronor.uimchat.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelronor.uimchat.R.id.netError_iv, 7);
        sViewsWithIds.put(com.pelronor.uimchat.R.id.netError_tv, 8);
        sViewsWithIds.put(com.pelronor.uimchat.R.id.spin_ly, 9);
        sViewsWithIds.put(com.pelronor.uimchat.R.id.spin_kit, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * mapBindings walks the root's view tree and fills an 11-slot array using sIncludes and
     * sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public FragmentRecentMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRecentMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable ids watched through updateRegistration (0 to 4,
        // matching the cases in onFieldChange); slot 0 is the root layout, slot 1 the empty-list
        // text, 2 to 5 the other bound views, 6 the toolbar and 7 to 10 the id-only views.
        super(bindingComponent, root, 5
            , (com.pelronor.uimchat.databinding.IncludeToolbarBinding) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.lqr.optionitemview.OptionItemView) bindings[3]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[2]
            , (com.lqr.recyclerview.LQRRecyclerView) bindings[5]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[10]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[9]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[0]
            );
        // The empty-list text view has no id, so it is held here instead of as a field of the
        // parent type.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags that mapBindings used to find the bound views; the root instead receives
        // this binding's tag through setRootTag.
        this.mboundView1.setTag(null);
        this.netErrorLy.setTag(null);
        this.oivOrganization.setTag(null);
        this.resendLayout.setTag(null);
        this.rvRecentMessage.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Flag 7 (0x80) is part of every group mask in executeBindings, so this first pass
        // refreshes every view.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x80 instead of OR-ing it in; since 0x80 appears in the masks 0xa1,
     * 0x82, 0xa0, 0xa8 and 0xb0, the next executeBindings runs every branch, and the toolbar is
     * invalidated too so its own views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding's mask or the included toolbar's state is
     * non-zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false for ids this layout does not declare, so callers
     * can tell the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.main.session.RecentMessageViewModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 5 (0x20) is in every group mask except 0x82, so a new view model refreshes the list,
     * the commands, the title and both resend groups; the login state group comes from MainStore
     * and is not affected.
     */
    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.main.session.RecentMessageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Unlike setVm, this stores the reference without setting a dirty bit or requesting a rebind.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    /**
     * Forwards the owner so the toolbar include follows the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id given to updateRegistration; each handler sets the matching bit 0 to
     * 4, and a true return tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSessionList((android.databinding.ObservableArrayList<com.pelronor.uimchat.service.model.Session>) object, fieldId);
            case 1 :
                return onChangeMainStoreInsLoginState((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIncludeToolbar((com.pelronor.uimchat.databinding.IncludeToolbarBinding) object, fieldId);
            case 3 :
                return onChangeVmShowReSendAddAll((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmShowReSend((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1; any other fieldId is ignored and returns
     * false.
     */
    private boolean onChangeVmSessionList(android.databinding.ObservableArrayList<com.pelronor.uimchat.service.model.Session> VmSessionList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which together with 0x80 forms the 0x82 group that recomputes the error bar.
     */
    private boolean onChangeMainStoreInsLoginState(android.databinding.ObservableField<java.lang.Integer> MainStoreInsLoginState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which no group mask in executeBindings tests, so on its own it only leads to
     * executeBindingsOn(includeToolbar) running in the next pass.
     */
    private boolean onChangeIncludeToolbar(com.pelronor.uimchat.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, part of the 0xa8 group that picks the organization label and the toolbar's
     * add-all state.
     */
    private boolean onChangeVmShowReSendAddAll(android.databinding.ObservableField<java.lang.Boolean> VmShowReSendAddAll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, part of the 0xb0 group that switches the toolbar and resend bar between
     * normal and resend mode.
     */
    private boolean onChangeVmShowReSend(android.databinding.ObservableField<java.lang.Boolean> VmShowReSend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and zeroed inside the lock, so changes that arrive during the pass set
     * fresh bits for the next pass instead of being lost. Values are computed group by group first
     * and applied afterwards: 0xa1 list (bits 0, 5, 7), 0x82 login state (1, 7), 0xa0 commands and
     * title (5, 7), 0xa8 add-all (3, 5, 7), 0xb0 resend (4, 5, 7).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once into a local, so the whole pass uses one model even if setVm runs
        // meanwhile.
        com.pelronor.uimchat.ui.main.session.RecentMessageViewModel vm = mVm;
        java.lang.Boolean vmShowReSendGetValue = null;
        com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter<com.pelronor.uimchat.service.model.Session> vmAdapter = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmReconnectClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmCloseClick = null;
        android.databinding.ObservableField<java.lang.Boolean> vmShowReSend = null;
        android.databinding.ObservableArrayList<com.pelronor.uimchat.service.model.Session> vmSessionList = null;
        java.lang.String stringResendCreateChatVmShowReSendAddAllV = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmOrgClick = null;
        int vmNetErrorLyAndroidVisibilityFromMainStore = 0;
        int androidVisibilityGone8VmShowReSendVmResendLaVmShowReSendVisible0 = 0;
        android.databinding.ObservableField<java.lang.Integer> mainStoreInsLoginState = null;
        java.lang.Integer mainStoreInsLoginStateGetValue = null;
        int mainStoreInsLoginStateGetValueJavaLangObjectNull = 0;
        boolean mainStoreInsLoginStateGetValueEqualsTwo = false;
        java.lang.String vmTitle = null;
        int vmSessionListSize = 0;
        boolean vmSessionListSizeGreaterThanZero = false;
        int androidVisibilityGone8VmRvRecentMessageVisih = 0;
        com.pelronor.uimcore.binding.command.BindingCommand vmBackClick = null;
        boolean vmShowReSendJavaLangObjectNullable = false;
        com.pelronor.uimcore.binding.command.BindingCommand vmCheckClick = null;
        boolean vmShowReSendInverseVm = false;
        android.databinding.ObservableField<java.lang.Boolean> vmShowReSendAddAll = null;
        java.lang.Boolean vmShowReSendAddAllGetValue = null;
        boolean vmShowReSendAddAllGetValueJavaLangObjectNull = false;

        if ((dirtyFlags & 0xa1L) != 0) {



                if (vm != null) {
                    // read vm.sessionList
                    vmSessionList = vm.sessionList;
                    // read vm.adapter
                    vmAdapter = vm.adapter;
                }
            // Moves observation id 0 to the current list, which is null when vm is null, so later
            // list changes reach onChangeVmSessionList.
            updateRegistration(0, vmSessionList);


                // read vm.sessionList.size()
                vmSessionListSize = ((vmSessionList) != null) ? (vmSessionList.size()) : (0);

                // For example, 3 sessions give true and the empty text becomes GONE; 0 sessions or
                // a null list give false and it becomes VISIBLE.
                vmSessionListSizeGreaterThanZero = (vmSessionListSize) > (0);

                // read vm.sessionList.size() > 0 ? android.view.View.GONE : android.view.View.VISIBLE
                androidVisibilityGone8VmRvRecentMessageVisih = (vmSessionListSizeGreaterThanZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

            // Bits 8 and 9 are set only on the local copy, and none of the apply steps below test
            // them.
            if((dirtyFlags & 0xa1L) != 0) {
                if(vmSessionListSizeGreaterThanZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Read from the MainStore singleton whatever vm is; safeUnbox turns null into 0, so a
        // state of 2 hides the error bar while null, 0, 1 or any other value shows it.
        if ((dirtyFlags & 0x82L) != 0) {



                // read MainStore.ins().loginState
                mainStoreInsLoginState = com.pelronor.uimchat.store.MainStore.ins().loginState;
            updateRegistration(1, mainStoreInsLoginState);


                if (mainStoreInsLoginState != null) {
                    // read MainStore.ins().loginState.get()
                    mainStoreInsLoginStateGetValue = mainStoreInsLoginState.get();
                }


                // read ViewDataBinding.safeUnbox(MainStore.ins().loginState.get())
                mainStoreInsLoginStateGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(mainStoreInsLoginStateGetValue);


                // read ViewDataBinding.safeUnbox(MainStore.ins().loginState.get()) == 2
                mainStoreInsLoginStateGetValueEqualsTwo = (mainStoreInsLoginStateGetValueJavaLangObjectNull) == (2);


                // read ViewDataBinding.safeUnbox(MainStore.ins().loginState.get()) == 2 ? android.view.View.GONE : android.view.View.VISIBLE
                vmNetErrorLyAndroidVisibilityFromMainStore = ((mainStoreInsLoginStateGetValueEqualsTwo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            if((dirtyFlags & 0x82L) != 0) {
                if(mainStoreInsLoginStateGetValueEqualsTwo) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // These are plain fields, not observables, so replacing them on the same vm is only picked
        // up after setVm or invalidateAll.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (vm != null) {
                    // read vm.orgClick
                    vmOrgClick = vm.orgClick;
                    // read vm.reconnectClick
                    vmReconnectClick = vm.reconnectClick;
                    // read vm.closeClick
                    vmCloseClick = vm.closeClick;
                    // read vm.title
                    vmTitle = vm.title;
                    // read vm.backClick
                    vmBackClick = vm.backClick;
                    // read vm.checkClick
                    vmCheckClick = vm.checkClick;
                }
        }
        // safeUnbox turns a null Boolean into false, so a missing value picks the
        // resend_createChat label and true picks resend_choiceInContact, both read from
        // oivOrganization's resources.
        if ((dirtyFlags & 0xa8L) != 0) {



                if (vm != null) {
                    // read vm.showReSendAddAll
                    vmShowReSendAddAll = vm.showReSendAddAll;
                }
            updateRegistration(3, vmShowReSendAddAll);


                if (vmShowReSendAddAll != null) {
                    // read vm.showReSendAddAll.get()
                    vmShowReSendAddAllGetValue = vmShowReSendAddAll.get();
                }


                // read ViewDataBinding.safeUnbox(vm.showReSendAddAll.get())
                vmShowReSendAddAllGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(vmShowReSendAddAllGetValue);
            if((dirtyFlags & 0xa8L) != 0) {
                if(vmShowReSendAddAllGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (vm.showReSendAddAll.get())?(@string/resend_choiceInContact):(@string/resend_createChat)
                stringResendCreateChatVmShowReSendAddAllV = ((vmShowReSendAddAllGetValueJavaLangObjectNull) ? (oivOrganization.getResources().getString(R.string.resend_choiceInContact)) : (oivOrganization.getResources().getString(R.string.resend_createChat)));
        }
        // Null counts as false; true shows the back button and the resend layout and hides add and
        // search, while false does the opposite and sets the resend layout to GONE.
        if ((dirtyFlags & 0xb0L) != 0) {



                if (vm != null) {
                    // read vm.showReSend
                    vmShowReSend = vm.showReSend;
                }
            updateRegistration(4, vmShowReSend);


                if (vmShowReSend != null) {
                    // read vm.showReSend.get()
                    vmShowReSendGetValue = vmShowReSend.get();
                }


                // read ViewDataBinding.safeUnbox(vm.showReSend.get())
                vmShowReSendJavaLangObjectNullable = ViewDataBinding.safeUnbox(vmShowReSendGetValue);

                // read !ViewDataBinding.safeUnbox(vm.showReSend.get())
                vmShowReSendInverseVm = !vmShowReSendJavaLangObjectNullable;
            if((dirtyFlags & 0xb0L) != 0) {
                if(vmShowReSendJavaLangObjectNullable) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }


                // read ViewDataBinding.safeUnbox(vm.showReSend.get()) ? android.view.View.VISIBLE : android.view.View.GONE
                androidVisibilityGone8VmShowReSendVmResendLaVmShowReSendVisible0 = ((vmShowReSendJavaLangObjectNullable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // setShowReSend receives the raw Boolean, which may be null, while the other toolbar
        // setters get the unboxed value.
        if ((dirtyFlags & 0xb0L) != 0) {

            this.includeToolbar.setShowAdd(vmShowReSendInverseVm);
            this.includeToolbar.setShowBack(vmShowReSendJavaLangObjectNullable);
            this.includeToolbar.setShowReSend(vmShowReSendGetValue);
            this.includeToolbar.setShowSearch(vmShowReSendInverseVm);
            this.resendLayout.setVisibility(androidVisibilityGone8VmShowReSendVmResendLaVmShowReSendVisible0);
        }
        // Title and click commands go to the toolbar; the error bar and the organization item get
        // their click commands through ViewAdapter.onClickCommand.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.includeToolbar.setTitle(vmTitle);
            this.includeToolbar.setCloseClick(vmCloseClick);
            this.includeToolbar.setCheckCommand(vmCheckClick);
            this.includeToolbar.setBackCommand(vmBackClick);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.netErrorLy, vmReconnectClick, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.oivOrganization, vmOrgClick, false);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.includeToolbar.setShowReSendAddAll(vmShowReSendAddAllGetValue);
            // Passes the label chosen above to the organization item.
            com.pelronor.uimchat.binding.adapter.OptionItemViewAdapter.onSwichLiftableBind(this.oivOrganization, stringResendCreateChatVmShowReSendAddAllV);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView1.setVisibility(androidVisibilityGone8VmRvRecentMessageVisih);
            // Hands the vm's session list and its adapter to the recycler view, leaving item
            // binding, item ids, view-holder factory and layout-manager factory null.
            com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters.setAdapter(this.rvRecentMessage, (com.pelronor.uimcore.bindingcollection.adapter.ItemBinding) null, vmSessionList, vmAdapter, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ItemIds)null, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ViewHolderFactory)null, (com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers.LayoutManagerFactory)null);
        }
        // The login state group sets only the error bar's visibility.
        if ((dirtyFlags & 0x82L) != 0) {

            this.netErrorLy.setVisibility(vmNetErrorLyAndroidVisibilityFromMainStore);
        }
        // Runs last, after the toolbar's variables were set above, so the toolbar shows this
        // pass's values.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.sessionList
        flag 1 (0x2L): MainStore.ins().loginState
        flag 2 (0x4L): includeToolbar
        flag 3 (0x8L): vm.showReSendAddAll
        flag 4 (0x10L): vm.showReSend
        flag 5 (0x20L): vm
        flag 6 (0x40L): view
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.sessionList.size() > 0 is false
        flag 9 (0x200L): vm.sessionList.size() > 0 is true
        flag 10 (0x400L): vm.showReSendAddAll.get() is false
        flag 11 (0x800L): vm.showReSendAddAll.get() is true
        flag 12 (0x1000L): vm.showReSend.get() is false
        flag 13 (0x2000L): vm.showReSend.get() is true
        flag 14 (0x4000L): vm.showReSend.get() is false
        flag 15 (0x8000L): vm.showReSend.get() is true
        flag 16 (0x10000L): MainStore.ins().loginState.get() == 2 is false
        flag 17 (0x20000L): MainStore.ins().loginState.get() == 2 is true
        flag 18 (0x40000L): vm.showReSend.get() is false
        flag 19 (0x80000L): vm.showReSend.get() is true
    flag mapping end*/
}
