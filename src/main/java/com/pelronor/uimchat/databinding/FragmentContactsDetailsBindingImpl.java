/*
 * Binds a contact-details screen to a ContactViewDetailsModel held in mVm. It maps the inflated
 * view tree into fields and listens to the model's observable departs list, its canSendMessage and
 * showTitle fields and its contact User. Their values go into text, visibility, click commands,
 * header images, the list adapter and the included toolbar. Each change only sets bits in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits under the
 * lock and recomputes just the groups whose mask intersects them. invalidateAll sets the
 * full-refresh bit 0x800, which every mask contains, so the first pass after construction writes
 * every view.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters;

@SuppressWarnings("unchecked")
public class FragmentContactsDetailsBindingImpl extends FragmentContactsDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots match the bindings array indices 0 to 15; the toolbar layout included
        // inside slot 0, the root, is placed in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar_contact"},
            new int[] {14},
            new int[] {R.layout.include_toolbar_contact});
        sViewsWithIds = new android.util.SparseIntArray();
        // A view that has only an id and no bound expression still gets a slot, 15, so it can be
        // handed to the superclass as a field.
        sViewsWithIds.put(R.id.main_ivew_next_Details, 15);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    // all bits set: everything is dirty until the first executeBindings
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 16-entry array of views and the included binding,
     * which the private constructor then splits into fields.
     */
    public FragmentContactsDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentContactsDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields; it matches the registration indices 0 to 4
        // handled in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (IncludeToolbarContactBinding) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[2]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[1]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[15]
            , (com.lqr.recyclerview.LQRRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings finds bound views by their layout tags; once each view is held in a field,
        // its tag is cleared.
        this.btnCallphone.setTag(null);
        this.btnCallphoneNO.setTag(null);
        this.btnSendMessage.setTag(null);
        this.btnSendMessageNO.setTag(null);
        this.ivGender.setTag(null);
        this.ivHeader.setTag(null);
        this.ivHeader1.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rvMsg.setTag(null);
        this.tvName.setTag(null);
        // Links the root view back to this binding so that a later bind on the same root can find
        // it.
        setRootTag(root);
        // Schedules the first full bind; without it no view receives model values until a setter
        // fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags: 0x800 alone is enough because every mask
                // tested in executeBindings contains it, and the 0x800-only branch is what turns
                // on the toolbar's back button.
                mDirtyFlags = 0x800L;
        }
        // The included toolbar keeps its own dirty state, so it has to be invalidated separately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the included toolbar still has unbound
            // changes.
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
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.main.contact.view.folder.detailsview.ContactViewDetailsModel) variable);
        }
        else if (BR.view == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.main.contact.view.folder.detailsview.ContactViewDetailsModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every model-dependent mask, so a new model re-reads all its fields
            // and re-registers each observable.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setView(@Nullable View View) {
        // Only stores the view: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mView.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included toolbar binding observes with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index: 0 departs, 1 canSendMessage, 2 the included
        // toolbar, 3 showTitle, 4 contact. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDeparts((android.databinding.ObservableArrayList<com.pelronor.uimchat.service.model.Depart>) object, fieldId);
            case 1 :
                return onChangeVmCanSendMessage((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIncludeToolbar((IncludeToolbarContactBinding) object, fieldId);
            case 3 :
                return onChangeVmShowTitle((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmContact((com.pelronor.uimchat.service.model.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDeparts(android.databinding.ObservableArrayList<com.pelronor.uimchat.service.model.Depart> VmDeparts, int fieldId) {
        // Only a whole-object change, reported as BR._all, marks the list dirty; other property
        // ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanSendMessage(android.databinding.ObservableField<java.lang.Boolean> VmCanSendMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(IncludeToolbarContactBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 appears in no mask of executeBindings; the toolbar is refreshed
                    // through executeBindingsOn at its end.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTitle(android.databinding.ObservableField<java.lang.Boolean> VmShowTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmContact(com.pelronor.uimchat.service.model.User VmContact, int fieldId) {
        // A whole-object change sets 0x10, which every contact mask contains. A single property
        // sets only its own bit: BR.phone sets 0x200, which matches 0xa30 but not 0x930, so the
        // phone text and call buttons refresh and the name does not.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.uid) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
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
        // The flags are copied and cleared under the lock, so changes that arrive while views are
        // updated set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmContactPhone = null;
        android.databinding.ObservableField<java.lang.Boolean> vmCanSendMessage = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnClickHead = null;
        android.databinding.ObservableArrayList<com.pelronor.uimchat.service.model.Depart> vmDeparts = null;
        com.pelronor.uimchat.service.model.User vmContact = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGet = false;
        int vmContactPhoneEmptyViewGONEViewVISIBLE = 0;
        int vmDepartsSize = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGetViewGONEViewVISIBLE = 0;
        int vmContactPhoneEmptyViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGetViewVISIBLEViewGONE = 0;
        java.lang.String vmContactUid = null;
        java.lang.Boolean vmShowTitleGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnClickSendMsg = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnClickCallPhone = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBackClick = null;
        android.databinding.ObservableField<java.lang.Boolean> vmShowTitle = null;
        java.lang.String vmContactEmail = null;
        com.pelronor.uimchat.ui.main.contact.view.folder.detailsview.ContactViewDetailsModel vmVm = mVm;
        java.lang.String vmContactNickName = null;
        boolean vmContactPhoneEmpty = false;
        com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter<com.pelronor.uimchat.service.model.Depart> vmAdapter = null;
        java.lang.String vmTitle = null;

        // 0xfbb covers every bit except 0x4 (the toolbar) and 0x40; if only the toolbar changed,
        // nothing is re-read and only the nested executeBindingsOn does work.
        if ((dirtyFlags & 0xfbbL) != 0) {



                // The commands and title are read whenever any model-related bit is set, but they
                // are written to views only under mask 0x820.
                if (vmVm != null) {
                    // read vm.btnClickHead
                    vmBtnClickHead = vmVm.btnClickHead;
                    // read vm.title
                    vmTitle = vmVm.title;
                    // read vm.backClick
                    vmBackClick = vmVm.backClick;
                    // read vm.btnClickCallPhone
                    vmBtnClickCallPhone = vmVm.btnClickCallPhone;
                    // read vm.btnClickSendMsg
                    vmBtnClickSendMsg = vmVm.btnClickSendMsg;
                }

            if ((dirtyFlags & 0x822L) != 0) {



                    if (vmVm != null) {
                        // read vm.canSendMessage
                        vmCanSendMessage = vmVm.canSendMessage;
                    }
                    // Re-registering moves the listener to the current field object, or drops it
                    // when the field is null, so a replaced ObservableField is watched in place of
                    // the old one.
                    updateRegistration(1, vmCanSendMessage);


                    // read ViewDataBinding.safeUnbox(vm.canSendMessage.get())
                    androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGet = ViewDataBinding.safeUnbox(vmCanSendMessage != null ? vmCanSendMessage.get() : null);
                // safeUnbox turns a missing model, field or value into false, which hides
                // btnSendMessage and shows btnSendMessageNO. The bits set below only record the
                // chosen branch in the local copy, and no later check in this method reads them.
                if((dirtyFlags & 0x822L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(vm.canSendMessage.get()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewDataBinding.safeUnbox(vm.canSendMessage.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // A null model or field gives a null Boolean, which is passed unchanged to the
            // toolbar's setShowTitle.
            if ((dirtyFlags & 0x828L) != 0) {



                        if (vmVm != null) {
                            // read vm.showTitle
                            vmShowTitle = vmVm.showTitle;
                        }
                        // Registration 3 makes a later set on showTitle report through
                        // onChangeVmShowTitle.
                        updateRegistration(3, vmShowTitle);


                        // read vm.showTitle.get()
                        vmShowTitleGet = vmShowTitle != null ? vmShowTitle.get() : null;
            }


            // The departs list and the adapter are read together because setAdapter needs both; a
            // null list counts as size 0.
            if ((dirtyFlags & 0x821L) != 0) {



                if (vmVm != null) {
                    // read vm.departs
                    vmDeparts = vmVm.departs;
                    // read vm.adapter
                    vmAdapter = vmVm.adapter;
                }
                // Registration 0 watches the list, so adding or removing items rebinds the layouts
                // that depend on its size.
                updateRegistration(0, vmDeparts);


                    // read vm.departs.size()
                    vmDepartsSize = vmDeparts != null ? vmDeparts.size() : 0;
            }


            // 0xfb0 is any contact bit plus the model and full-refresh bits; each property below
            // is then read only when its own mask matches.
            if ((dirtyFlags & 0xfb0L) != 0) {



                        if (vmVm != null) {
                            // read vm.contact
                            vmContact = vmVm.contact;
                        }
                        // Registration 4 listens to the User, whose property changes arrive in
                        // onChangeVmContact.
                        updateRegistration(4, vmContact);

                    if ((dirtyFlags & 0xa30L) != 0) {

                            if (vmContact != null) {
                                // read vm.contact.phone
                                vmContactPhone = vmContact.getPhone();
                            }

                            // read TextUtils.isEmpty(vm.contact.phone)
                            vmContactPhoneEmpty = android.text.TextUtils.isEmpty(vmContactPhone);
                        // TextUtils.isEmpty treats null and "" alike. For a null contact or an
                        // empty phone, btnCallphone is GONE and btnCallphoneNO is VISIBLE; for
                        // "123" it is the reverse.
                        if((dirtyFlags & 0xa30L) != 0) {
                            if(vmContactPhoneEmpty) {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x40000L;
                            }
                        }

                            // read TextUtils.isEmpty(vm.contact.phone) ? View.GONE : View.VISIBLE
                            vmContactPhoneEmptyViewGONEViewVISIBLE = ((vmContactPhoneEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                            // read TextUtils.isEmpty(vm.contact.phone) ? View.VISIBLE : View.GONE
                            vmContactPhoneEmptyViewVISIBLEViewGONE = ((vmContactPhoneEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    if ((dirtyFlags & 0x8b0L) != 0) {

                            if (vmContact != null) {
                                // read vm.contact.uid
                                vmContactUid = vmContact.getUid();
                            }
                    }
                    if ((dirtyFlags & 0x930L) != 0) {

                            if (vmContact != null) {
                                // read vm.contact.nickName
                                vmContactNickName = vmContact.getNickName();
                            }
                    }
                    if ((dirtyFlags & 0xc30L) != 0) {

                            if (vmContact != null) {
                                // read vm.contact.email
                                vmContactEmail = vmContact.getEmail();
                            }
                    }
            }
        }
        // Both call buttons' visibility and the phone text refresh together because all three
        // depend on the same phone value.
        if ((dirtyFlags & 0xa30L) != 0) {

            this.btnCallphone.setVisibility(vmContactPhoneEmptyViewGONEViewVISIBLE);
            this.btnCallphoneNO.setVisibility(vmContactPhoneEmptyViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmContactPhone);
        }
        // Click commands and the toolbar title change only with a new model (0x20) or a full
        // refresh, never with a single contact property.
        if ((dirtyFlags & 0x820L) != 0) {

            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnCallphone, vmBtnClickCallPhone, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSendMessage, vmBtnClickSendMsg, false);
            this.includeToolbar.setBackCommand(vmBackClick);
            this.includeToolbar.setTitle(vmTitle);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivHeader1, vmBtnClickHead, false);
        }
        // Exactly one of the two send buttons is VISIBLE: when canSendMessage is true,
        // btnSendMessage shows and btnSendMessageNO is GONE.
        if ((dirtyFlags & 0x822L) != 0) {

            this.btnSendMessage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGetViewVISIBLEViewGONE);
            this.btnSendMessageNO.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCanSendMessageGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x828L) != 0) {

            this.includeToolbar.setShowTitle(vmShowTitleGet);
        }
        // Only invalidateAll sets 0x800, so the back button is turned on at the first bind and at
        // every full refresh, never by a model change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.includeToolbar.setShowBack(true);
        }
        // ivGender reloads only for a new contact object, a new model or a full refresh, and it
        // receives the whole User rather than one property.
        if ((dirtyFlags & 0x830L) != 0) {

            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.loadHeadImage(this.ivGender, vmContact);
        }
        // ivHeader depends only on the uid, so changes to nickname, phone or email leave it
        // untouched.
        if ((dirtyFlags & 0x8b0L) != 0) {

            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(this.ivHeader, vmContactUid, 0, null);
        }
        if ((dirtyFlags & 0xc30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmContactEmail);
        }
        // The departs count drives both relative layouts and the list view. The same list and the
        // model's adapter go to setAdapter, with the other options null.
        if ((dirtyFlags & 0x821L) != 0) {

            com.pelronor.uimchat.binding.adapter.RelativeLayoutAdapter.onRelativeLayoutBelowBind(this.mboundView7, vmDepartsSize);
            com.pelronor.uimchat.binding.adapter.RelativeLayoutAdapter.onRelativeLayoutBind(this.mboundView9, vmDepartsSize);
            com.pelronor.uimchat.binding.adapter.RecycleViewAdapter.onLQRRecyclerViewbind(this.rvMsg, vmDepartsSize);
            BindingRecyclerViewAdapters.setAdapter(this.rvMsg, (com.pelronor.uimcore.bindingcollection.adapter.ItemBinding) null, vmDeparts, vmAdapter, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ItemIds) null, (com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter.ViewHolderFactory) null, (com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers.LayoutManagerFactory) null);
        }
        if ((dirtyFlags & 0x930L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmContactNickName);
        }
        // Runs the toolbar's own pending bindings after this pass has pushed the back command,
        // title and visibility into it, so those values take effect now rather than on a later
        // pass.
        executeBindingsOn(includeToolbar);
    }

}
