/*
 * Binds one member row: a RelativeLayout root plus an avatar and a name view at slots 1 and 2, all
 * reached through binding tags. It takes two variables. itemModel is stored plainly, while user is
 * also registered as observable slot 0, so changes to its uid or nickName reach onFieldChange and
 * set per-property bits. Setters and change callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes a snapshot of the flags, clears them under the lock, and
 * recomputes only the bindings whose masks match.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.info.SessionIntoMemberItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

/**
 * Binds the avatar from uid, the name from nickName and the row's click command.
 */
public class ItemMemberInfoEndBindingImpl extends ItemMemberInfoEndBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, every bound view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RoundAngleImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemMemberInfoEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the avatar at 1 and the name at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMemberInfoEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0, which setUser registers for the user.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            );
        this.mboundView1 = (RoundAngleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Removes the marker tag from the root before setRootTag stores this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and it appears in all three masks of executeBindings (0x12, 0x15
                // and 0x19), so a full pass recomputes the click command, the avatar and the name.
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
        // Ids other than itemModel and user return false.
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
        // itemModel is not registered for changes. A new btnClickUserInfo on the same model only
        // reaches the view after setItemModel or invalidateAll runs again.
        this.mItemModel = ItemModel;
        synchronized(this) {
            // 0x2 matches only mask 0x12, so a new itemModel rebinds the click command but leaves
            // the avatar and name alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable User User) {
        // Moves the slot-0 listener from the previous user to this one, or drops it when User is
        // null. Changes on an old user then no longer rebind the row.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // 0x1 is in masks 0x15 and 0x19, so a new user refreshes both the avatar and the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so other ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // BR._all means the whole object changed. Setting bit 0 reruns both user-dependent
        // bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.uid) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change that arrives during the pass sets new bits after this snapshot and
            // schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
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

        // 0x12 is itemModel (0x2) or a full refresh (0x10).
        if ((dirtyFlags & 0x12L) != 0) {

                // A null itemModel leaves the command null, and that null is handed on to the
                // click adapter.
                if (itemModel != null) {
                    // read itemModel.btnClickUserInfo
                    itemModelBtnClickUserInfo = itemModel.btnClickUserInfo;
                }
        }
        // 0x15 is user (0x1), uid (0x4) or a full refresh.
        if ((dirtyFlags & 0x15L) != 0) {

                if (user != null) {
                    // read user.uid
                    userUid = user.getUid();
                }
        }
        // 0x19 is user (0x1), nickName (0x8) or a full refresh.
        if ((dirtyFlags & 0x19L) != 0) {

                if (user != null) {
                    // read user.nickName
                    userNickName = user.getNickName();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Runs under the same mask as the uid read, so userUid is the value read just above,
            // or null when user is null.
            HeadImageViewAdapter.onLoadSignHeadImage(this.mboundView1, userUid, 0, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The command is set on the root, so a tap anywhere on the row goes to
            // btnClickUserInfo.
            ViewAdapter.onClickCommand(this.root, itemModelBtnClickUserInfo, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null nickName, or a null user, reaches setText as null.
            TextViewBindingAdapter.setText(this.mboundView2, userNickName);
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
