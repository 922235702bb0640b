/*
 * Binds a search result row. Setting the item model sets dirty bit 0x1 and asks for a rebind, and
 * executeBindings then attaches that model's btnClickItem command to the row's inner layout. The
 * obj variable is only stored and never causes a rebind. No observable fields are registered, so
 * onFieldChange has nothing to handle.
 */
package com.pelronor.uimchat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class ItemSearchInfoBindingImpl extends ItemSearchInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 2–4 of the five-slot bindings array; slots 0 and 1 are the
        // root frame and the clickable inner layout.
        sViewsWithIds.put(R.id.roundImgview, 2);
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.tvName, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // internal vars and functions
    private long mDirtyFlags = -1L;

    public ItemSearchInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 view slots from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
            // Reserves zero observable slots, since nothing in this layout is watched for changes.
            super(bindingComponent, root, 0
            , (com.pelronor.uimchat.widget.HeadImageView) bindings[3]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts a first pass with the full-refresh bit, so the click command is attached even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the 0x5 mask, so a refresh rebinds the click without any model
                // change.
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
        // Unknown ids return false; a wrong type for a known id fails at its cast.
        boolean variableSet = true;
        if (BR.itemModel == variableId) {
            setItemModel((com.pelronor.uimchat.ui.component.search.SearchItemViewModel) variable);
        }
        else if (BR.obj == variableId) {
            setObj((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.pelronor.uimchat.ui.component.search.SearchItemViewModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 marks a new model. The model's own fields are not observed, so replacing
            // btnClickItem on an existing model only takes effect after this setter or
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable java.lang.Object Obj) {
        // Stored only: no dirty bit, no notifyPropertyChanged and no rebind, so the views ignore
        // obj.
        this.mObj = Obj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so there is no change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change during this pass schedules
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelronor.uimchat.ui.component.search.SearchItemViewModel itemModel = mItemModel;
        com.pelronor.uimcore.binding.command.BindingCommand btnClickItemItemModel = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves the command null, and that null is what reaches
                // onClickCommand.
                if (itemModel != null) {
                    // read itemModel.btnClickItem
                    btnClickItemItemModel = itemModel.btnClickItem;
                }
        }
        // Same 0x5 mask as above: a new model (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, btnClickItemItemModel, false);
        }
    }
}
