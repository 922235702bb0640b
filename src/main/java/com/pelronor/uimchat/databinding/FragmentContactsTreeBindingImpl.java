/*
 * Binds a contacts tree screen to a ContactTreeModel and copies each model value into its views.
 * Every model field or view variable that changes sets a bit in mDirtyFlags, either through the
 * setters or through the onFieldChange handlers. executeBindings then takes those bits and
 * refreshes only the views that depend on them. Replacing the model or invalidating everything
 * sets a high bit, and that makes every section run again. The search box is two-way: text the
 * user types goes back into the model's searchText through etKeyAttrChanged. The included toolbar
 * binding gets its values here, and its own bindings run at the end of each pass.
 */
package com.pelronor.uimchat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.view.tree.ContactTreeModel;
import com.pelronor.uimchat.ui.main.contact.view.tree.bindingadapter.TreeViewAdapter;

/**
 * Receives twelve binding slots from mapBindings. Slots 0 to 11 in the bindings array hold the
 * root, the bound views, the included toolbar at 7, and the views that have only an id (8 to 11).
 */
public class FragmentContactsTreeBindingImpl extends FragmentContactsTreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The count of 12 is the total number of slots in the bindings array that mapBindings
        // fills, and it must match the length used in the public constructor.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(12);
        // The root layout (slot 0) includes one toolbar layout, and its binding object goes into
        // slot 7 of the bindings array.
        sIncludes.setIncludes(0,
                new String[]{"include_toolbar_contact"},
                new int[]{7},
                new int[]{R.layout.include_toolbar_contact});
        // Views that have an id but no expression take slots 8 to 11. They are only handed to the
        // superclass constructor and are never touched in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_Framelayout, 8);
        sViewsWithIds.put(R.id.search1, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.ll_index_panel, 11);
    }

    /**
     * The text view in slot 6 has no id of its own. It is hidden once, in the first full binding
     * pass.
     */
    @NonNull
    private final TextView mboundView6;

    /**
     * Called after the search box text changes, because executeBindings registers it as the text
     * watcher's after-change listener. It writes the typed text back into searchText. That set
     * marks bit 0x80 and triggers a rebind, and TextViewBindingAdapter.setText then sees the same
     * text and leaves the view alone.
     */
    private InverseBindingListener etKeyAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.get()
            //         is viewModel.searchText.set((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etKey);

            // If no model, or no searchText field, is attached yet, the typed text is simply not
            // stored anywhere.
            ContactTreeModel viewModel = mContactViewModel;
            if (viewModel != null) {
                // viewModel.searchText != null
                ObservableField<String> viewModelSearchText = viewModel.searchText;

                if (viewModelSearchText != null) {
                    // viewModel.searchText.set((java.lang.String) callbackArg_0)
                    viewModelSearchText.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Bit map: 0x1 isAddAll, 0x2 sortTips, 0x4 searchIndex, 0x8 toolbar include, 0x10 isShowBack,
     * 0x20 treeView, 0x40 title, 0x80 searchText, 0x100 showTitle, 0x200 showType, 0x400
     * showSortTips, 0x1000 model replaced, 0x2000 full invalidate. Starts at -1 (all bits set)
     * until the constructor's invalidateAll replaces it with 0x2000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the views and the include binding into twelve slots before the private constructor
     * assigns them to fields.
     */
    public FragmentContactsTreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentContactsTreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, ids 0 to 10, that updateRegistration and
        // onFieldChange use. The casts depend on the fixed slot positions set up by mapBindings.
        super(bindingComponent, root, 11
                , (android.widget.EditText) bindings[1]
                , (com.pelronor.uimchat.databinding.IncludeToolbarContactBinding) bindings[7]
                , (com.pelronor.uimchat.ui.main.contact.view.sortlist.IndexBar) bindings[3]
                , (android.widget.LinearLayout) bindings[11]
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.lqr.recyclerview.LQRRecyclerView) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[10]
        );
        // Clears the tags that mapBindings used to find these views, so the views' tags are free
        // again after binding.
        this.etKey.setTag(null);
        this.indexBar.setTag(null);
        this.mainIvew.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rvContact.setTag(null);
        this.rvSortContact.setTag(null);
        this.tvIndicator.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which also installs the search box text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flag instead of OR-ing it. 0x2000 matches every section mask in
            // executeBindings, so all views get refreshed.
            mDirtyFlags = 0x2000L;
        }
        // The include binding has to be invalidated too, or its views would keep stale values
        // after a full refresh.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Counts as pending when this binding has dirty bits or the included toolbar binding has
        // pending work.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id this layout doesn't declare, so a caller can tell the
        // value was not accepted.
        boolean variableSet = true;
        if (com.pelronor.uimchat.BR.view == variableId) {
            setView((android.view.View) variable);
        } else if (com.pelronor.uimchat.BR.ContactViewModel == variableId) {
            setContactViewModel((com.pelronor.uimchat.ui.main.contact.view.tree.ContactTreeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    public void setContactViewModel(@Nullable com.pelronor.uimchat.ui.main.contact.view.tree.ContactTreeModel ContactViewModel) {
        this.mContactViewModel = ContactViewModel;
        synchronized (this) {
            // Bit 0x1000 is part of every model section mask (0x3xxx), so the next pass re-reads
            // every field of the new model and moves each observable registration over to it.
            mDirtyFlags |= 0x1000L;
        }
        // Lets anyone observing this binding's ContactViewModel property know it changed.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(com.pelronor.uimchat.BR.ContactViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the include so that its bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. For
        // example, slot 7 is searchText, so it maps to bit 0x80. Unknown slots return false and
        // mark nothing.
        switch (localFieldId) {
            case 0:
                return onChangeContactViewModelIsAddAll((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeContactViewModelSortTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeContactViewModelSearchIndex((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeIncludeToolbar(
                        (com.pelronor.uimchat.databinding.IncludeToolbarContactBinding) object, fieldId);
            case 4:
                return onChangeContactViewModelIsShowBack((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeContactViewModelTreeView((android.databinding.ObservableField<com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeView>) object, fieldId);
            case 6:
                return onChangeContactViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeContactViewModelSearchText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeContactViewModelShowTitle((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9:
                return onChangeContactViewModelShowType((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10:
                return onChangeContactViewModelShowSortTips((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContactViewModelIsAddAll(android.databinding.ObservableField<java.lang.Boolean> ContactViewModelIsAddAll, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks the bit.
        // The handlers below all follow this same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelSortTips(android.databinding.ObservableField<java.lang.String> ContactViewModelSortTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelSearchIndex(android.databinding.ObservableField<java.lang.String> ContactViewModelSearchIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(com.pelronor.uimchat.databinding.IncludeToolbarContactBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelIsShowBack(android.databinding.ObservableField<java.lang.Boolean> ContactViewModelIsShowBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelTreeView(android.databinding.ObservableField<com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeView> ContactViewModelTreeView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelTitle(android.databinding.ObservableField<java.lang.String> ContactViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelSearchText(android.databinding.ObservableField<java.lang.String> ContactViewModelSearchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelShowTitle(android.databinding.ObservableField<java.lang.Boolean> ContactViewModelShowTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelShowType(android.databinding.ObservableField<java.lang.Integer> ContactViewModelShowType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelShowSortTips(android.databinding.ObservableField<java.lang.Integer> ContactViewModelShowSortTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared while holding the lock. A change that arrives during
            // the pass sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactViewModelSearchText = null;
        java.lang.Boolean contactViewModelShowTitle = null;
        java.lang.Boolean contactViewModelIsShowBack = null;
        java.lang.String contactViewModelTitle = null;
        int contactViewModelShowType = 0;
        android.databinding.ObservableField<java.lang.String> contactViewModelSearchIndex = null;
        java.lang.Boolean contactViewModelIsAddAll = null;
        com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeView contactViewModelTreeView = null;
        java.lang.Integer contactViewModelShowSortTipsGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelBackClick = null;
        java.lang.String contactViewModelSearchIndexGet = null;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelSortClick = null;
        android.databinding.ObservableField<com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeView> contactViewModelTreeView1 = null;
        com.pelronor.uimchat.ui.main.contact.view.tree.ContactTreeModel contactViewModel = mContactViewModel;
        boolean contactViewModelShowTypeEqualsOne = false;
        android.databinding.ObservableField<java.lang.Boolean> contactViewModelIsAddAll1 = null;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelCheckedClick = null;
        android.databinding.ObservableField<java.lang.String> contactViewModelTitle1 = null;
        android.databinding.ObservableField<java.lang.String> contactViewModelSearchText1 = null;
        boolean contactViewModelShowTypeEqualsZero = false;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelCloseClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand contactViewModelUncheckedClick = null;
        android.databinding.ObservableField<java.lang.String> contactViewModelSortTips1 = null;
        java.lang.String contactViewModelSortTipsGet = null;
        android.databinding.ObservableField<java.lang.Integer> contactViewModelShowType1 = null;
        int android_gone = 0;
        android.databinding.ObservableField<java.lang.Boolean> contactViewModelShowTitle1 = null;
        int android_visible = 0;
        int contactViewModelShowSortTipsGetToInt = 0;
        android.databinding.ObservableField<java.lang.Boolean> contactViewModelIsShowBack1 = null;
        android.databinding.ObservableField<java.lang.Integer> contactViewModelShowSortTips = null;

        // 0x37f7 is every observable bit plus 0x1000 and 0x2000, except 0x8. If only the toolbar
        // include is dirty, no model value is read.
        if ((dirtyFlags & 0x37f7L) != 0) {


            // Each section runs when its own field bit is set or when the whole model was replaced
            // or invalidated (0x3000).
            if ((dirtyFlags & 0x3001L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.isAddAll
                    contactViewModelIsAddAll1 = contactViewModel.isAddAll;
                }
                // Moves the listener in slot 0 to the current isAddAll field, or removes it when
                // the model or field is null, so later set calls land in onFieldChange case 0.
                updateRegistration(0, contactViewModelIsAddAll1);


                if (contactViewModelIsAddAll1 != null) {
                    // read ContactViewModel.isAddAll.get()
                    contactViewModelIsAddAll = contactViewModelIsAddAll1.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.sortTips
                    contactViewModelSortTips1 = contactViewModel.sortTips;
                }
                updateRegistration(1, contactViewModelSortTips1);


                if (contactViewModelSortTips1 != null) {
                    // read ContactViewModel.sortTips.get()
                    contactViewModelSortTipsGet = contactViewModelSortTips1.get();
                }
            }
            // The click commands are plain fields, not observables, so they are read again only
            // when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x3000L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.backClick
                    contactViewModelBackClick = contactViewModel.backClick;
                    // read ContactViewModel.sortClick
                    contactViewModelSortClick = contactViewModel.sortClick;
                    // read ContactViewModel.checkedClick
                    contactViewModelCheckedClick = contactViewModel.checkedClick;
                    // read ContactViewModel.closeClick
                    contactViewModelCloseClick = contactViewModel.closeClick;
                    // read ContactViewModel.uncheckedClick
                    contactViewModelUncheckedClick = contactViewModel.uncheckedClick;
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.searchIndex
                    contactViewModelSearchIndex = contactViewModel.searchIndex;
                }
                updateRegistration(2, contactViewModelSearchIndex);


                if (contactViewModelSearchIndex != null) {
                    // read ContactViewModel.searchIndex.get()
                    contactViewModelSearchIndexGet = contactViewModelSearchIndex.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.isShowBack
                    contactViewModelIsShowBack1 = contactViewModel.isShowBack;
                }
                updateRegistration(4, contactViewModelIsShowBack1);


                if (contactViewModelIsShowBack1 != null) {
                    // read ContactViewModel.isShowBack.get()
                    contactViewModelIsShowBack = contactViewModelIsShowBack1.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.treeView
                    contactViewModelTreeView1 = contactViewModel.treeView;
                }
                updateRegistration(5, contactViewModelTreeView1);


                if (contactViewModelTreeView1 != null) {
                    // read ContactViewModel.treeView.get()
                    contactViewModelTreeView = contactViewModelTreeView1.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.title
                    contactViewModelTitle1 = contactViewModel.title;
                }
                updateRegistration(6, contactViewModelTitle1);


                if (contactViewModelTitle1 != null) {
                    // read ContactViewModel.title.get()
                    contactViewModelTitle = contactViewModelTitle1.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.searchText
                    contactViewModelSearchText1 = contactViewModel.searchText;
                }
                updateRegistration(7, contactViewModelSearchText1);


                if (contactViewModelSearchText1 != null) {
                    // read ContactViewModel.searchText.get()
                    contactViewModelSearchText = contactViewModelSearchText1.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.showTitle
                    contactViewModelShowTitle1 = contactViewModel.showTitle;
                }
                updateRegistration(8, contactViewModelShowTitle1);


                if (contactViewModelShowTitle1 != null) {
                    // read ContactViewModel.showTitle.get()
                    contactViewModelShowTitle = contactViewModelShowTitle1.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.showType
                    contactViewModelShowType1 = contactViewModel.showType;
                }
                // When the field or its value is null, safeUnbox gives 0, so a missing showType
                // acts like type 0.
                updateRegistration(9, contactViewModelShowType1);


                // read ContactViewModel.showType.get()
                contactViewModelShowType = ViewDataBinding.safeUnbox(contactViewModelShowType1 != null ? contactViewModelShowType1.get() : null);


                // showType picks which list is shown. With 1, indexBar and rvSortContact become
                // VISIBLE and rvContact GONE. With 0 it is the reverse. With any other value, such
                // as 2, all three are GONE.
                contactViewModelShowTypeEqualsOne = contactViewModelShowType == 1;
                contactViewModelShowTypeEqualsZero = contactViewModelShowType == 0;
                if ((dirtyFlags & 0x3200L) != 0) {
                    if (contactViewModelShowTypeEqualsOne) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                    if (contactViewModelShowTypeEqualsZero) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // android_gone holds VISIBLE only when showType is 1, and android_visible holds
                // VISIBLE only when showType is 0.
                android_gone = (contactViewModelShowTypeEqualsOne) ? android.view.View.VISIBLE : android.view.View.GONE;
                android_visible = (contactViewModelShowTypeEqualsZero) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                if (contactViewModel != null) {
                    // read ContactViewModel.showSortTips
                    contactViewModelShowSortTips = contactViewModel.showSortTips;
                }
                updateRegistration(10, contactViewModelShowSortTips);


                if (contactViewModelShowSortTips != null) {
                    // read ContactViewModel.showSortTips.get()
                    contactViewModelShowSortTipsGet = contactViewModelShowSortTips.get();
                }


                // The Integer is used directly as a visibility value. If it is null, safeUnbox
                // gives 0, which equals View.VISIBLE.
                contactViewModelShowSortTipsGetToInt = ViewDataBinding.safeUnbox(contactViewModelShowSortTipsGet);
            }
        }
        // The search index text becomes the search box hint.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.etKey.setHint(contactViewModelSearchIndexGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // setText skips text equal to what is already shown, so the cursor stays put and the
            // inverse listener isn't fired again.
            TextViewBindingAdapter.setText(this.etKey, contactViewModelSearchText);
        }
        // Runs only on a full invalidate. It installs the watcher that feeds etKeyAttrChanged
        // once, plus values that never change.
        if ((dirtyFlags & 0x2000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etKey, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    etKeyAttrChanged);
            // Both of these are constants: the toolbar always shows its sort action and the slot 6
            // text view is always hidden.
            this.includeToolbar.setShowSortContact(true);
            this.mboundView6.setVisibility(android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.includeToolbar.setShowTitle(contactViewModelShowTitle);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            this.includeToolbar.setShowBack(contactViewModelIsShowBack);
        }
        // Passes the model's commands to the toolbar. A null model passes null for each one.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.includeToolbar.setBackCommand(contactViewModelBackClick);
            this.includeToolbar.setCloseClick(contactViewModelCloseClick);
            this.includeToolbar.setCheckedClick(contactViewModelCheckedClick);
            this.includeToolbar.setUncheckedClick(contactViewModelUncheckedClick);
            this.includeToolbar.setSortClick(contactViewModelSortClick);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.includeToolbar.setTitle(contactViewModelTitle);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.includeToolbar.setIsShowAddAll(contactViewModelIsAddAll);
        }
        // All three views share the two values computed from showType, so they switch together as
        // one group.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.indexBar.setVisibility(android_gone);
            this.rvContact.setVisibility(android_visible);
            this.rvSortContact.setVisibility(android_gone);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // TreeViewAdapter.onViewBinding receives the current TreeView, or null, for rvContact
            // whenever treeView or the model changes.
            TreeViewAdapter.onViewBinding(this.rvContact, contactViewModelTreeView);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.tvIndicator.setVisibility(contactViewModelShowSortTipsGetToInt);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.tvIndicator, contactViewModelSortTipsGet);
        }
        // Runs last, so the values just handed to the toolbar include are applied to its views in
        // this same pass.
        executeBindingsOn(includeToolbar);
    }
}
