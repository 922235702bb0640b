/*
 * Finds the contact toolbar's views and stores each value passed to a setter. It then refreshes
 * only the views that depend on values changed since the last pass. Each setter ORs its own bit
 * into mDirtyFlags under the object lock, announces the change and requests a rebind.
 * executeBindings later takes and clears those bits in one locked step. It turns Boolean flags
 * into VISIBLE or GONE and applies text, colour, visibility and click commands for the bits it
 * took. invalidateAll sets bit 0x2000, which is included in every test, so a full invalidate
 * refreshes every bound view.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class IncludeToolbarContactBindingImpl extends IncludeToolbarContactBinding {

    /**
     * No nested bindings are declared, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound expression to fixed slots 8 to 16 of the array
     * that mapBindings fills. The bound views occupy slots 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.flToolbar, 8);
        sViewsWithIds.put(R.id.llToolbarTitle, 9);
        sViewsWithIds.put(R.id.backTool, 10);
        sViewsWithIds.put(R.id.vToolbarDivision, 11);
        sViewsWithIds.put(R.id.autoRelativeLayout, 12);
        sViewsWithIds.put(R.id.ibAddMenu, 13);
        sViewsWithIds.put(R.id.llToolbarAddFriend, 14);
        sViewsWithIds.put(R.id.tvToolbarAddFriend, 15);
        sViewsWithIds.put(R.id.ibToolbarMore, 16);
    }

    /**
     * Bits for values changed since the last pass: 0x1 folder flag, 0x2 checkedClick, 0x4
     * backCommand, 0x10 isAddAll, 0x20 isShowAddAll, 0x40 title, 0x80 closeClick, 0x100 showBack,
     * 0x200 showTitle, 0x400 uncheckedClick, 0x800 ShowSortContact, 0x1000 sortClick, 0x2000 full
     * refresh. It starts as all ones, but the constructor's invalidateAll replaces that with
     * 0x2000.
     */
    private long mDirtyFlags = -1L;

    public IncludeToolbarContactBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an array of 17 views, indexed by the
        // slot numbers used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 passed to super means there are no observable fields to watch, which is why
     * onFieldChange has no work to do.
     */
    private IncludeToolbarContactBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zhy.autolayout.AutoFrameLayout) bindings[0]
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[12]
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[10]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[1]
                , (android.widget.ImageButton) bindings[3]
                , (com.zhy.autolayout.AutoFrameLayout) bindings[8]
                , (android.widget.ImageButton) bindings[13]
                , (android.widget.ImageButton) bindings[16]
                , (android.widget.ImageButton) bindings[2]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[14]
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[11]
        );
        // Clears the tags on the eight bound views in slots 0 to 7 once direct references to them
        // are held.
        this.appBar.setTag(null);
        this.backlayout.setTag(null);
        this.closeBtn.setTag(null);
        this.ivToolbarNavigation.setTag(null);
        this.resendCheckd.setTag(null);
        this.resendUncheckd.setTag(null);
        this.tvSortContact.setTag(null);
        this.tvToolbarTitle.setTag(null);
        // Records this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Without this first invalidate, no view would receive its initial values until some
        // setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2000 alone satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches a BR variable id to its setter. An unknown id leaves every field untouched
        // and returns false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isShowFolderContact == variableId) {
            setIsShowFolderContact((Boolean) variable);
        } else if (BR.checkedClick == variableId) {
            setCheckedClick((com.pelronor.uimcore.binding.command.BindingCommand) variable);
        } else if (BR.backCommand == variableId) {
            setBackCommand((com.pelronor.uimcore.binding.command.BindingCommand) variable);
        } else if (BR.view == variableId) {
            setView((android.view.View) variable);
        } else if (BR.isAddAll == variableId) {
            setIsAddAll((Boolean) variable);
        } else if (BR.isShowAddAll == variableId) {
            setIsShowAddAll((Boolean) variable);
        } else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.closeClick == variableId) {
            setCloseClick((com.pelronor.uimcore.binding.command.BindingCommand) variable);
        } else if (BR.showBack == variableId) {
            setShowBack((Boolean) variable);
        } else if (BR.showTitle == variableId) {
            setShowTitle((Boolean) variable);
        } else if (BR.uncheckedClick == variableId) {
            setUncheckedClick((com.pelronor.uimcore.binding.command.BindingCommand) variable);
        } else if (BR.ShowSortContact == variableId) {
            setShowSortContact((Boolean) variable);
        } else if (BR.sortClick == variableId) {
            setSortClick((com.pelronor.uimcore.binding.command.BindingCommand) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsShowFolderContact(@Nullable Boolean IsShowFolderContact) {
        // Every setter follows this order: store the field, OR its bit under the lock, notify
        // listeners, then request a rebind. Storing first means the pass that follows reads the
        // new value.
        this.mIsShowFolderContact = IsShowFolderContact;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isShowFolderContact);
        super.requestRebind();
    }

    @Override
    public void setCheckedClick(@Nullable com.pelronor.uimcore.binding.command.BindingCommand CheckedClick) {
        // Bit 0x2 rewires the click on resendUncheckd, not on resendCheckd.
        this.mCheckedClick = CheckedClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checkedClick);
        super.requestRebind();
    }

    @Override
    public void setBackCommand(@Nullable com.pelronor.uimcore.binding.command.BindingCommand BackCommand) {
        // Bit 0x4 attaches the same command to both backlayout and ivToolbarNavigation.
        this.mBackCommand = BackCommand;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.backCommand);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind.
        this.mView = View;
    }

    @Override
    public void setIsAddAll(@Nullable Boolean IsAddAll) {
        // Bit 0x10 is inside the 0x2031 mask, so both resend views are recomputed, but isAddAll is
        // only read when the combined flag is true.
        this.mIsAddAll = IsAddAll;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isAddAll);
        super.requestRebind();
    }

    @Override
    public void setIsShowAddAll(@Nullable Boolean IsShowAddAll) {
        // Bit 0x20 triggers the same resend recomputation as 0x10 and 0x1.
        this.mIsShowAddAll = IsShowAddAll;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isShowAddAll);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Example: setTitle with "Contacts" marks 0x40. The next pass takes dirtyFlags as 0x40,
        // only the 0x2040 test matches, and only the title text is rewritten.
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setCloseClick(@Nullable com.pelronor.uimcore.binding.command.BindingCommand CloseClick) {
        this.mCloseClick = CloseClick;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.closeClick);
        super.requestRebind();
    }

    @Override
    public void setShowBack(@Nullable Boolean ShowBack) {
        // Bit 0x100 changes only ivToolbarNavigation's visibility. backlayout keeps its click
        // command but has no bound visibility.
        this.mShowBack = ShowBack;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.showBack);
        super.requestRebind();
    }

    @Override
    public void setShowTitle(@Nullable Boolean ShowTitle) {
        this.mShowTitle = ShowTitle;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.showTitle);
        super.requestRebind();
    }

    @Override
    public void setUncheckedClick(@Nullable com.pelronor.uimcore.binding.command.BindingCommand UncheckedClick) {
        // Bit 0x400 rewires the click on resendCheckd.
        this.mUncheckedClick = UncheckedClick;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uncheckedClick);
        super.requestRebind();
    }

    @Override
    public void setShowSortContact(@Nullable Boolean ShowSortContact) {
        // Bit 0x800 drives only tvSortContact's visibility.
        this.mShowSortContact = ShowSortContact;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.ShowSortContact);
        super.requestRebind();
    }

    @Override
    public void setSortClick(@Nullable com.pelronor.uimcore.binding.command.BindingCommand SortClick) {
        // Bit 0x1000 is tested with 0x2000 alone (mask 0x3000), so a new command rewires the sort
        // click without recomputing its visibility.
        this.mSortClick = SortClick;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.sortClick);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step before reading any field. A setter that
        // runs during this pass sets a fresh bit and triggers another pass, so its change is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once. A value set after this point is picked up by the
        // next pass.
        java.lang.Boolean isShowFolderContact = mIsShowFolderContact;
        com.pelronor.uimcore.binding.command.BindingCommand checkedClick = mCheckedClick;
        com.pelronor.uimcore.binding.command.BindingCommand backCommand = mBackCommand;
        java.lang.Boolean isAddAll = mIsAddAll;
        java.lang.Boolean isShowAddAll = mIsShowAddAll;
        java.lang.String title = mTitle;
        com.pelronor.uimcore.binding.command.BindingCommand closeClick = mCloseClick;
        java.lang.Boolean showBack = mShowBack;
        java.lang.Boolean showTitle = mShowTitle;
        com.pelronor.uimcore.binding.command.BindingCommand uncheckedClick = mUncheckedClick;
        java.lang.Boolean showSortContact = mShowSortContact;
        com.pelronor.uimcore.binding.command.BindingCommand sortClick = mSortClick;

        // These defaults matter only when their block is skipped. Each matching view update is
        // guarded by the same mask, so a default is never applied to a view.
        boolean isShowFolderContactValue = false;
        int isShowFolderContactTextColor = 0;
        int isShowFolderContactViewVISIBLEViewGONE = 0;
        int showBackViewVISIBLEViewGONE = 0;
        int showTitleViewVISIBLEViewGONE = 0;
        int showSortContactViewVISIBLEViewGONE = 0;
        boolean isShowFolderContactIsShowAddAllBooleanFalse = false;
        int isAddAllViewVISIBLEViewGONE = 0;
        int isAddAllViewGONEViewVISIBLE = 0;
        int resendCheckdVisibility = 0;

        // Mask 0x2031 covers the folder flag, isAddAll, isShowAddAll and a full refresh. The
        // folder flag is unboxed here because later steps for all three need it, and safeUnbox
        // turns null into false.
        if ((dirtyFlags & 0x2031L) != 0) {
            // read isShowFolderContact
            isShowFolderContactValue = ViewDataBinding.safeUnbox(isShowFolderContact);
            // Bits above 0x2000 never come from a setter. They record branch outcomes in this
            // local copy only, and 0x8000 and 0x200000000 steer the isAddAll step below.
            if (isShowFolderContactValue) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
            // This test is narrower: the close button and title colour depend on the folder flag
            // alone, so a change to isAddAll or isShowAddAll skips it.
            if ((dirtyFlags & 0x2001L) != 0) {
                if (isShowFolderContactValue) {
                    dirtyFlags |= 0x8000000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x4000000L | 0x10000000L;
                }
                // read !isShowFolderContact
                isShowFolderContactTextColor = isShowFolderContactValue ? 0 : 1;
                // read isShowFolderContact ? View.VISIBLE : View.GONE
                isShowFolderContactViewVISIBLEViewGONE = ((isShowFolderContactValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // A null showBack unboxes to false, so the navigation button stays GONE until true is set.
        if ((dirtyFlags & 0x2100L) != 0) {
            // read showBack
            boolean showBackValue = ViewDataBinding.safeUnbox(showBack);
            if (showBackValue) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
            // read showBack ? View.VISIBLE : View.GONE
            showBackViewVISIBLEViewGONE = ((showBackValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The same rule applies here: a null showTitle hides tvToolbarTitle.
        if ((dirtyFlags & 0x2200L) != 0) {
            // read showTitle
            boolean showTitleValue = ViewDataBinding.safeUnbox(showTitle);
            if (showTitleValue) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
            // read showTitle ? View.VISIBLE : View.GONE
            showTitleViewVISIBLEViewGONE = ((showTitleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null ShowSortContact hides tvSortContact.
        if ((dirtyFlags & 0x2800L) != 0) {
            // read ShowSortContact
            boolean showSortContactValue = ViewDataBinding.safeUnbox(showSortContact);
            if (showSortContactValue) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
            // read ShowSortContact ? View.VISIBLE : View.GONE
            showSortContactViewVISIBLEViewGONE = ((showSortContactValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The combined flag is true only when both the folder flag and isShowAddAll are true. When
        // the folder flag is false, isShowAddAll is not even unboxed. Example: a true folder flag
        // with a null isShowAddAll gives false.
        if ((dirtyFlags & 0x2031L) != 0) {
            // read isShowFolderContact ? isShowAddAll : false
            isShowFolderContactIsShowAddAllBooleanFalse = isShowFolderContactValue ? ViewDataBinding.safeUnbox(isShowAddAll) : false;
            if (isShowFolderContactIsShowAddAllBooleanFalse) {
                // Setting 0x8000 and 0x200000000 here is what lets the next block run. When the
                // combined flag is false, neither bit is set and isAddAll is never read.
                dirtyFlags |= 0x8000L | 0x200000000L;
            } else {
                dirtyFlags |= 0x4000L | 0x100000000L;
            }
        }
        // With the combined flag true, a true isAddAll gives VISIBLE for the first result and GONE
        // for the second. A false or null isAddAll gives GONE and VISIBLE.
        if ((dirtyFlags & 0x200008000L) != 0) {
            // read isAddAll
            boolean isAddAllValue = ViewDataBinding.safeUnbox(isAddAll);
            if ((dirtyFlags & 0x200000000L) != 0) {
                if (isAddAllValue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (isAddAllValue) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            // read isAddAll ? View.VISIBLE : View.GONE
            isAddAllViewVISIBLEViewGONE = ((dirtyFlags & 0x200000000L) != 0 && !isAddAllValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read isAddAll ? View.GONE : View.VISIBLE
            isAddAllViewGONEViewVISIBLE = ((dirtyFlags & 0x8000L) != 0 && isAddAllValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // both resend buttons stay hidden unless the add-all option is shown
        if ((dirtyFlags & 0x2031L) != 0) {
            // When the combined flag is false, the block above was skipped and left its default of
            // 0, which equals View.VISIBLE. This override hides resendUncheckd.
            if (!isShowFolderContactIsShowAddAllBooleanFalse) {
                isAddAllViewGONEViewVISIBLE = android.view.View.GONE;
            }
            // When both flags are true, exactly one resend view shows: resendCheckd if isAddAll is
            // true, resendUncheckd otherwise.
            resendCheckdVisibility = isShowFolderContactIsShowAddAllBooleanFalse ? isAddAllViewVISIBLEViewGONE : android.view.View.GONE;
        } else {
            // These values are never applied, because the setVisibility calls below use the same
            // 0x2031 mask.
            resendCheckdVisibility = 0;
            isAddAllViewGONEViewVISIBLE = 0;
        }

        if ((dirtyFlags & 0x2004L) != 0) {
            // The whole back area and the navigation button share one command, so a tap on either
            // one runs it.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backlayout, backCommand, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivToolbarNavigation, backCommand, false);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            // The close button is visible only while the folder flag is true. The title colour
            // gets 0 in that case and 1 otherwise, and TextViewAdapter decides what those values
            // mean.
            this.closeBtn.setVisibility(isShowFolderContactViewVISIBLEViewGONE);
            com.pelronor.uimchat.binding.adapter.TextViewAdapter.onTextColorBind(this.tvToolbarTitle, isShowFolderContactTextColor);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.closeBtn, closeClick, false);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            this.ivToolbarNavigation.setVisibility(showBackViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2031L) != 0) {
            // Both resend views are set together so they never show at the same time.
            this.resendCheckd.setVisibility(resendCheckdVisibility);
            this.resendUncheckd.setVisibility(isAddAllViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            // The checked-state view fires uncheckedClick and the unchecked-state view fires
            // checkedClick, so a tap runs the handler for the opposite state.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.resendCheckd, uncheckedClick, false);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.resendUncheckd, checkedClick, false);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            this.tvSortContact.setVisibility(showSortContactViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Runs for sortClick changes and full refreshes only.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSortContact, sortClick, false);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarTitle, title);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            // Visibility depends only on showTitle, and the text above is written even while the
            // title is GONE.
            this.tvToolbarTitle.setVisibility(showTitleViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
}
