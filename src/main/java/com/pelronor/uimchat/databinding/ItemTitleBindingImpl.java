/*
 * Binds the heading row of search results: titleTv shows the text of a SearchViewModel.Title.
 * setTitle marks bit 0x1 and asks for a rebind; setItemModel only stores its value.
 * executeBindings takes the flags under the lock, clears them, and writes the text when the title
 * bit or the full-rebind bit is set.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.ui.component.search.SearchViewModel;
import com.pelronor.uimcore.base.BaseViewModel;

/**
 * Heading row of the search results: titleTv shows title.text. Dirty bits: 0x1 title, 0x2
 * itemModel, 0x4 full rebind.
 */
public class ItemTitleBindingImpl extends ItemTitleBinding {

    /**
     * Null because nothing is included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view with an id also has a binding expression and is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and titleTv at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tag on titleTv, as for the root, since the binding holds the view
        // itself.
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is full rebind; it covers the title and item-model bits on the first pass.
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
        if (BR.title == variableId) {
            // A value that is not a SearchViewModel.Title throws ClassCastException here.
            setTitle((SearchViewModel.Title) variable);
        }
        else if (BR.itemModel == variableId) {
            setItemModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable SearchViewModel.Title Title) {
        // Stored before the flag is set, so a pass started by requestRebind reads the new title.
        this.mTitle = Title;
        synchronized(this) {
            // Sets the title bit under the same lock executeBindings uses, so a concurrent pass
            // cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that title changed, then schedules a rebind.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@Nullable BaseViewModel ItemModel) {
        // Sets no flag and requests no rebind; bit 0x2 is listed but never set.
        this.mItemModel = ItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setTitle during this pass marks a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel.Title title = mTitle;
        java.lang.String titleText = null;

        // 0x5 is the title bit plus the full-rebind bit; for example, after only setTitle, 0x1 &
        // 0x5 = 0x1, so the text is read.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null title leaves titleText null, so setText clears the view's text.
                if (title != null) {
                    // read title.text
                    titleText = title.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Written only when the 0x5 check passes, so a change to itemModel alone never touches
            // the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): itemModel
        flag 2 (0x4L): null
    flag mapping end*/
}
