/*
 * Binds a SessionInfoViewModel to the session-info screen: click commands and switch listeners,
 * the title and member count, group name and announcement, the contact's nickname and avatar, the
 * OOGE name, description and avatar, and the views shown only to the group master. Each observable
 * the view model exposes is registered under a local field id from 0 to 8. When one changes,
 * onFieldChange turns that id and property into a bit in mDirtyFlags and a rebind is requested.
 * executeBindings then takes and clears those bits under the lock, reads only the values whose
 * bits are set, and pushes them into this layout's views and into the included toolbar binding,
 * which it runs at the end of the same pass.
 */
package com.pelronor.uimchat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.binding.adapter.OptionItemViewAdapter;
import com.pelronor.uimchat.binding.adapter.SwitchButtonAdapter;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.OOGE;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.info.ISessionInfoView;
import com.pelronor.uimchat.ui.session.info.SessionInfoViewModel;
import com.pelronor.uimcore.base.collection.ObservableArrayMapList;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;
import com.pelronor.uimcore.bindingcollection.adapter.ItemBinding;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers;

import java.util.List;

/**
 * Holds the dirty-bit state for one inflated layout; all reads of mDirtyFlags and all writes to it
 * happen inside synchronized(this), so handlers on other threads can mark work while a bind pass
 * takes its snapshot.
 */
public class ActivitySessionInfoBindingImpl extends ActivitySessionInfoBinding  {

    /**
     * Describes 32 binding slots: the root layout in slot 0 contains the include_toolbar layout,
     * whose binding is placed in slot 20.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {20},
            new int[] {R.layout.include_toolbar});
        // Views reached only by their id, with no bound expression, are given slots 21 to 31 so
        // that mapBindings can put them at fixed positions in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_name_ll, 21);
        sViewsWithIds.put(R.id.oivQRCordCard, 22);
        sViewsWithIds.put(R.id.oivOOGE, 23);
        sViewsWithIds.put(R.id.llGroupPart1, 24);
        sViewsWithIds.put(R.id.tv_announcement_next, 25);
        sViewsWithIds.put(R.id.oivTeamManage, 26);
        sViewsWithIds.put(R.id.llGroupPart2, 27);
        sViewsWithIds.put(R.id.oivNickNameInGroup, 28);
        sViewsWithIds.put(R.id.llShowNickName, 29);
        sViewsWithIds.put(R.id.sbShowNickName, 30);
        sViewsWithIds.put(R.id.oivClearMsgRecord, 31);
    }
    // views
    @Nullable
    private final com.pelronor.uimchat.databinding.IncludeToolbarBinding mboundView0;
    /**
     * The root layout, slot 0; the mboundView fields below hold bound views without ids, which can
     * only be reached through these fields.
     */
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView01;
    /**
     * OOGE name text, slot 10; mboundView11 (slot 11) shows the OOGE description, and mboundView8
     * (slot 8) shows the contact nickname.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Slot 13 shares the group-master visibility with oivRemoveMemeber; slot 5 is shown only when
     * the group has more than five members.
     */
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the inflated root and fills a 32-slot array using sIncludes and
     * sViewsWithIds; the private constructor then picks views out of that array by slot number.
     */
    public ActivitySessionInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass is the number of local observable slots, 0 to 8, that
     * onFieldChange and updateRegistration use; the casts must match the slot numbers fixed in the
     * static block.
     */
    private ActivitySessionInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[15]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[24]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[27]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lqr.optionitemview.OptionItemView) bindings[12]
            , (com.lqr.optionitemview.OptionItemView) bindings[31]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lqr.optionitemview.OptionItemView) bindings[3]
            , (com.lqr.optionitemview.OptionItemView) bindings[1]
            , (com.lqr.optionitemview.OptionItemView) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (com.lqr.optionitemview.OptionItemView) bindings[22]
            , (com.lqr.optionitemview.OptionItemView) bindings[14]
            , (com.lqr.optionitemview.OptionItemView) bindings[26]
            , (com.lqr.recyclerview.LQRRecyclerView) bindings[4]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[17]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[30]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            );
        // Tags on bound views are cleared once the views have been located, so the tag slot is
        // free and no stale value stays on the view.
        this.btnQuit.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivOOGEAvatar.setTag(null);
        this.llAnnouncement.setTag(null);
        // The toolbar binding from slot 20 is attached as a contained binding, so it follows this
        // binding's lifecycle and is refreshed through executeBindingsOn.
        this.mboundView0 = (com.pelronor.uimchat.databinding.IncludeToolbarBinding) bindings[20];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.memberLl.setTag(null);
        this.oivAddMemeber.setTag(null);
        this.oivContact.setTag(null);
        this.oivGroupMemeber.setTag(null);
        this.oivGroupName.setTag(null);
        this.oivRemoveMemeber.setTag(null);
        this.rvMember.setTag(null);
        this.sbSheidSession.setTag(null);
        this.sbToTop.setTag(null);
        this.tvAnnouncement.setTag(null);
        // Links the root view to this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80000 is the full-refresh bit; every mask in executeBindings includes it, so
                // the next pass reads and applies every value, including the constant back-button
                // flag.
                mDirtyFlags = 0x80000L;
        }
        // The toolbar holds its own dirty state, so a full refresh must also reset it.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or the included toolbar still has
        // unbound changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.vm belongs to this layout; any other id returns false without changing state, and a
     * value of the wrong type for vm throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.session.info.SessionInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.session.info.SessionInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmGroup((com.pelronor.uimchat.service.model.Group) object, fieldId);
            case 1 :
                return onChangeVmSheidSessionAble((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmSheidSession((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmTopSessionAble((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmTopSession((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmContact((com.pelronor.uimchat.service.model.User) object, fieldId);
            case 6 :
                return onChangeVmOoge((com.pelronor.uimchat.service.model.OOGE) object, fieldId);
            case 7 :
                return onChangeVmUserList((com.pelronor.uimcore.base.collection.ObservableArrayMapList<java.lang.String, com.pelronor.uimchat.service.model.User>) object, fieldId);
            case 8 :
                return onChangeVmIsGropuMaster((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change sets 0x1, while the memberList, groupName and announcement properties
     * set 0x400, 0x800 and 0x1000; other properties return false and cause no rebind. For example,
     * a groupName change sets 0x800, which matches masks 0x81e01 and 0x80a01, so vm.group is read
     * again and only oivGroupName is updated.
     */
    private boolean onChangeVmGroup(com.pelronor.uimchat.service.model.Group Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.memberList) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.groupName) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.announcement) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all, so for these field-backed values only that id is
     * handled; any other id returns false.
     */
    private boolean onChangeVmSheidSessionAble(android.databinding.ObservableField<java.lang.Boolean> VmSheidSessionAble, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSheidSession(android.databinding.ObservableField<java.lang.Boolean> VmSheidSession, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTopSessionAble(android.databinding.ObservableField<java.lang.Boolean> VmTopSessionAble, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTopSession(android.databinding.ObservableField<java.lang.Boolean> VmTopSession, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The uid property sets 0x2000, which reloads the avatar, and nickName sets 0x4000, which
     * resets the nickname text; a whole-object change sets 0x20, which both masks contain.
     */
    private boolean onChangeVmContact(com.pelronor.uimchat.service.model.User Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.uid) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * avatar and oogeId map to separate bits but share mask 0x98240, because one image-loader call
     * takes both; oogeName (0x20000) and description (0x40000) each update only their own text
     * view.
     */
    private boolean onChangeVmOoge(com.pelronor.uimchat.service.model.OOGE Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.avatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.oogeId) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.oogeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-list notification is handled; it sets 0x80, which makes the next pass read
     * vm.adapter and vm.userList again and pass them to rvMember.
     */
    private boolean onChangeVmUserList(com.pelronor.uimcore.base.collection.ObservableArrayMapList<java.lang.String, com.pelronor.uimchat.service.model.User> VmUserList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which recomputes the shared visibility of the master-only views.
     */
    private boolean onChangeVmIsGropuMaster(android.databinding.ObservableField<java.lang.Boolean> VmIsGropuMaster, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass sets fresh bits for the next pass and is not lost, while this pass works only from
        // its snapshot.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once, so a setVm call during the pass does not mix values from two view
        // models.
        SessionInfoViewModel vm = mVm;
        BindingCommand vmBtnClickMemberList = null;
        BindingCommand vmBtnClickRemoveMember = null;
        ISessionInfoView vmIView = null;
        BindingCommand vmBtnClickUserInfo = null;
        BindingCommand vmBtnClickUpdateGroupAnnouncement = null;
        BindingCommand vmBtnClickExitGroup = null;
        BindingCommand vmBtnClickAddMember = null;
        BindingCommand vmBtnClickUpdateGroupName = null;
        BindingCommand<Boolean> vmTopSessionCheckedLisenter = null;
        BindingCommand<Boolean> vmSheildSessionCheckedLisenter = null;
        ObservableArrayMapList<String, User> vmUserList = null;
        BindingRecyclerViewAdapter<User> vmAdapter = null;
        Group vmGroup = null;
        List<String> vmGroupMemberList = null;
        int vmGroupMemberListSize = 0;
        boolean vmGroupIsNotNull = false;
        boolean vmGroupMemberListSizeMoreThanFive = false;
        String vmGroupMemberListSizeSessuonInfo3 = null;
        int vmGroupMemberListSizeMoreThanFiveVisibility = 0;
        String vmGroupGroupName = null;
        boolean vmGroupGroupNameIsEmpty = false;
        String vmGroupAnnouncement = null;
        ObservableField<Boolean> vmSheidSessionAble = null;
        boolean safeUnboxVmSheidSessionAble = false;
        ObservableField<Boolean> vmSheidSession = null;
        boolean safeUnboxVmSheidSession = false;
        ObservableField<Boolean> vmTopSessionAble = null;
        boolean safeUnboxVmTopSessionAble = false;
        ObservableField<Boolean> vmTopSession = null;
        boolean safeUnboxVmTopSession = false;
        User vmContact = null;
        String vmContactUid = null;
        String vmContactNickName = null;
        OOGE vmOoge = null;
        String vmOogeOogeId = null;
        String vmOogeAvatar = null;
        String vmOogeOogeName = null;
        String vmOogeDescription = null;
        ObservableField<Boolean> vmIsGropuMaster = null;
        boolean safeUnboxVmIsGropuMaster = false;
        int vmIsGropuMasterVisibility = 0;
        String groupNameText = null;
        String titleWithMemberCount = null;
        String title = null;

        // 0xfffff covers bits 0 to 19, which are every bit the handlers, setVm and invalidateAll
        // can set; bits above that are added only to the local copy further down.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // The commands and iView are plain fields with no change listener, so they are read
            // again only when vm is replaced or on a full refresh.
            if ((dirtyFlags & 0x80200L) != 0) {

                    if (vm != null) {
                        vmSheildSessionCheckedLisenter = vm.sheildSessionCheckedLisenter;
                        vmIView = vm.iView;
                        vmBtnClickUserInfo = vm.btnClickUserInfo;
                        vmBtnClickRemoveMember = vm.btnClickRemoveMember;
                        vmBtnClickUpdateGroupAnnouncement = vm.btnClickUpdateGroupAnnouncement;
                        vmBtnClickExitGroup = vm.btnClickExitGroup;
                        vmBtnClickAddMember = vm.btnClickAddMember;
                        vmBtnClickUpdateGroupName = vm.btnClickUpdateGroupName;
                        vmTopSessionCheckedLisenter = vm.topSessionCheckedLisenter;
                        vmBtnClickMemberList = vm.btnClickMemberList;
                    }
            }
            // Adapter and list are read together because they are applied together;
            // updateRegistration moves the slot-7 listener to whatever list is current, null
            // included.
            if ((dirtyFlags & 0x80280L) != 0) {

                    if (vm != null) {
                        // read vm.adapter
                        vmAdapter = vm.adapter;
                        // read vm.userList
                        vmUserList = vm.userList;
                    }
                    updateRegistration(7, vmUserList);
            }
            // 0x81e01 combines the whole-group bit 0x1, the three group property bits, the vm bit
            // and the full-refresh bit, so any group change reads vm.group again and registers
            // listeners on it.
            if ((dirtyFlags & 0x81e01L) != 0) {

                    if (vm != null) {
                        // read vm.group
                        vmGroup = vm.group;
                    }
                    updateRegistration(0, vmGroup);

                // The announcement is read only for an announcement change, a whole-group change,
                // a new vm or a full refresh.
                if ((dirtyFlags & 0x81201L) != 0) {

                        if (vmGroup != null) {
                            // read vm.group.announcement
                            vmGroupAnnouncement = vmGroup.getAnnouncement();
                        }
                }
                // Group presence, member count, the more-than-five flag and the count text are
                // computed together, because the title, the indicator and the member item are all
                // updated under the same mask.
                if ((dirtyFlags & 0x80601L) != 0) {

                        // read vm.group != null
                        vmGroupIsNotNull = (vmGroup) != (null);
                    // Bit 0x800000 is set only in the local copy, and only when a group exists; it
                    // later decides whether the title with the member count is built.
                    if((dirtyFlags & 0x80601L) != 0) {
                        if(vmGroupIsNotNull) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        if (vmGroup != null) {
                            // read vm.group.memberList
                            vmGroupMemberList = vmGroup.getMemberList();
                        }
                        // A null group or a null member list leaves the count at 0, which gives
                        // the text "0" followed by sessuon_info3 and hides the indicator.
                        if (vmGroupMemberList != null) {
                            // read vm.group.memberList.size()
                            vmGroupMemberListSize = vmGroupMemberList.size();
                        }
                        // For example, 7 members produce the text "7" directly followed by the
                        // sessuon_info3 string, with no separator added here.
                        vmGroupMemberListSizeSessuonInfo3 = vmGroupMemberListSize + oivGroupMemeber.getResources().getString(R.string.sessuon_info3);
                        // read vm.group.memberList.size() > 5
                        vmGroupMemberListSizeMoreThanFive = vmGroupMemberListSize > 5;
                        // The limit is strict: 5 members give GONE and 6 members give VISIBLE.
                        vmGroupMemberListSizeMoreThanFiveVisibility = ((vmGroupMemberListSizeMoreThanFive) ? (View.VISIBLE) : (View.GONE));
                    if((dirtyFlags & 0x80601L) != 0) {
                        if(vmGroupMemberListSizeMoreThanFive) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
                // The group name is read only for a groupName change, a whole-group change, a new
                // vm or a full refresh.
                if ((dirtyFlags & 0x80a01L) != 0) {

                        if (vmGroup != null) {
                            // read vm.group.groupName
                            vmGroupGroupName = vmGroup.getGroupName();
                        }
                        // A null group, a null name and an empty name are all treated as empty, so
                        // each of them falls back to the default name.
                        vmGroupGroupNameIsEmpty = TextUtils.isEmpty(vmGroupGroupName);
                    if((dirtyFlags & 0x80a01L) != 0) {
                        if(vmGroupGroupNameIsEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                }
            }
            // safeUnbox turns a null field, or a field holding null, into false, so the switch
            // ends up not clickable rather than throwing.
            if ((dirtyFlags & 0x80202L) != 0) {

                    if (vm != null) {
                        vmSheidSessionAble = vm.sheidSessionAble;
                    }
                    updateRegistration(1, vmSheidSessionAble);
                    safeUnboxVmSheidSessionAble = ViewDataBinding.safeUnbox(vmSheidSessionAble != null ? vmSheidSessionAble.get() : null);
            }
            if ((dirtyFlags & 0x80204L) != 0) {

                    if (vm != null) {
                        vmSheidSession = vm.sheidSession;
                    }
                    updateRegistration(2, vmSheidSession);
                    safeUnboxVmSheidSession = ViewDataBinding.safeUnbox(vmSheidSession != null ? vmSheidSession.get() : null);
            }
            if ((dirtyFlags & 0x80208L) != 0) {

                    if (vm != null) {
                        vmTopSessionAble = vm.topSessionAble;
                    }
                    updateRegistration(3, vmTopSessionAble);
                    safeUnboxVmTopSessionAble = ViewDataBinding.safeUnbox(vmTopSessionAble != null ? vmTopSessionAble.get() : null);
            }
            if ((dirtyFlags & 0x80210L) != 0) {

                    if (vm != null) {
                        vmTopSession = vm.topSession;
                    }
                    updateRegistration(4, vmTopSession);
                    safeUnboxVmTopSession = ViewDataBinding.safeUnbox(vmTopSession != null ? vmTopSession.get() : null);
            }
            // 0x86220 combines the whole-contact bit with the uid and nickName bits, so a change
            // to either property reads vm.contact again and re-registers its listener.
            if ((dirtyFlags & 0x86220L) != 0) {

                    if (vm != null) {
                        // read vm.contact
                        vmContact = vm.contact;
                    }
                    updateRegistration(5, vmContact);

                // uid and nickName are read under separate masks, so a nickname change does not
                // reload the avatar.
                if ((dirtyFlags & 0x82220L) != 0) {
                        if (vmContact != null) {
                            // read vm.contact.uid
                            vmContactUid = vmContact.getUid();
                        }
                }
                if ((dirtyFlags & 0x84220L) != 0) {
                        if (vmContact != null) {
                            // read vm.contact.nickName
                            vmContactNickName = vmContact.getNickName();
                        }
                }
            }
            // 0xf8240 combines the whole-OOGE bit with its four property bits; the three inner
            // masks then choose which fields to read.
            if ((dirtyFlags & 0xf8240L) != 0) {

                    if (vm != null) {
                        // read vm.ooge
                        vmOoge = vm.ooge;
                    }
                    updateRegistration(6, vmOoge);

                // Id and avatar are always read as a pair, because the loader call needs both.
                if ((dirtyFlags & 0x98240L) != 0) {
                        if (vmOoge != null) {
                            // read vm.ooge.oogeId
                            vmOogeOogeId = vmOoge.getOogeId();
                            // read vm.ooge.avatar
                            vmOogeAvatar = vmOoge.getAvatar();
                        }
                }
                if ((dirtyFlags & 0xa0240L) != 0) {
                        if (vmOoge != null) {
                            // read vm.ooge.oogeName
                            vmOogeOogeName = vmOoge.getOogeName();
                        }
                }
                if ((dirtyFlags & 0xc0240L) != 0) {
                        if (vmOoge != null) {
                            // read vm.ooge.description
                            vmOogeDescription = vmOoge.getDescription();
                        }
                }
            }
            // A null field or a null value counts as not master, which hides the master-only
            // views.
            if ((dirtyFlags & 0x80300L) != 0) {

                    if (vm != null) {
                        vmIsGropuMaster = vm.isGropuMaster;
                    }
                    updateRegistration(8, vmIsGropuMaster);
                    safeUnboxVmIsGropuMaster = ViewDataBinding.safeUnbox(vmIsGropuMaster != null ? vmIsGropuMaster.get() : null);
                if((dirtyFlags & 0x80300L) != 0) {
                    if(safeUnboxVmIsGropuMaster) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read safeUnbox(vm.isGropuMaster.get()) ? View.VISIBLE : View.GONE
                    vmIsGropuMasterVisibility = ((safeUnboxVmIsGropuMaster) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80a01L) != 0) {
            // empty group names fall back to the default name resource
            groupNameText = ((vmGroupGroupNameIsEmpty) ? (oivGroupName.getResources().getString(R.string.sessuon_info2)) : (vmGroupGroupName));
        }
        // Only a group that exists sets 0x800000. For example, a group with 3 members gives the
        // sessuon_info1 string followed by "(3)".
        if ((dirtyFlags & 0x800000L) != 0) {
            titleWithMemberCount = getRoot().getResources().getString(R.string.sessuon_info1) + "(" + vmGroupMemberListSize + ")";
        }
        if ((dirtyFlags & 0x80601L) != 0) {
            // Without a group the title is the bare sessuon_info1 string; titleWithMemberCount
            // stays null on that branch and is not used.
            title = ((vmGroupIsNotNull) ? (titleWithMemberCount) : (getRoot().getResources().getString(R.string.sessuon_info1)));
        }
        // Click targets, switch listeners and the toolbar's iView are rebound together each time
        // the command fields are read again.
        if ((dirtyFlags & 0x80200L) != 0) {

            ViewAdapter.onClickCommand(this.btnQuit, vmBtnClickExitGroup, false);
            ViewAdapter.onClickCommand(this.llAnnouncement, vmBtnClickUpdateGroupAnnouncement, false);
            this.mboundView0.setIView(vmIView);
            ViewAdapter.onClickCommand(this.memberLl, vmBtnClickMemberList, false);
            ViewAdapter.onClickCommand(this.oivAddMemeber, vmBtnClickAddMember, false);
            ViewAdapter.onClickCommand(this.oivContact, vmBtnClickUserInfo, false);
            ViewAdapter.onClickCommand(this.oivGroupName, vmBtnClickUpdateGroupName, false);
            ViewAdapter.onClickCommand(this.oivRemoveMemeber, vmBtnClickRemoveMember, false);
            SwitchButtonAdapter.onSwichCheckedChanged(this.sbSheidSession, vmSheildSessionCheckedLisenter);
            SwitchButtonAdapter.onSwichCheckedChanged(this.sbToTop, vmTopSessionCheckedLisenter);
        }
        // The contact avatar is reloaded only when the uid, the whole contact, vm or a full
        // refresh changes, and not on nickname changes.
        if ((dirtyFlags & 0x82220L) != 0) {

            HeadImageViewAdapter.onLoadSignHeadImage(this.ivAvatar, vmContactUid, 0, (String) null);
        }
        if ((dirtyFlags & 0x98240L) != 0) {

            HeadImageViewAdapter.onLoadHeadImage(this.ivOOGEAvatar, vmOogeAvatar, vmOogeOogeId, 3);
        }
        // The back button is a constant, so it is set only on a full refresh.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.mboundView0.setShowBack(true);
        }
        // The title, the more-than-five indicator and the member-count item come from the same
        // member list and are updated as one group.
        if ((dirtyFlags & 0x80601L) != 0) {

            this.mboundView0.setTitle(title);
            this.mboundView5.setVisibility(vmGroupMemberListSizeMoreThanFiveVisibility);
            OptionItemViewAdapter.onSwichClickableBind(this.oivGroupMemeber, vmGroupMemberListSizeSessuonInfo3);
        }
        if ((dirtyFlags & 0xa0240L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, vmOogeOogeName);
        }
        if ((dirtyFlags & 0xc0240L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, vmOogeDescription);
        }
        // Both master-only views take the same visibility, so they are shown or hidden together.
        if ((dirtyFlags & 0x80300L) != 0) {

            this.mboundView13.setVisibility(vmIsGropuMasterVisibility);
            this.oivRemoveMemeber.setVisibility(vmIsGropuMasterVisibility);
        }
        if ((dirtyFlags & 0x84220L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, vmContactNickName);
        }
        if ((dirtyFlags & 0x80a01L) != 0) {

            OptionItemViewAdapter.onSwichClickableBind(this.oivGroupName, groupNameText);
        }
        // rvMember receives the list and the adapter from the view model; item binding, item ids,
        // view-holder factory and layout manager are passed as null.
        if ((dirtyFlags & 0x80280L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.rvMember, (ItemBinding) null, vmUserList, vmAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (LayoutManagers.LayoutManagerFactory) null);
        }
        // Clickability and checked state use separate bits, so changing whether a switch can be
        // clicked does not set its checked state again.
        if ((dirtyFlags & 0x80202L) != 0) {

            SwitchButtonAdapter.onSwichClickableBind(this.sbSheidSession, safeUnboxVmSheidSessionAble);
        }
        if ((dirtyFlags & 0x80204L) != 0) {

            SwitchButtonAdapter.onSwichCheckBind(this.sbSheidSession, safeUnboxVmSheidSession);
        }
        if ((dirtyFlags & 0x80208L) != 0) {

            SwitchButtonAdapter.onSwichClickableBind(this.sbToTop, safeUnboxVmTopSessionAble);
        }
        // Top-session checked state has its own bit, 0x10, and is applied independently of its
        // clickability bit, 0x8.
        if ((dirtyFlags & 0x80210L) != 0) {

            SwitchButtonAdapter.onSwichCheckBind(this.sbToTop, safeUnboxVmTopSession);
        }
        // The announcement text updates for an announcement change, a whole-group change, a new vm
        // or a full refresh.
        if ((dirtyFlags & 0x81201L) != 0) {

            TextViewBindingAdapter.setText(this.tvAnnouncement, vmGroupAnnouncement);
        }
        // Runs last, so the title and iView set on the toolbar earlier in this pass are applied
        // within the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
