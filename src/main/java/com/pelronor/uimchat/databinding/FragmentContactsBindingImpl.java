/*
 * Binds a contacts screen to a ContactViewModel, feeding a search EditText, an empty-state
 * TextView, a RecyclerView and an included toolbar binding. Change sources never touch views
 * directly: setters and the onChange handlers only set bits in a long mask and request a rebind.
 * executeBindings then takes and clears the mask, reads the view model's observables for the set
 * bits, moves listener registrations onto them and writes the views. Text typed into the EditText
 * flows back through an inverse listener into the view model's searchText, which marks that
 * field's bit for the next pass.
 */
package com.pelronor.uimchat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters;
import com.pelronor.uimcore.bindingcollection.adapter.BindingCollectionAdapters;
import com.pelronor.uimcore.bindingcollection.adapter.OnItemBind;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers;

/**
 * Dirty bits are 0x1 isAddAll, 0x2 searchIndex, 0x4 dataList, 0x8 included toolbar, 0x10
 * isShowBack, 0x20 title, 0x40 isShowFolderContact, 0x80 isShowAddAll, 0x100 searchText, 0x200
 * showTitle, 0x800 the view model reference and 0x1000 full invalidation; the first ten sit at the
 * bit position of their InnerFields id.
 */
public class FragmentContactsBindingImpl extends FragmentContactsBinding  {

    /**
     * Layouts merged through include tags; mapBindings uses this to create the nested toolbar
     * binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot, so mapBindings still puts them
     * into the bindings array for the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: 0 is the root, 1 to 3 are the views this class writes to, 4 is the
        // included toolbar and 5 to 7 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include under the root (index 0), with layout include_toolbar_contact, fills slot 4,
        // which the constructor casts to IncludeToolbarContactBinding.
        sIncludes.setIncludes(0, 
            new String[]{"include_toolbar_contact"},
            new int[]{4},
            new int[]{R.layout.include_toolbar_contact});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_Framelayout, 5);
        sViewsWithIds.put(R.id.search1, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }
    /**
     * The slot-3 TextView, held here rather than in the superclass; executeBindings shows it only
     * when the data list is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener etKeyTextAttrChanged = new InverseBindingListener() {
        // Runs after the EditText's text changes: it reads the current string and stores it only
        // if both the view model and its searchText field are non-null, so with a null view model
        // the edit is simply dropped. Storing it fires searchText's change, which marks 0x100 and
        // makes the next executeBindings write that text back to etKey.
        @Override
        public void onChange() {
            // Inverse of contactViewModel.searchText.get()
            //         is contactViewModel.searchText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etKey);
            // localize variables for thread safety
            // contactViewModel != null
            boolean contactViewModelJavaLangObjectNull = false;
            // contactViewModel.searchText
            android.databinding.ObservableField<java.lang.String> contactViewModelSearchText = null;
            // contactViewModel
            com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactViewModel contactViewModel = mContactViewModel;



            contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
            if (contactViewModelJavaLangObjectNull) {


                contactViewModelSearchText = contactViewModel.searchText;

                // searchText itself may be null; the typed text is then dropped rather than
                // raising an error.
                if (contactViewModelSearchText != null) {
                    contactViewModelSearchText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Field Id's
    private static class InnerFields {
        /**
         * Local field ids given to updateRegistration and passed back into onFieldChange; id n
         * owns dirty bit 1 << n, for example ContactViewModelSearchText (8) owns 0x100.
         */
        private static final int ContactViewModelIsAddAll = 0;
        private static final int ContactViewModelSearchIndex = 1;
        private static final int ContactViewModelDataList = 2;
        private static final int IncludeToolbar = 3;
        private static final int ContactViewModelIsShowBack = 4;
        private static final int ContactViewModelTitle = 5;
        private static final int ContactViewModelIsShowFolderContact = 6;
        private static final int ContactViewModelIsShowAddAll = 7;
        private static final int ContactViewModelSearchText = 8;
        private static final int ContactViewModelShowTitle = 9;
    }
    // Dirty Flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root and fills an 8-slot array using sIncludes and sViewsWithIds; that
     * array goes to the private constructor.
     */
    public FragmentContactsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable fields, one per InnerFields id; the casts rely on
        // the slot order built in the static block, so the layout must keep those slots.
        super(bindingComponent, root, 10
            , (android.widget.EditText) bindings[1]
            , (com.pelronor.uimchat.databinding.IncludeToolbarContactBinding) bindings[4]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (com.lqr.recyclerview.LQRRecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[5]
            , (android.view.View) bindings[7]
            );
        // Clears the tags the layout carried for mapBindings on each bound view.
        this.etKey.setTag(null);
        this.mainIvew.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvContacts.setTag(null);
        // Ties the root view to this binding, so a DataBindingUtil lookup on the root finds it.
        setRootTag(root);
        // Schedules the first full bind; mDirtyFlags starts at -1 (all bits) and invalidateAll
        // replaces it with 0x1000.
        invalidateAll();
    }

    /**
     * Assigns 0x1000 rather than ORing it: that bit is in every mask executeBindings tests, so it
     * alone forces every value to be re-read and every view rewritten. The toolbar binding keeps
     * its own flags, so it is invalidated separately before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any bit of this mask is set, or if the nested toolbar binding has work of its
     * own.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter keyed by BR ids: returns true for BR.view and BR.ContactViewModel and
        // false for any other id, storing nothing, so a caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.ContactViewModel == variableId) {
            setContactViewModel((com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference; unlike setContactViewModel it sets no dirty bit and requests
        // no rebind.
        this.mView = View;
    }
    @Override
    public void setContactViewModel(@Nullable com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactViewModel ContactViewModel) {
        this.mContactViewModel = ContactViewModel;
        synchronized(this) {
            // 0x800 is in every mask executeBindings tests except the bare 0x1000 check, so a new
            // view model makes it re-read all fields and move each listener registration onto the
            // new observables.
            mDirtyFlags |= 0x800L;
        }
        // Observers of this binding's own ContactViewModel property are told before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.ContactViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included toolbar binding so both bindings use the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change: localFieldId is the id given to
     * updateRegistration and picks the handler; any other id returns false, which requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case InnerFields.ContactViewModelIsAddAll: {
                return onChangeContactViewModelIsAddAll((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            }
            case InnerFields.ContactViewModelSearchIndex: {
                return onChangeContactViewModelSearchIndex((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case InnerFields.ContactViewModelDataList: {
                return onChangeContactViewModelDataList((android.databinding.ObservableArrayList<com.pelronor.uimchat.ui.main.contact.data.IDataNode>) object, fieldId);
            }
            case InnerFields.IncludeToolbar: {
                return onChangeIncludeToolbar((com.pelronor.uimchat.databinding.IncludeToolbarContactBinding) object, fieldId);
            }
            case InnerFields.ContactViewModelIsShowBack: {
                return onChangeContactViewModelIsShowBack((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            }
            case InnerFields.ContactViewModelTitle: {
                return onChangeContactViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case InnerFields.ContactViewModelIsShowFolderContact: {
                return onChangeContactViewModelIsShowFolderContact((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            }
            case InnerFields.ContactViewModelIsShowAddAll: {
                return onChangeContactViewModelIsShowAddAll((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            }
            case InnerFields.ContactViewModelSearchText: {
                return onChangeContactViewModelSearchText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case InnerFields.ContactViewModelShowTitle: {
                return onChangeContactViewModelShowTitle((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeContactViewModelIsAddAll(android.databinding.ObservableField<java.lang.Boolean> ContactViewModelIsAddAll, int fieldId) {
        // Only a change reported as BR._all counts: it sets this field's bit 0x1 under the lock
        // and returns true so a rebind follows, while any other property id returns false and
        // leaves the mask unchanged. The handlers below follow the same pattern, each with its own
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelSearchIndex(android.databinding.ObservableField<java.lang.String> ContactViewModelSearchIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelDataList(android.databinding.ObservableArrayList<com.pelronor.uimchat.ui.main.contact.data.IDataNode> ContactViewModelDataList, int fieldId) {
        // Bit 0x4 makes executeBindings redo the size test, both visibilities and the adapter
        // setup for the RecyclerView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.pelronor.uimchat.databinding.IncludeToolbarContactBinding includeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelIsShowBack(android.databinding.ObservableField<java.lang.Boolean> ContactViewModelIsShowBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelTitle(android.databinding.ObservableField<java.lang.String> ContactViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelIsShowFolderContact(android.databinding.ObservableField<java.lang.Boolean> ContactViewModelIsShowFolderContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelIsShowAddAll(android.databinding.ObservableField<java.lang.Boolean> ContactViewModelIsShowAddAll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelSearchText(android.databinding.ObservableField<java.lang.String> ContactViewModelSearchText, int fieldId) {
        // Also reached after the inverse listener stores typed text, so the following rebind
        // writes that text back into etKey.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelShowTitle(android.databinding.ObservableField<java.lang.Boolean> ContactViewModelShowTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it reads the values for every group whose mask hits the snapshot, then
     * writes them to the views, and last runs the nested toolbar binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a change that arrives while this pass
            // runs sets a fresh bit and is bound in the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean contactViewModelIsShowBackGet = null;
        java.lang.Boolean contactViewModelShowTitleGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelCloseClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelUncheckedClick = null;
        java.lang.String contactViewModelTitleGet = null;
        java.lang.Boolean contactViewModelIsShowFolderContactGet = null;
        java.lang.String contactViewModelSearchIndexGet = null;
        java.lang.Boolean contactViewModelIsAddAllGet = null;
        java.lang.Boolean contactViewModelIsShowAddAllGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelBackClick = null;
        android.databinding.ObservableField<java.lang.String> contactViewModelSearchIndex = null;
        int emptyViewVisibility = 0;
        android.databinding.ObservableField<java.lang.Boolean> contactViewModelShowTitle = null;
        android.databinding.ObservableArrayList<com.pelronor.uimchat.ui.main.contact.data.IDataNode> contactViewModelDataList = null;
        android.databinding.ObservableField<java.lang.Boolean> contactViewModelIsShowBack = null;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelCheckedClick = null;
        int rvContactsVisibility = 0;
        java.lang.String contactViewModelSearchTextGet = null;
        OnItemBind<IDataNode> contactViewModelItemBinding = null;
        int contactViewModelDataListSize = 0;
        android.databinding.ObservableField<java.lang.Boolean> contactViewModelIsShowAddAll = null;
        // Read once, and every step below uses this snapshot; with a null view model every value
        // stays null, 0 or false.
        com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactViewModel contactViewModel = mContactViewModel;
        android.databinding.ObservableField<java.lang.Boolean> contactViewModelIsAddAll = null;
        boolean contactViewModelDataListSizeInt0 = false;
        android.databinding.ObservableField<java.lang.String> contactViewModelSearchText = null;
        BindingRecyclerViewAdapter<IDataNode> contactViewModelAdapter = null;
        android.databinding.ObservableField<java.lang.Boolean> contactViewModelIsShowFolderContact = null;
        android.databinding.ObservableField<java.lang.String> contactViewModelTitle = null;

        // 0x1bf7 is the union of all bits that need reads from the view model; it leaves out 0x8,
        // so a change reported by the nested toolbar alone reads nothing here.
        if ((dirtyFlags & 0x1bf7L) != 0) {


            // Each group mask is 0x1800 (full invalidation or a new view model) plus one field's
            // bit, here 0x4 for dataList; itemBinding and adapter are read in the same group
            // because they feed the same adapter call.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (contactViewModel != null) {
                        // read ContactViewModel.itemBinding
                        contactViewModelItemBinding = contactViewModel.itemBinding;
                        // read ContactViewModel.dataList
                        contactViewModelDataList = contactViewModel.dataList;
                        // read ContactViewModel.adapter
                        contactViewModelAdapter = contactViewModel.adapter;
                    }
                    // Moves the slot-2 listener onto the current list, or removes it when the list
                    // is null, so later list changes reach onFieldChange with that id.
                    updateRegistration(2, contactViewModelDataList);


                    // A null list counts as size 0. Example: 3 contacts give 3 > 0, so the empty
                    // TextView gets GONE and rvContacts VISIBLE; an empty or missing list gives
                    // the reverse.
                    if (contactViewModelDataList != null) {
                        // read ContactViewModel.dataList.size()
                        contactViewModelDataListSize = contactViewModelDataList.size();
                    }


                    // read ContactViewModel.dataList.size() > 0
                    contactViewModelDataListSizeInt0 = (contactViewModelDataListSize) > (0);
                if((dirtyFlags & 0x1804L) != 0) {
                    if(contactViewModelDataListSizeInt0) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read ContactViewModel.dataList.size() > 0 ? View.GONE : View.VISIBLE
                    emptyViewVisibility = ((contactViewModelDataListSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ContactViewModel.dataList.size() > 0 ? View.VISIBLE : View.GONE
                    rvContactsVisibility = ((contactViewModelDataListSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Each remaining block follows the same pattern: read the field, register it under its
            // InnerFields id, then take its current value if the field is non-null.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (contactViewModel != null) {
                        // read ContactViewModel.isAddAll
                        contactViewModelIsAddAll = contactViewModel.isAddAll;
                    }
                    updateRegistration(0, contactViewModelIsAddAll);


                    if (contactViewModelIsAddAll != null) {
                        // read ContactViewModel.isAddAll.get()
                        contactViewModelIsAddAllGet = contactViewModelIsAddAll.get();
                    }
            }
            // The four click commands are plain fields, not observables, so they have no bit of
            // their own and are re-read only on full invalidation or a new view model.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (contactViewModel != null) {
                        // read ContactViewModel.backClick
                        contactViewModelBackClick = contactViewModel.backClick;
                        // read ContactViewModel.checkedClick
                        contactViewModelCheckedClick = contactViewModel.checkedClick;
                        // read ContactViewModel.closeClick
                        contactViewModelCloseClick = contactViewModel.closeClick;
                        // read ContactViewModel.uncheckedClick
                        contactViewModelUncheckedClick = contactViewModel.uncheckedClick;
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                        if (contactViewModel != null) {
                            // read ContactViewModel.searchIndex
                            contactViewModelSearchIndex = contactViewModel.searchIndex;
                        }
                        updateRegistration(1, contactViewModelSearchIndex);


                        if (contactViewModelSearchIndex != null) {
                            // read ContactViewModel.searchIndex.get()
                            contactViewModelSearchIndexGet = contactViewModelSearchIndex.get();
                        }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (contactViewModel != null) {
                        // read ContactViewModel.isShowBack
                        contactViewModelIsShowBack = contactViewModel.isShowBack;
                    }
                    updateRegistration(4, contactViewModelIsShowBack);


                    if (contactViewModelIsShowBack != null) {
                        // read ContactViewModel.isShowBack.get()
                        contactViewModelIsShowBackGet = contactViewModelIsShowBack.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (contactViewModel != null) {
                        // read ContactViewModel.title
                        contactViewModelTitle = contactViewModel.title;
                    }
                    updateRegistration(5, contactViewModelTitle);


                    if (contactViewModelTitle != null) {
                        // read ContactViewModel.title.get()
                        contactViewModelTitleGet = contactViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (contactViewModel != null) {
                        // read ContactViewModel.isShowFolderContact
                        contactViewModelIsShowFolderContact = contactViewModel.isShowFolderContact;
                    }
                    updateRegistration(6, contactViewModelIsShowFolderContact);


                    if (contactViewModelIsShowFolderContact != null) {
                        // read ContactViewModel.isShowFolderContact.get()
                        contactViewModelIsShowFolderContactGet = contactViewModelIsShowFolderContact.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (contactViewModel != null) {
                        // read ContactViewModel.isShowAddAll
                        contactViewModelIsShowAddAll = contactViewModel.isShowAddAll;
                    }
                    updateRegistration(7, contactViewModelIsShowAddAll);


                    if (contactViewModelIsShowAddAll != null) {
                        // read ContactViewModel.isShowAddAll.get()
                        contactViewModelIsShowAddAllGet = contactViewModelIsShowAddAll.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                        if (contactViewModel != null) {
                            // read ContactViewModel.searchText
                            contactViewModelSearchText = contactViewModel.searchText;
                        }
                        updateRegistration(8, contactViewModelSearchText);


                        if (contactViewModelSearchText != null) {
                            // read ContactViewModel.searchText.get()
                            contactViewModelSearchTextGet = contactViewModelSearchText.get();
                        }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (contactViewModel != null) {
                        // read ContactViewModel.showTitle
                        contactViewModelShowTitle = contactViewModel.showTitle;
                    }
                    updateRegistration(9, contactViewModelShowTitle);


                    if (contactViewModelShowTitle != null) {
                        // read ContactViewModel.showTitle.get()
                        contactViewModelShowTitleGet = contactViewModelShowTitle.get();
                    }
            }
        }
        // Write phase: each view property is set only when its group mask hits, using the values
        // read above; a null value from a missing view model is passed on as it is.
        if ((dirtyFlags & 0x1802L) != 0) {

            // The searchIndex string becomes the EditText's hint, not its text.
            this.etKey.setHint(contactViewModelSearchIndexGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            TextViewBindingAdapter.setText(this.etKey, contactViewModelSearchTextGet);
        }
        // Runs only on full invalidation, such as the one the constructor requests: it attaches
        // etKeyTextAttrChanged as the watcher that carries typed text to searchText, and sets the
        // toolbar's sort-contact flag to true.
        if ((dirtyFlags & 0x1000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etKey, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etKeyTextAttrChanged);
            this.includeToolbar.setShowSortContact(true);
        }
        // The toolbar binding's setters receive the raw Boolean or String values read above, so
        // with a null view model each receives null.
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.includeToolbar.setShowTitle(contactViewModelShowTitleGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.includeToolbar.setShowBack(contactViewModelIsShowBackGet);
        }
        // Commands reach the toolbar under the same 0x1800 mask used to read them.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.includeToolbar.setBackCommand(contactViewModelBackClick);
            this.includeToolbar.setCloseClick(contactViewModelCloseClick);
            this.includeToolbar.setCheckedClick(contactViewModelCheckedClick);
            this.includeToolbar.setUncheckedClick(contactViewModelUncheckedClick);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.includeToolbar.setTitle(contactViewModelTitleGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            this.includeToolbar.setIsShowFolderContact(contactViewModelIsShowFolderContactGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.includeToolbar.setIsAddAll(contactViewModelIsAddAllGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.includeToolbar.setIsShowAddAll(contactViewModelIsShowAddAllGet);
        }
        // Same mask as the dataList read group: visibilities follow the size test, and the adapter
        // is built from itemBinding, the list and the view model's adapter, with the item-id,
        // view-holder and layout-manager factories passed as null.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.mboundView3.setVisibility(emptyViewVisibility);
            this.rvContacts.setVisibility(rvContactsVisibility);
            BindingRecyclerViewAdapters.setAdapter(this.rvContacts, BindingCollectionAdapters.toItemBinding(contactViewModelItemBinding), contactViewModelDataList, contactViewModelAdapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null, (LayoutManagers.LayoutManagerFactory)null);
        }
        // Runs the nested toolbar binding's pending work now, after its variables were set above,
        // so the toolbar updates in the same pass.
        executeBindingsOn(includeToolbar);
    }
}
