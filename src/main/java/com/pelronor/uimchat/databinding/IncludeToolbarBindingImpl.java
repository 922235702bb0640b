/*
 * Connects a toolbar layout to a set of nullable variables: the visibility of several buttons, a
 * title text, a session icon, and click commands for back, close and the resend check boxes. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock, and asks for a
 * rebind. executeBindings later takes and clears those bits and touches only the views whose
 * inputs changed. The back and check commands fall back to IncludeControl.backCommand(iView) when
 * they are null, so iView is an input to both. invalidateAll sets the 0x4000 bit, which every
 * update mask includes, so that pass refreshes every view.
 */
package com.pelronor.uimchat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.component.IncludeControl;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class IncludeToolbarBindingImpl extends IncludeToolbarBinding {

    /**
     * No nested layouts are included, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each toolbar view id to its slot in the bindings array. The slots run from 11 to 18,
     * after the tagged views in slots 0 to 10. The array size of 19 passed to mapBindings must
     * cover the highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flToolbar, 11);
        sViewsWithIds.put(R.id.llToolbarTitle, 12);
        sViewsWithIds.put(R.id.backTool, 13);
        sViewsWithIds.put(R.id.vToolbarDivision, 14);
        sViewsWithIds.put(R.id.search_imgv, 15);
        sViewsWithIds.put(R.id.llToolbarAddFriend, 16);
        sViewsWithIds.put(R.id.tvToolbarAddFriend, 17);
        sViewsWithIds.put(R.id.ibToolbarMore, 18);
    }

    /**
     * One bit per variable, from 0x1 (showReSend) to 0x2000 (iView), plus 0x4000 for "rebind
     * everything". Bits above that are only set on the local copy inside executeBindings. It
     * starts at -1 (all bits set) until the constructor's invalidateAll narrows it to 0x4000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds the root and its child views with mapBindings, then hands the resulting array to the
     * private constructor, which casts each slot to its widget type.
     */
    public IncludeToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observed fields. Slot indexes must match the id table
     * above and the view order the superclass expects, or the casts fail.
     */
    private IncludeToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoFrameLayout) bindings[0]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[13]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageButton) bindings[2]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[16]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[14]
            );
        // Clears the tag on each of the eleven views this class updates, once they have been
        // located.
        this.appBar.setTag(null);
        this.backlayout.setTag(null);
        this.closeBtn.setTag(null);
        this.ibAddMenu.setTag(null);
        this.ibHeadRefush.setTag(null);
        this.ibToolbarSessionMsg.setTag(null);
        this.ivToolbarNavigation.setTag(null);
        this.resendCheckd.setTag(null);
        this.resendUncheckd.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvToolbarTitle.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full pass, so every view gets a value even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write happens under the same lock that executeBindings uses to read and clear
        // it, so a reset cannot be lost between the read and the clear.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, meaning a setter or invalidateAll ran after the last
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set a variable by its BR id. A value of the wrong type throws
     * ClassCastException at the cast, while null passes through. An id this layout does not
     * declare leaves everything unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showReSend == variableId) {
            setShowReSend((Boolean) variable);
        }
        else if (BR.backCommand == variableId) {
            setBackCommand((BindingCommand) variable);
        }
        else if (BR.sessionType == variableId) {
            setSessionType((Integer) variable);
        }
        else if (BR.showSubTitle == variableId) {
            setShowSubTitle((Boolean) variable);
        }
        else if (BR.showReSendAddAll == variableId) {
            setShowReSendAddAll((Boolean) variable);
        }
        else if (BR.checkCommand == variableId) {
            setCheckCommand((BindingCommand) variable);
        }
        else if (BR.showHeadLoad == variableId) {
            setShowHeadLoad((Boolean) variable);
        }
        else if (BR.showSessionMsg == variableId) {
            setShowSessionMsg((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.closeClick == variableId) {
            setCloseClick((BindingCommand) variable);
        }
        else if (BR.showBack == variableId) {
            setShowBack((Boolean) variable);
        }
        else if (BR.showAdd == variableId) {
            setShowAdd((Boolean) variable);
        }
        else if (BR.showSearch == variableId) {
            setShowSearch((Boolean) variable);
        }
        else if (BR.iView == variableId) {
            setIView((IBaseView) variable);
        }
        else {
            // Any id not listed above falls through to here.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter below follows the same order. It stores the field, ORs its own bit into
     * mDirtyFlags under the lock, notifies observers of the property, and requests a rebind. The
     * bit must be set before the rebind runs, or executeBindings would skip this input.
     */
    public void setShowReSend(@Nullable Boolean ShowReSend) {
        this.mShowReSend = ShowReSend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showReSend);
        super.requestRebind();
    }
    public void setBackCommand(@Nullable BindingCommand BackCommand) {
        this.mBackCommand = BackCommand;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backCommand);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4. In executeBindings, only the value 2 selects the group icon. Null unboxes to 0
     * and gets the contact icon.
     */
    public void setSessionType(@Nullable Integer SessionType) {
        this.mSessionType = SessionType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sessionType);
        super.requestRebind();
    }
    public void setShowSubTitle(@Nullable Boolean ShowSubTitle) {
        this.mShowSubTitle = ShowSubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showSubTitle);
        super.requestRebind();
    }
    public void setShowReSendAddAll(@Nullable Boolean ShowReSendAddAll) {
        this.mShowReSendAddAll = ShowReSendAddAll;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showReSendAddAll);
        super.requestRebind();
    }
    public void setCheckCommand(@Nullable BindingCommand CheckCommand) {
        this.mCheckCommand = CheckCommand;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.checkCommand);
        super.requestRebind();
    }
    public void setShowHeadLoad(@Nullable Boolean ShowHeadLoad) {
        this.mShowHeadLoad = ShowHeadLoad;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showHeadLoad);
        super.requestRebind();
    }
    public void setShowSessionMsg(@Nullable Boolean ShowSessionMsg) {
        this.mShowSessionMsg = ShowSessionMsg;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.showSessionMsg);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100. A null title reaches the TextView as an empty string.
     */
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setCloseClick(@Nullable BindingCommand CloseClick) {
        this.mCloseClick = CloseClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.closeClick);
        super.requestRebind();
    }
    public void setShowBack(@Nullable Boolean ShowBack) {
        this.mShowBack = ShowBack;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.showBack);
        super.requestRebind();
    }
    public void setShowAdd(@Nullable Boolean ShowAdd) {
        this.mShowAdd = ShowAdd;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.showAdd);
        super.requestRebind();
    }
    public void setShowSearch(@Nullable Boolean ShowSearch) {
        this.mShowSearch = ShowSearch;
    }
    /**
     * iView's bit 0x2000 appears in both command masks, 0x6002 and 0x6020. Changing it recomputes
     * the back and check click handlers, because either may fall back to
     * IncludeControl.backCommand(iView).
     */
    public void setIView(@Nullable IBaseView IView) {
        this.mIView = IView;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.iView);
        super.requestRebind();
    }

    /**
     * The binding registers zero observed fields, so no field callback is ever mapped. This always
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pending update. Each block below is guarded by a mask made of the variable's bit,
     * or'ed with 0x4000 (plus 0x2000 where iView matters). For example, after only setShowAdd, the
     * flags are 0x800, so only the 0x4800 block runs and only ibAddMenu changes.
     */
    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes the field under the lock. A setter that runs during this
        // pass sets a fresh bit and requests another rebind instead of being cleared here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every view in this pass sees the same values
        // even if a setter runs meanwhile.
        java.lang.Boolean showReSend = mShowReSend;
        com.pelronor.uimcore.binding.command.BindingCommand backCommand = mBackCommand;
        java.lang.Integer sessionType = mSessionType;
        java.lang.Boolean showSubTitle = mShowSubTitle;
        java.lang.Boolean showReSendAddAll = mShowReSendAddAll;
        com.pelronor.uimcore.binding.command.BindingCommand checkCommand = mCheckCommand;
        java.lang.Boolean showHeadLoad = mShowHeadLoad;
        java.lang.Boolean showSessionMsg = mShowSessionMsg;
        java.lang.String title = mTitle;
        com.pelronor.uimcore.binding.command.BindingCommand closeClick = mCloseClick;
        java.lang.Boolean showBack = mShowBack;
        java.lang.Boolean showAdd = mShowAdd;
        com.pelronor.uimcore.base.IBaseView iView = mIView;
        boolean safeUnboxShowReSend = false;

        // safeUnbox turns a null Boolean into false, so an unset showReSend hides both resend
        // buttons. The high bits record which branch was taken. Later steps test them to decide
        // whether showReSendAddAll needs to be read.
        if ((dirtyFlags & 0x4011L) != 0) {

                // read safeUnbox(showReSend)
                safeUnboxShowReSend = android.databinding.ViewDataBinding.safeUnbox(showReSend);
            if((dirtyFlags & 0x4011L) != 0) {
                if(safeUnboxShowReSend) {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x10000000000L;
                } else {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x8000000000L;
                }
            }
        }

        boolean backCommandNull = false;

        // Runs when backCommand or iView changed, or on a full pass. The null check picks between
        // the given command and the fallback. Bit 0x1000000 marks that the fallback is needed.
        if ((dirtyFlags & 0x6002L) != 0) {

                // read (backCommand) == (null)
                backCommandNull = (backCommand) == (null);
            if((dirtyFlags & 0x6002L) != 0) {
                if(backCommandNull) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        boolean sessionTypeEqualsInt2 = false;
        android.graphics.drawable.Drawable ibToolbarSessionMsgAndroidDrawableSelectorBtnGroup = null;

        // Chooses the icon for ibToolbarSessionMsg. For example, sessionType 2 gives
        // selector_btn_group, while 1 or null gives selector_btn_contact.
        if ((dirtyFlags & 0x4004L) != 0) {

                // read safeUnbox(sessionType) == 2
                sessionTypeEqualsInt2 = android.databinding.ViewDataBinding.safeUnbox(sessionType) == 2;
            if((dirtyFlags & 0x4004L) != 0) {
                if(sessionTypeEqualsInt2) {
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read getDrawableFromResource(ibToolbarSessionMsg, safeUnbox(sessionType) == 2 ? @drawable/selector_btn_group : @drawable/selector_btn_contact)
                ibToolbarSessionMsgAndroidDrawableSelectorBtnGroup = getDrawableFromResource(this.ibToolbarSessionMsg, ((sessionTypeEqualsInt2) ? (R.drawable.selector_btn_group) : (R.drawable.selector_btn_contact)));
        }
        boolean safeUnboxShowSubTitle = false;
        int showSubTitleViewGONEViewVISIBLE = 0;

        // Each show flag maps true to VISIBLE and false or null to GONE, so the view is removed
        // from layout rather than left as blank space.
        if ((dirtyFlags & 0x4008L) != 0) {

                // read safeUnbox(showSubTitle)
                safeUnboxShowSubTitle = android.databinding.ViewDataBinding.safeUnbox(showSubTitle);
            if((dirtyFlags & 0x4008L) != 0) {
                if(safeUnboxShowSubTitle) {
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read safeUnbox(showSubTitle) ? View.VISIBLE : View.GONE
                showSubTitleViewGONEViewVISIBLE = ((safeUnboxShowSubTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        boolean checkCommandNull = false;

        // Same pattern as the back command. A null checkCommand sets 0x400000, which tells the
        // step below to fetch the iView fallback.
        if ((dirtyFlags & 0x6020L) != 0) {

                // read (checkCommand) == (null)
                checkCommandNull = (checkCommand) == (null);
            if((dirtyFlags & 0x6020L) != 0) {
                if(checkCommandNull) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        boolean safeUnboxShowHeadLoad = false;
        int showHeadLoadViewGONEViewVISIBLE = 0;

        // showHeadLoad drives only ibHeadRefush.
        if ((dirtyFlags & 0x4040L) != 0) {

                // read safeUnbox(showHeadLoad)
                safeUnboxShowHeadLoad = android.databinding.ViewDataBinding.safeUnbox(showHeadLoad);
            if((dirtyFlags & 0x4040L) != 0) {
                if(safeUnboxShowHeadLoad) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read safeUnbox(showHeadLoad) ? View.VISIBLE : View.GONE
                showHeadLoadViewGONEViewVISIBLE = ((safeUnboxShowHeadLoad) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        boolean titleNull = false;
        boolean safeUnboxShowSessionMsg = false;
        int showSessionMsgViewGONEViewVISIBLE = 0;

        // showSessionMsg decides whether ibToolbarSessionMsg is shown; the sessionType block above
        // picks its icon independently.
        if ((dirtyFlags & 0x4080L) != 0) {

                // read safeUnbox(showSessionMsg)
                safeUnboxShowSessionMsg = android.databinding.ViewDataBinding.safeUnbox(showSessionMsg);
            if((dirtyFlags & 0x4080L) != 0) {
                if(safeUnboxShowSessionMsg) {
                        dirtyFlags |= 0x40000000L;
                } else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read safeUnbox(showSessionMsg) ? View.VISIBLE : View.GONE
                showSessionMsgViewGONEViewVISIBLE = ((safeUnboxShowSessionMsg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The null test is kept apart so the text step can swap null for an empty string.
        if ((dirtyFlags & 0x4100L) != 0) {

                // read (title) == (null)
                titleNull = (title) == (null);
            if((dirtyFlags & 0x4100L) != 0) {
                if(titleNull) {
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        boolean safeUnboxShowBack = false;
        int showBackViewGONEViewVISIBLE = 0;

        // One showBack value drives both the back layout and the navigation icon.
        if ((dirtyFlags & 0x4400L) != 0) {

                // read safeUnbox(showBack)
                safeUnboxShowBack = android.databinding.ViewDataBinding.safeUnbox(showBack);
            if((dirtyFlags & 0x4400L) != 0) {
                if(safeUnboxShowBack) {
                        dirtyFlags |= 0x100000000L;
                } else {
                        dirtyFlags |= 0x80000000L;
                }
            }


                // read safeUnbox(showBack) ? View.VISIBLE : View.GONE
                showBackViewGONEViewVISIBLE = ((safeUnboxShowBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        boolean safeUnboxShowAdd = false;
        int showAddViewGONEViewVISIBLE = 0;

        // showAdd drives only ibAddMenu.
        if ((dirtyFlags & 0x4800L) != 0) {

                // read safeUnbox(showAdd)
                safeUnboxShowAdd = android.databinding.ViewDataBinding.safeUnbox(showAdd);
            if((dirtyFlags & 0x4800L) != 0) {
                if(safeUnboxShowAdd) {
                        dirtyFlags |= 0x1000000000L;
                } else {
                        dirtyFlags |= 0x800000000L;
                }
            }


                // read safeUnbox(showAdd) ? View.VISIBLE : View.GONE
                showAddViewGONEViewVISIBLE = ((safeUnboxShowAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        boolean showReSendAndSafeUnboxShowReSendAddAll = false;
        boolean showReSendAndSafeUnboxShowReSendAddAll_1 = false;
        java.lang.String titleEmpty = null;

        // Both bits tested here are set only when showReSend unboxed to true, so showReSendAddAll
        // is negated only in that case. When showReSend is false, this value stays false and is
        // not used.
        if ((dirtyFlags & 0x10400000000L) != 0 && (dirtyFlags & 0x400000000L) != 0) {

                // read !safeUnbox(showReSendAddAll)
                showReSendAndSafeUnboxShowReSendAddAll_1 = !android.databinding.ViewDataBinding.safeUnbox(showReSendAddAll);
        }

        // A null title becomes an empty string. For example, null shows nothing, and "Chat" shows
        // Chat.
        if ((dirtyFlags & 0x4100L) != 0) {

                // read title == null ? "" : title
                titleEmpty = ((titleNull) ? ("") : (title));
        }

        com.pelronor.uimcore.binding.command.BindingCommand iViewBackCommandBackCommand = null;

        // 0x1400000 is the union of "backCommand is null" and "checkCommand is null". So
        // IncludeControl.backCommand(iView) is called only when at least one command needs the
        // fallback, and it is called at most once per pass.
        if ((dirtyFlags & 0x1400000L) != 0) {

                // read IncludeControl.backCommand(iView)
                iViewBackCommandBackCommand = IncludeControl.backCommand(iView);
        }
        com.pelronor.uimcore.binding.command.BindingCommand checkCommandIViewBackCommandBackCommand = null;

        // A non-null checkCommand is used as is. Otherwise both resend buttons run the iView
        // fallback command.
        if ((dirtyFlags & 0x6020L) != 0) {

                // read isNull(checkCommand) ? IncludeControl.backCommand(iView) : checkCommand
                checkCommandIViewBackCommandBackCommand = ((checkCommandNull) ? (iViewBackCommandBackCommand) : (checkCommand));
        }
        com.pelronor.uimcore.binding.command.BindingCommand backCommandIViewBackCommandBackCommand = null;

        // A non-null backCommand is used as is. Otherwise the back layout and navigation icon run
        // the iView fallback.
        if ((dirtyFlags & 0x6002L) != 0) {

                // read (isNull(backCommand)) ? IncludeControl.backCommand(iView) : backCommand
                backCommandIViewBackCommandBackCommand = ((backCommandNull) ? (iViewBackCommandBackCommand) : (backCommand));
        }
        boolean showReSendAndNotShowReSendAddAll = false;
        int showReSendAndNotShowReSendAddAllViewVISIBLEViewGONE = 0;
        int showReSendAndSafeUnboxShowReSendAddAllViewVISIBLEViewGONE = 0;

        // At most one of the two resend buttons is visible. With showReSend true and
        // showReSendAddAll true, resendCheckd is VISIBLE and resendUncheckd is GONE. With
        // showReSendAddAll false or null, they swap. With showReSend false or null, both are GONE.
        if ((dirtyFlags & 0x4011L) != 0) {

                // read safeUnbox(showReSend) ? !safeUnbox(showReSendAddAll) : false
                showReSendAndNotShowReSendAddAll = ((safeUnboxShowReSend) ? (showReSendAndSafeUnboxShowReSendAddAll_1) : (false));
                // read safeUnbox(showReSend) ? safeUnbox(showReSendAddAll) : false
                showReSendAndSafeUnboxShowReSendAddAll = ((safeUnboxShowReSend) ? (android.databinding.ViewDataBinding.safeUnbox(showReSendAddAll)) : (false));
            if((dirtyFlags & 0x4011L) != 0) {
                if(showReSendAndNotShowReSendAddAll) {
                        dirtyFlags |= 0x4000000000L;
                } else {
                        dirtyFlags |= 0x2000000000L;
                }
            }


                // read safeUnbox(showReSend) ? !safeUnbox(showReSendAddAll) : false ? View.VISIBLE : View.GONE
                showReSendAndNotShowReSendAddAllViewVISIBLEViewGONE = ((showReSendAndNotShowReSendAddAll) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x4011L) != 0) {
                if(showReSendAndSafeUnboxShowReSendAddAll) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read safeUnbox(showReSend) ? safeUnbox(showReSendAddAll) : false ? View.VISIBLE : View.GONE
                showReSendAndSafeUnboxShowReSendAddAllViewVISIBLEViewGONE = ((showReSendAndSafeUnboxShowReSendAddAll) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The view updates follow. Each is guarded by the same mask as the value it uses, so a
        // value is applied only in a pass where it was computed.
        if ((dirtyFlags & 0x4400L) != 0) {

            this.backlayout.setVisibility(showBackViewGONEViewVISIBLE);
            this.ivToolbarNavigation.setVisibility(showBackViewGONEViewVISIBLE);
        }
        // The false argument is passed through to ViewAdapter.onClickCommand with the chosen back
        // command for both back views.
        if ((dirtyFlags & 0x6002L) != 0) {

            ViewAdapter.onClickCommand(this.backlayout, backCommandIViewBackCommandBackCommand, false);
            ViewAdapter.onClickCommand(this.ivToolbarNavigation, backCommandIViewBackCommandBackCommand, false);
        }
        // closeClick has no fallback, so a null command goes straight to the close button.
        if ((dirtyFlags & 0x4200L) != 0) {

            ViewAdapter.onClickCommand(this.closeBtn, closeClick, false);
        }
        if ((dirtyFlags & 0x4800L) != 0) {

            this.ibAddMenu.setVisibility(showAddViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4040L) != 0) {

            this.ibHeadRefush.setVisibility(showHeadLoadViewGONEViewVISIBLE);
        }
        // The icon and the visibility of ibToolbarSessionMsg have separate masks, so changing one
        // does not reset the other.
        if ((dirtyFlags & 0x4004L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ibToolbarSessionMsg, ibToolbarSessionMsgAndroidDrawableSelectorBtnGroup);
        }
        if ((dirtyFlags & 0x4080L) != 0) {

            this.ibToolbarSessionMsg.setVisibility(showSessionMsgViewGONEViewVISIBLE);
        }
        // Both resend buttons are updated together so that their visibility stays consistent.
        if ((dirtyFlags & 0x4011L) != 0) {

            this.resendCheckd.setVisibility(showReSendAndSafeUnboxShowReSendAddAllViewVISIBLEViewGONE);
            this.resendUncheckd.setVisibility(showReSendAndNotShowReSendAddAllViewVISIBLEViewGONE);
        }
        // The two resend buttons share one command, either checkCommand or the iView fallback.
        if ((dirtyFlags & 0x6020L) != 0) {

            ViewAdapter.onClickCommand(this.resendCheckd, checkCommandIViewBackCommandBackCommand, false);
            ViewAdapter.onClickCommand(this.resendUncheckd, checkCommandIViewBackCommandBackCommand, false);
        }
        if ((dirtyFlags & 0x4008L) != 0) {

            this.tvSubTitle.setVisibility(showSubTitleViewGONEViewVISIBLE);
        }
        // Runs when the title or the full-rebind bit is set, and writes the null-safe title text.
        if ((dirtyFlags & 0x4100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarTitle, titleEmpty);
        }
    }
}
