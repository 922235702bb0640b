/*
 * Binds the function panel layout purely for view lookup. Eleven child views are found by id into
 * slots 1 to 11 of a twelve-slot array and handed to the base in slot order, with the root
 * LinearLayout kept privately in slot 0. There are no variables or observable slots, so the bind
 * cycle only sets and clears one dirty bit.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.R;

/**
 * include_func_layout: the "more" panel entries, found by id; no variables.
 */
public class IncludeFuncLayoutBindingImpl extends IncludeFuncLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the constructor; adding a view means adding
        // an id here, raising the array size of 12 and passing the new slot to super in the
        // matching position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAlbum, 1);
        sViewsWithIds.put(R.id.ivFile, 2);
        sViewsWithIds.put(R.id.ivFileWX, 3);
        sViewsWithIds.put(R.id.ivLocation, 4);
        sViewsWithIds.put(R.id.ivShot, 5);
        sViewsWithIds.put(R.id.llMoreLayout, 6);
        sViewsWithIds.put(R.id.rlAlbum, 7);
        sViewsWithIds.put(R.id.rlFileRL, 8);
        sViewsWithIds.put(R.id.rlFileWX, 9);
        sViewsWithIds.put(R.id.rlLocation, 10);
        sViewsWithIds.put(R.id.rlTakePhoto, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public IncludeFuncLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeFuncLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, which here matches slots 1
        // to 11 in turn; zero observable slots are declared.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[6]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[7]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[8]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[9]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[10]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root is located through its binding tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 replaces the initial -1L and schedules a pass that changes no
                // view.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change report is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; after it, hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
