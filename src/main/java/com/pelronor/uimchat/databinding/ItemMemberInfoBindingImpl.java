/*
 * Concrete binding for item_member_info that loads a head image from the User's uid, shows the
 * User's nickName, and wires a click command from the item model onto the inner LinearLayout.
 * Setters and the User's property-change callbacks set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits under a lock and redoes only the view updates whose
 * masks they match. Only the User is observed, so changes made inside the item model show up only
 * after setItemModel is called again.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.info.SessionIntoMemberItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemMemberInfoBindingImpl extends ItemMemberInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Without an id map, mapBindings finds all four bound views by their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;

    public ItemMemberInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, covering slots 0 through 3 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMemberInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 leaves one observable slot, id 0, which setUser fills; the item model
        // takes no slot.
        super(bindingComponent, root, 1
            , (RoundAngleImageView) bindings[2]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.ivHeader.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each located view's layout tag is cleared; setRootTag then tags the root view with this
        // binding.
        this.root.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x10, which masks 0x12, 0x15 and 0x19 all
                // include, so the image, click command and name are all rebound.
                mDirtyFlags = 0x10L;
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
        // Returns true for BR.itemModel or BR.user and false for any other id; a value of the
        // wrong type fails at the cast with ClassCastException.
        if (BR.itemModel == variableId) {
            setItemModel((SessionIntoMemberItemViewModel) variable);
        }
        else if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable SessionIntoMemberItemViewModel ItemModel) {
        // No updateRegistration here, so later changes inside the model are not watched; bit 0x2
        // redoes only the click command (mask 0x12).
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable User User) {
        // Registers the User in observable slot 0 so its property-change events arrive in
        // onFieldChange.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        // Bit 0x1 is in masks 0x15 and 0x19, so a new User reloads both the image and the name but
        // not the click command.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // _all marks the same bit as replacing the User; an unrecognised field id returns false
        // and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.uid) {
            // A uid change sets 0x4, matched only by 0x15, so just the head image is reloaded.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            // A nickName change sets 0x8, matched only by 0x19, so only the name text is
            // rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock lets changes arriving during
            // the view writes set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // itemModel
        SessionIntoMemberItemViewModel itemModel = mItemModel;
        // user
        User user = mUser;
        // user.uid
        java.lang.String userUid = null;
        // user.nickName
        java.lang.String userNickName = null;
        // itemModel.btnClickUserInfo
        BindingCommand itemModelBtnClickUserInfo = null;

        if ((dirtyFlags & 0x12L) != 0) {

                // A null item model leaves the command null, and that null is still passed to
                // ViewAdapter.onClickCommand.
                if (itemModel != null) {
                    // read itemModel.btnClickUserInfo
                    itemModelBtnClickUserInfo = itemModel.btnClickUserInfo;
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                // A null User leaves uid and nickName null, and both nulls still reach the image
                // adapter and setText.
                if (user != null) {
                    // read user.uid
                    userUid = user.getUid();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (user != null) {
                    // read user.nickName
                    userNickName = user.getNickName();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Passes the uid with fixed arguments 0 and null; the ivHeader view itself is the
            // image target.
            HeadImageViewAdapter.onLoadSignHeadImage(this.ivHeader, userUid, 0, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The click is bound on mboundView1, the LinearLayout at slot 1, rather than on the
            // root FrameLayout.
            ViewAdapter.onClickCommand(this.mboundView1, itemModelBtnClickUserInfo, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, userNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): itemModel
        flag 2 (0x4L): user.uid
        flag 3 (0x8L): user.nickName
        flag 4 (0x10L): null
    flag mapping end*/
}
