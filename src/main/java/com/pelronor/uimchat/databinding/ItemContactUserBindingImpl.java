/*
 * Binds a ContactGroupItemViewModel to a contact row. Its checkUser node drives two head images
 * and the title, and its itemClick command handles taps on the row layout. setViewModel and the
 * checkUser observable mark bits in mDirtyFlags and schedule a rebind. executeBindings takes and
 * clears the bits under the lock and re-registers checkUser on slot 0, so replacing the node's
 * value triggers another pass.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.ui.component.group.ContactGroupItemViewModel;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;

public class ItemContactUserBindingImpl extends ItemContactUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so mapBindings fills just the four tagged slots: 0 is the root
     * layout and 3 is the title.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.pelronor.uimchat.widget.RoundAngleImageView mboundView1;
    @NonNull
    private final com.pelronor.uimchat.widget.HeadImageView mboundView2;
    /**
     * Bits: 0x1 checkUser value, 0x4 viewModel, 0x8 full refresh. -1 marks everything dirty until
     * the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemContactUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemContactUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is used for checkUser.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[0]
        );
        this.mboundView1 =
                (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 =
                (com.pelronor.uimchat.widget.HeadImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitle.setTag(null);
        this.userLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.object == variableId) {
            setObject(variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ContactGroupItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObject(@Nullable Object object) {
        // This stores the value only. It sets no dirty bit, and executeBindings never reads
        // mObject.
        this.mObject = object;
    }

    @Override
    public void setViewModel(@Nullable ContactGroupItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCheckUser((ObservableField<IDataNode>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCheckUser(ObservableField<IDataNode> ViewModelCheckUser, int fieldId) {
        // Only whole-value notifications (BR._all, which ObservableField.set sends) mark the bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change during the pass schedules a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelronor.uimchat.ui.component.group.ContactGroupItemViewModel viewModel = mViewModel;
        com.pelronor.uimcore.binding.command.BindingCommand viewModelItemClick = null;
        com.pelronor.uimchat.ui.main.contact.data.IDataNode viewModelCheckUserGet = null;
        android.databinding.ObservableField<com.pelronor.uimchat.ui.main.contact.data.IDataNode> viewModelCheckUser = null;

        // 0xd covers a checkUser change, a viewModel change and a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {


            // itemClick is a plain field, so only a viewModel change or full refresh (0xc)
            // re-reads it.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }
            }
            if (viewModel != null) {
                // read viewModel.checkUser
                viewModelCheckUser = viewModel.checkUser;
            }
            // A null field unregisters slot 0, so a removed view model no longer triggers rebinds.
            updateRegistration(0, viewModelCheckUser);


            if (viewModelCheckUser != null) {
                // read viewModel.checkUser.get()
                viewModelCheckUserGet = viewModelCheckUser.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // All three adapters receive the same node, which is null when either the view model
            // or its checkUser field is null.
            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.loadImage(this.mboundView1, ((com.pelronor.uimchat.ui.main.contact.data.IDataNode) viewModelCheckUserGet));
            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadHeadImageObj(this.mboundView2, ((com.pelronor.uimchat.ui.main.contact.data.IDataNode) viewModelCheckUserGet));
            com.pelronor.uimchat.binding.adapter.TextViewAdapter.setHeadTitle(this.tvTitle, ((com.pelronor.uimchat.ui.main.contact.data.IDataNode) viewModelCheckUserGet));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This is skipped on a checkUser-only change (0x1), so the click command set by the
            // last model or full-refresh pass stays on the layout.
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.userLayout, viewModelItemClick, false);
        }
    }
}
