/*
 * Binds one bottom menu cell. Setting the item view model marks bit 0x2 and requests a rebind, and
 * executeBindings then wires that model's itemClick command to the root square layout. The menu
 * variable is only stored and nothing is observed, so only setItemVM or a full refresh (bit 0x4)
 * changes what the views show.
 */
package com.pelronor.uimchat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class ItemSessionBottomMenuLayoutBindingImpl extends ItemSessionBottomMenuLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three id-mapped views take slots 1–3; slot 0 is the root, exposed as itemOogeLayout.
        sViewsWithIds.put(R.id.rl_menu, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.iv_text, 3);
    }

    // internal vars and functions
    private long mDirtyFlags = -1L;

    public ItemSessionBottomMenuLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 4 view slots from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSessionBottomMenuLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
            super(bindingComponent, root, 0
            , (com.pelronor.uimchat.widget.SquareLinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[1]
            );
        // Only the root is found by tag, so it alone has its tag reset.
        this.itemOogeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and part of the 0x6 mask, so the first pass wires
                // the click even with no view model set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a wrong type for a known id fails at the cast.
        if (BR.menu == variableId) {
            setMenu((com.pelronor.uimchat.sdk.SessionBottomMenu) variable);
        }
        else if (BR.itemVM == variableId) {
            setItemVM((com.pelronor.uimchat.ui.session.sessionInfo.ItemSessionBottomMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.pelronor.uimchat.sdk.SessionBottomMenu Menu) {
        // Stored without a dirty bit or rebind, so the menu does not reach the views through this
        // binding.
        this.mMenu = Menu;
    }
    @Override
    public void setItemVM(@Nullable com.pelronor.uimchat.ui.session.sessionInfo.ItemSessionBottomMenuViewModel ItemVM) {
        this.mItemVM = ItemVM;
        synchronized(this) {
            // Bit 0x2 marks a new view model. Its itemClick field is not observed, so replacing
            // that field on the same model needs another setItemVM or invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change arrives here to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change made during this pass schedule a fresh one.
            mDirtyFlags = 0;
        }
        com.pelronor.uimchat.ui.session.sessionInfo.ItemSessionBottomMenuViewModel itemVM = mItemVM;
        com.pelronor.uimcore.binding.command.BindingCommand itemClickItemVM = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves the command null and passes it on as is.
                if (itemVM != null) {
                    // read itemVM.itemClick
                    itemClickItemVM = itemVM.itemClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The whole cell, not just the icon, responds to the click.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemOogeLayout, itemClickItemVM, false);
        }
    }
}
