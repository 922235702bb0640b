/*
 * Keeps a member-list row in step with its User and MemberListItemViewModel by means of a bit mask
 * of pending changes. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears the mask, then rewrites only the views whose
 * masks it hits. The User is observed in slot 1 and itemModel.isGroupMaster in slot 0, so an edit
 * to either reaches onFieldChange and marks just the affected bits. Every access to mDirtyFlags
 * happens under the instance lock.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.service.model.User;

public class ItemMemberListInfoBindingImpl extends ItemMemberListInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 isGroupMaster changed, 0x2 user replaced or fully changed, 0x4 itemModel replaced,
     * 0x8 uid changed, 0x10 nickName changed, 0x20 full refresh. Starting at -1 sets every bit, so
     * bindings count as pending until invalidateAll narrows the mask.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings collects five views into indices 0 to 4. sViewsWithIds is null, so no view is
     * looked up by id.
     */
    public ItemMemberListInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private ItemMemberListInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // The slot count 2 matches the two observable registrations: 0 for isGroupMaster and 1 for
        // the User. Indices 2 and 3 become ivHeader and tvName.
        super(bindingComponent, root, 2
                , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tag each bound view carried so mapBindings could find it.
        this.ivHeader.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zhy.autolayout.AutoLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 lies inside every mask in executeBindings, so the next
            // pass rewrites all views.
            mDirtyFlags = 0x20L;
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
        // Unknown ids leave variableSet false, telling the caller the variable does not belong to
        // this layout.
        if (BR.itemModel == variableId) {
            setItemModel((com.pelronor.uimchat.ui.session.member.MemberListItemViewModel) variable);
        } else if (BR.user == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemModel(@Nullable com.pelronor.uimchat.ui.session.member.MemberListItemViewModel itemModel) {
        // The model object itself is not observed. On the next pass its isGroupMaster field is
        // registered in slot 0, replacing the old model's field.
        this.mItemModel = itemModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    public void setUser(@Nullable User user) {
        // Registers the new User in slot 1 before storing it, replacing any earlier registration,
        // so its property changes arrive in onChangeUser.
        updateRegistration(1, user);
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true marks the binding
        // dirty and schedules executeBindings; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeItemModelIsGroupMaster((android.databinding.ObservableField<java.lang.Boolean>) object
                        , fieldId);
            case 1:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemModelIsGroupMaster(android.databinding.ObservableField<java.lang.Boolean> ItemModelIsGroupMaster,
                                                   int fieldId) {
        // An ObservableField reports a set with BR._all, so only that id is handled. Other ids
        // return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUser(User user, int fieldId) {
        // BR._all means the whole User changed and sets the same bit as setUser. uid and nickName
        // get their own bits. For example, a nickName change (0x10) rewrites tvName under mask
        // 0x32, but 0x10 & 0x2a is 0, so the head image is not reloaded.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.uid) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.nickName) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain whenever a source is null: null text and uid, no click command,
        // and a false flag that hides mboundView4.
        java.lang.String userUid = null;
        java.lang.String userNickName = null;
        android.databinding.ObservableField<java.lang.Boolean> itemModelIsGroupMaster = null;
        com.pelronor.uimchat.ui.session.member.MemberListItemViewModel itemModel = mItemModel;
        int itemModelMboundView4AndroidVisibility = 0;
        com.pelronor.uimcore.binding.command.BindingCommand itemModelBtnClickUserInfo = null;
        User user = mUser;
        boolean safeUnboxItemModelIsGroupMaster = false;

        // Mask 0x25 covers a full refresh, a new itemModel, or a new value in isGroupMaster.
        if ((dirtyFlags & 0x25L) != 0) {


            if (itemModel != null) {
                // read itemModel.isGroupMaster
                itemModelIsGroupMaster = itemModel.isGroupMaster;
            }
            // Runs even when the field is null, which drops the registration on the previous
            // model's field.
            updateRegistration(0, itemModelIsGroupMaster);


            // safeUnbox turns a null Boolean into false, so an unset isGroupMaster gives View.GONE
            // below.
            if (itemModelIsGroupMaster != null) {
                // read itemModel.isGroupMaster.get()
                safeUnboxItemModelIsGroupMaster = ViewDataBinding.safeUnbox(itemModelIsGroupMaster.get());
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (safeUnboxItemModelIsGroupMaster) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read safeUnboxItemModelIsGroupMaster ? View.VISIBLE : View.GONE
            itemModelMboundView4AndroidVisibility = ((safeUnboxItemModelIsGroupMaster) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The click command depends only on the itemModel reference, so mask 0x24 leaves out
        // isGroupMaster changes.
        if ((dirtyFlags & 0x24L) != 0) {


            if (itemModel != null) {
                // read itemModel.btnClickUserInfo
                itemModelBtnClickUserInfo = itemModel.btnClickUserInfo;
            }
        }
        // Mask 0x3a is the union of the nickName mask 0x32 and the uid mask 0x2a. Each getter is
        // called only when its own bits are set.
        if ((dirtyFlags & 0x3aL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    if (user != null) {
                        // read user.nickName
                        userNickName = user.getNickName();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (user != null) {
                        // read user.uid
                        userUid = user.getUid();
                    }
            }
        }
        // View writes come after all reads, each under the same mask that produced its value, so a
        // view is touched only when its input may have changed.
        if ((dirtyFlags & 0x2aL) != 0) {

            // With no User, userUid stays null and is still passed to the adapter.
            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadSignHeadImage(this.ivHeader, userUid
                    , 0, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1,
                    itemModelBtnClickUserInfo, false);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Shares mask 0x25 with the computation. Outside that mask the local holds 0, which is
            // View.VISIBLE.
            this.mboundView4.setVisibility(itemModelMboundView4AndroidVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userNickName);
        }
    }
}
