/*
 * Binds the chat session screen to a SessionViewModel through a bit mask of dirty flags. setVm,
 * invalidateAll and the onChange handlers set bits under a lock, then request a rebind.
 * executeBindings snapshots and clears the mask, reads only the view-model values whose bits are
 * set, and re-registers observers on them. It then pushes the results to the views and the
 * included toolbar binding. Text typed into etContent flows back into vm.msgEditText through an
 * inverse listener, so the field and the view model stay in step both ways.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class ActivitySessionBindingImpl extends ActivitySessionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 slots are indexes 0 to 20 of the bindings array that the constructor unpacks.
        // Slot 1 (appBar) hosts the include_toolbar layout, whose binding is stored at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar"},
            new int[] {7},
            new int[] {R.layout.include_toolbar});
        // Views that carry an id but no binding expression are mapped here to fixed indexes 8 to
        // 20. The constructor reads those indexes, so an index here must match the cast at the
        // same position there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_group_simple_tips, 8);
        sViewsWithIds.put(R.id.iv_group_meeting_type, 9);
        sViewsWithIds.put(R.id.tv_group_meeting_msg, 10);
        sViewsWithIds.put(R.id.llContent, 11);
        sViewsWithIds.put(R.id.spin_kit, 12);
        sViewsWithIds.put(R.id.ivAudio, 13);
        sViewsWithIds.put(R.id.btnAudio, 14);
        sViewsWithIds.put(R.id.ivEmo, 15);
        sViewsWithIds.put(R.id.ivMore, 16);
        sViewsWithIds.put(R.id.btnSend, 17);
        sViewsWithIds.put(R.id.flEmotionView, 18);
        sViewsWithIds.put(R.id.elEmotion, 19);
        sViewsWithIds.put(R.id.llMore, 20);
    }

    /**
     * The only view at index 4. Its visibility follows the group's exit flag and is recomputed
     * whenever a 0xdc0 bit is dirty.
     */
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView4;

    // Writes the edited text of etContent back into vm.msgEditText
    private android.databinding.InverseBindingListener etContentandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If vm or vm.msgEditText is null, the typed text is dropped and only the EditText
            // keeps it.
            java.lang.String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            com.pelronor.uimchat.ui.session.SessionViewModel vm = mVm;
            if (vm != null) {
                android.databinding.ObservableField<java.lang.String> vmMsgEditText = vm.msgEditText;
                if (vmMsgEditText != null) {
                    vmMsgEditText.set(textString);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 21-entry array, using sIncludes and
     * sViewsWithIds to place each view. The private constructor then unpacks that array.
     */
    public ActivitySessionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySessionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local field slots (0 to 7). They are the slots used by
        // updateRegistration and dispatched in onFieldChange. Each cast must match the view type
        // found at that index, or construction fails with a ClassCastException.
        super(bindingComponent, root, 8
            , (com.zhy.autolayout.AutoFrameLayout) bindings[1]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[17]
            , (com.pelronor.emoji.EmotionLayout) bindings[19]
            , (android.widget.EditText) bindings[5]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[18]
            , (com.pelronor.uimchat.databinding.IncludeToolbarBinding) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[20]
            , (com.pelronor.uimchat.widget.FitWindowLinearLayout) bindings[0]
            , (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.lqr.recyclerview.LQRRecyclerView) bindings[3]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Only the views with bound expressions are cleared here. Their tags were needed only
        // while mapBindings located them.
        this.appBar.setTag(null);
        this.etContent.setTag(null);
        this.llRoot.setTag(null);
        this.mboundView4 = (com.zhy.autolayout.AutoLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshLayout.setTag(null);
        this.rvBottomMenu.setTag(null);
        this.rvMsg.setTag(null);
        setRootTag(root);
        // Called last so the first executeBindings pass pushes every value and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x800 alone is enough for a full refresh. Every mask tested in
                // executeBindings contains 0x800, so every branch runs, and any other pending bits
                // are covered.
                mDirtyFlags = 0x800L;
        }
        // The included toolbar binding keeps its own dirty mask, so it must be invalidated
        // separately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if either this mask or the toolbar's mask is non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted. Any other id leaves state untouched and returns false, which
        // tells the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.SessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.SessionViewModel Vm) {
        // Bit 0x100 is part of every mask in executeBindings except the 0x800-only branch. A new
        // view model therefore re-reads every value-driven view but does not reinstall the text
        // watcher or the back button.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes with the same lifecycle as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true reports a relevant
        // change, after which the base class schedules a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSession((com.pelronor.uimchat.service.model.Session) object, fieldId);
            case 1 :
                return onChangeVmSessionTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMsgEditText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIncludeToolbar((com.pelronor.uimchat.databinding.IncludeToolbarBinding) object, fieldId);
            case 4 :
                return onChangeVmMsgList((com.pelronor.uimcore.base.collection.ObservableArrayMapList<java.lang.String, com.pelronor.uimchat.service.model.Message>) object, fieldId);
            case 5 :
                return onChangeVmBottomMenus((android.databinding.ObservableArrayList<com.pelronor.uimchat.sdk.SessionBottomMenu>) object, fieldId);
            case 6 :
                return onChangeVmGroup((android.databinding.ObservableField<com.pelronor.uimchat.service.model.Group>) object, fieldId);
            case 7 :
                return onChangeVmGroupGet((com.pelronor.uimchat.service.model.Group) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSession(com.pelronor.uimchat.service.model.Session VmSession, int fieldId) {
        // A whole-object change sets 0x1, and a sessionType change sets 0x200. Both bits are
        // inside 0xb01, so either one reruns the session-type read and toolbar.setSessionType.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.sessionType) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSessionTitle(android.databinding.ObservableField<java.lang.String> VmSessionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMsgEditText(android.databinding.ObservableField<java.lang.String> VmMsgEditText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.pelronor.uimchat.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMsgList(com.pelronor.uimcore.base.collection.ObservableArrayMapList<java.lang.String, com.pelronor.uimchat.service.model.Message> VmMsgList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBottomMenus(android.databinding.ObservableArrayList<com.pelronor.uimchat.sdk.SessionBottomMenu> VmBottomMenus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 watches the ObservableField itself, so replacing the Group sets 0x40. Its exit
     * property sets 0x400, which is also inside 0xdc0.
     */
    private boolean onChangeVmGroup(android.databinding.ObservableField<com.pelronor.uimchat.service.model.Group> VmGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.exit) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 watches the Group currently held by vm.group. An exit change on that object sets the
     * same 0x400 bit, so both paths recompute visibility and showSessionMsg.
     */
    private boolean onChangeVmGroupGet(com.pelronor.uimchat.service.model.Group VmGroupGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.exit) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and zeroed in one locked step. A change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults (null, 0, false) when vm or an intermediate value is
        // null, and those defaults are what reach the views.
        com.pelronor.uimchat.service.model.Session vmSession = null;
        int vmSessionSessionType = 0;
        android.databinding.ObservableField<java.lang.String> vmSessionTitle = null;
        com.pelronor.uimchat.ui.session.SessionViewModel vm = mVm;
        java.lang.String vmSessionTitleGet = null;
        com.pelronor.uimchat.ui.session.ISessionView vmIView = null;
        com.pelronor.uimcore.base.collection.ObservableArrayMapList<java.lang.String, com.pelronor.uimchat.service.model.Message> vmMsgList = null;
        android.databinding.ObservableField<java.lang.String> vmMsgEditText = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmOnRefreshCommand = null;
        java.lang.String vmMsgEditTextGet = null;
        com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter<com.pelronor.uimchat.sdk.SessionBottomMenu> vmBottomMenuAdapter = null;
        android.databinding.ObservableArrayList<com.pelronor.uimchat.sdk.SessionBottomMenu> vmBottomMenus = null;
        com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter<com.pelronor.uimchat.service.model.Message> vmAdapter = null;
        boolean vmGroupExit = false;
        int vmGroupExitViewGONEViewVISIBLE = 0;
        boolean showSessionMsg = false;
        boolean vmIsShowUserDetailInfo = false;
        android.databinding.ObservableField<com.pelronor.uimchat.service.model.Group> vmGroup = null;
        com.pelronor.uimchat.service.model.Group vmGroupGet = null;
        com.pelronor.uimchat.UIMClient.UIMClientParams uimClientParams = null;

        // 0xff7 is the union of all value bits and leaves out only 0x8, the toolbar bit.
        if ((dirtyFlags & 0xff7L) != 0) {


            if ((dirtyFlags & 0xb01L) != 0) {

                if (vm != null) {
                    // read vm.session
                    vmSession = vm.session;
                }
                // This swaps the slot-0 observer to the current session. A null session just
                // unregisters the old one.
                updateRegistration(0, vmSession);


                if (vmSession != null) {
                    // read vm.session.sessionType
                    vmSessionSessionType = vmSession.getSessionType();
                }
            }
            if ((dirtyFlags & 0x902L) != 0) {

                if (vm != null) {
                    // read vm.sessionTitle
                    vmSessionTitle = vm.sessionTitle;
                }
                updateRegistration(1, vmSessionTitle);


                if (vmSessionTitle != null) {
                    // read vm.sessionTitle.get()
                    vmSessionTitleGet = vmSessionTitle.get();
                }
            }
            if ((dirtyFlags & 0x910L) != 0) {

                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.adapter;
                    // read vm.msgList
                    vmMsgList = vm.msgList;
                }
                // Re-observing the list in slot 4 means item changes report through
                // onChangeVmMsgList and rerun setAdapter for rvMsg.
                updateRegistration(4, vmMsgList);
            }
            if ((dirtyFlags & 0x904L) != 0) {

                if (vm != null) {
                    // read vm.msgEditText
                    vmMsgEditText = vm.msgEditText;
                }
                updateRegistration(2, vmMsgEditText);


                if (vmMsgEditText != null) {
                    // read vm.msgEditText.get()
                    vmMsgEditTextGet = vmMsgEditText.get();
                }
            }
            if ((dirtyFlags & 0x920L) != 0) {

                if (vm != null) {
                    // read vm.bottomMenuAdapter
                    vmBottomMenuAdapter = vm.bottomMenuAdapter;
                    // read vm.bottomMenus
                    vmBottomMenus = vm.bottomMenus;
                }
                updateRegistration(5, vmBottomMenus);
            }
            // iView and onRefreshCommand are plain fields with no observer. They update only when
            // vm is replaced or on a full rebind.
            if ((dirtyFlags & 0x900L) != 0) {

                if (vm != null) {
                    // read vm.iView
                    vmIView = vm.iView;
                    // read vm.onRefreshCommand
                    vmOnRefreshCommand = vm.onRefreshCommand;
                }
            }
            // Reads in chain: the field is observed in slot 6, then its current Group in slot 7.
            // This lets both a new group and a changed exit flag trigger this block.
            if ((dirtyFlags & 0xdc0L) != 0) {

                if (vm != null) {
                    // read vm.group
                    vmGroup = vm.group;
                }
                updateRegistration(6, vmGroup);


                if (vmGroup != null) {
                    // read vm.group.get()
                    vmGroupGet = vmGroup.get();
                }
                updateRegistration(7, vmGroupGet);


                if (vmGroupGet != null) {
                    // read vm.group.get().exit()
                    vmGroupExit = vmGroupGet.isExit();
                }
            if((dirtyFlags & 0xdc0L) != 0) {
                if(vmGroupExit) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read vm.group.get().exit() ? View.GONE : View.VISIBLE
                vmGroupExitViewGONEViewVISIBLE = ((vmGroupExit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // UIMClient.uimClientParams is static and not observed. A change to it shows only on the
        // next pass where a 0xdc0 bit is dirty, such as a vm or group change, or a full rebind.
        if ((dirtyFlags & 0xdc0L) != 0) {



                // read UIMClient.uimClientParams
                uimClientParams = com.pelronor.uimchat.UIMClient.uimClientParams;
                if (uimClientParams != null) {
                    // read UIMClient.uimClientParams.isShowUserDetailInfo
                    vmIsShowUserDetailInfo = uimClientParams.isShowUserDetailInfo;
                }
            if((dirtyFlags & 0xdc0L) != 0) {
                if(vmIsShowUserDetailInfo) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // With isShowUserDetailInfo true and exit false the result is true; with exit true it is
        // false. With isShowUserDetailInfo false, or uimClientParams null, it is always false.
        if ((dirtyFlags & 0xdc0L) != 0) {

                // read UIMClient.uimClientParams.isShowUserDetailInfo ? !vm.group.get().exit() : false
                showSessionMsg = ((vmIsShowUserDetailInfo) ? (!vmGroupExit) : (false));
        }
        if ((dirtyFlags & 0x904L) != 0) {

            // TextViewBindingAdapter.setText compares against the current text first. The value
            // echoed back by the inverse listener therefore does not reset the EditText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, vmMsgEditTextGet);
        }
        // These depend on no view-model value, so they run only on a full rebind (0x800).
        if ((dirtyFlags & 0x800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            this.includeToolbar.setShowBack(true);
        }
        if ((dirtyFlags & 0x902L) != 0) {

            this.includeToolbar.setTitle(vmSessionTitleGet);
        }
        if ((dirtyFlags & 0xdc0L) != 0) {

            this.includeToolbar.setShowSessionMsg(showSessionMsg);
            this.mboundView4.setVisibility(vmGroupExitViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            this.includeToolbar.setIView(vmIView);
            // The view model's refresh command is bound for pull-to-refresh, and load-more gets
            // null.
            com.pelronor.uimcore.binding.viewadapter.listview.BGARefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, vmOnRefreshCommand, (com.pelronor.uimcore.binding.command.BindingCommand)null);
        }
        if ((dirtyFlags & 0xb01L) != 0) {

            this.includeToolbar.setSessionType(vmSessionSessionType);
        }
        if ((dirtyFlags & 0x920L) != 0) {

            // The bottom menu list is paired with its adapter and passed the fullGrid(4) layout
            // manager factory. It reruns when the vm or the list (slot 5) changes.
            com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters.setAdapter(this.rvBottomMenu, (com.pelronor.uimcore.bindingcollection.adapter.ItemBinding)null, vmBottomMenus, vmBottomMenuAdapter, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ItemIds)null, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ViewHolderFactory)null, com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers.fullGrid(4));
        }
        if ((dirtyFlags & 0x910L) != 0) {

            // rvMsg receives no layout manager factory from here.
            com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters.setAdapter(this.rvMsg, (com.pelronor.uimcore.bindingcollection.adapter.ItemBinding)null, vmMsgList, vmAdapter, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ItemIds)null, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ViewHolderFactory)null, (com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers.LayoutManagerFactory)null);
        }
        // Runs after the toolbar setters above, so values set in this pass reach the toolbar's
        // views in the same pass.
        executeBindingsOn(includeToolbar);
    }
    /**
     * Every bit is set at first, but the constructor's invalidateAll overwrites this with 0x800
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.session
        0x2L: vm.sessionTitle
        0x4L: vm.msgEditText
        0x8L: includeToolbar
        0x10L: vm.msgList
        0x20L: vm.bottomMenus
        0x40L: vm.group
        0x80L: vm.group.get()
        0x100L: vm
        0x200L: vm.session.sessionType
        0x400L: vm.group.get().exit
        0x800L: full rebind
        0x1000L / 0x2000L: vm.group.get().exit() false / true
        0x4000L / 0x8000L: UIMClient.uimClientParams.isShowUserDetailInfo false / true
    flag mapping end*/
}
