/*
 * Binds one contact list row to a ContactItemViewModel and an image source object. Setters and
 * observable-field callbacks only set bits in mDirtyFlags under the object's lock and then request
 * a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Four observable fields of the model (isChooseModel, isChecked, isdefaultChecked,
 * titleName) are registered in slots 0–3, so their changes come back through onFieldChange. The
 * choose-mode and default-checked values together decide whether the check layout, the divider and
 * the checked icon are shown, and which background colour the root gets.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactItemViewModel;
import com.pelronor.uimchat.widget.SmoothCheckBox;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemContactBindingImpl extends ItemContactBinding  {

    /**
     * No included layouts; sViewsWithIds gives the binding-array index (8–11) for each of the four
     * views located by resource id.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLocation, 8);
        sViewsWithIds.put(R.id.cb, 9);
        sViewsWithIds.put(R.id.tvIndex, 10);
        sViewsWithIds.put(R.id.vLine, 11);
    }
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout itemRelativeLayout;
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout actionLayout;

    /**
     * Maps the inflated hierarchy into a 12-slot array (indices 0–11), which the private
     * constructor casts into the typed view fields.
     */
    public ItemContactBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemContactBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the updateRegistration ids 0–3 used in
        // executeBindings. Once the views are stored, their tags are reset to null and the root
        // tag is set. invalidateAll then schedules the first full binding.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[9]
            , (com.pelronor.uimchat.widget.SmoothCheckBox) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[6]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[11]
            );
        this.contactCheckbox.setTag(null);
        this.contactCheckboxChecked.setTag(null);
        this.ivHeader.setTag(null);
        this.itemRelativeLayout = (com.zhy.autolayout.AutoRelativeLayout) bindings[1];
        this.itemRelativeLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.actionLayout = (com.zhy.autolayout.AutoLinearLayout) bindings[4];
        this.actionLayout.setTag(null);
        this.root.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 0x40. Each of the masks 0x5f, 0x55, 0x50, 0x52, 0x58 and 0x60 includes it, so
     * the next pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to take and clear it.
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
     * Routes a variable by its BR id to the matching setter. For any other id it returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemModel == variableId) {
            setItemModel((com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactItemViewModel) variable);
        }
        else if (BR.object == variableId) {
            setObject((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 0x10, which is in every model-dependent mask (0x55, 0x50, 0x52, 0x58). All
     * model-driven views are therefore recomputed, and the observable slots are re-registered
     * against the new model's fields.
     */
    public void setItemModel(@Nullable com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactItemViewModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }
    /**
     * Marks flag 0x20, which only the 0x60 mask tests, so a new object reloads just the header
     * image.
     */
    public void setObject(@Nullable Object Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.object);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration. Each handler marks its
     * field's bit only for a whole-field (BR._all) change, and returning true makes the base class
     * request a rebind. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelIsChooseModel((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemModelIsChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemModelIsdefaultChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeItemModelTitleName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 falls inside the 0x55 mask, so a choose-mode change redoes the visibilities and the
     * background.
     */
    private boolean onChangeItemModelIsChooseModel(android.databinding.ObservableField<java.lang.Boolean> ItemModelIsChooseModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the 0x52 mask, which refreshes contactCheckbox.
     */
    private boolean onChangeItemModelIsChecked(android.databinding.ObservableField<java.lang.Boolean> ItemModelIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of 0x55, so a default-checked change redraws the same views as a choose-mode
     * change.
     */
    private boolean onChangeItemModelIsdefaultChecked(android.databinding.ObservableField<java.lang.Boolean> ItemModelIsdefaultChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 triggers the 0x58 steps, which rebuild tvName's text.
     */
    private boolean onChangeItemModelTitleName(android.databinding.ObservableField<java.lang.String> ItemModelTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemModelTitleNameGetEmpty = false;
        java.lang.String tvNameText = null;
        java.lang.Boolean itemModelIsdefaultCheckedGet = null;
        boolean itemModelIsCheckedGet = false;
        boolean itemModelIsChooseModelGet = false;
        java.lang.String itemModelTitleNameGet = null;
        ContactItemViewModel itemModel = mItemModel;
        ObservableField<java.lang.Boolean> itemModelIsChecked = null;
        int itemRelativeLayoutVisibility = 0;
        ObservableField<java.lang.String> itemModelTitleName = null;
        int rootBackgroundColor = 0;
        ObservableField<java.lang.Boolean> itemModelIsdefaultChecked = null;
        ObservableField<java.lang.Boolean> itemModelIsChooseModel = null;
        int dividerViewVisibility = 0;
        // true while in choose mode and the item is not checked by default
        boolean itemModelNotDefaultChecked = false;
        int contactCheckboxCheckedVisibility = 0;
        java.lang.Object object = mObject;
        BindingCommand itemModelCheckBoxClick = null;
        BindingCommand itemModelBtnOnItemOnClick = null;

        // 0x5f is flags 0–4 plus 0x40, so only an object-only change (0x20) skips this block.
        if ((dirtyFlags & 0x5fL) != 0) {

            if ((dirtyFlags & 0x55L) != 0) {

                    if (itemModel != null) {
                        // read ItemModel.isChooseModel
                        itemModelIsChooseModel = itemModel.isChooseModel;
                    }
                    // Points slot 0 at the current field so its later changes reach onFieldChange.
                    // With no model the argument is null, and any earlier listener for the slot is
                    // dropped.
                    updateRegistration(0, itemModelIsChooseModel);

                    // safeUnbox turns a null Boolean into false, so a missing model or value
                    // counts as not being in choose mode.
                    if (itemModelIsChooseModel != null) {
                        // read ItemModel.isChooseModel.get()
                        itemModelIsChooseModelGet = ViewDataBinding.safeUnbox(itemModelIsChooseModel.get());
                    }

                // Bits 0x80 and above live only in this local copy and never in mDirtyFlags. They
                // record which branch later steps must compute; for example, 0x10000 asks for the
                // not-default-checked value.
                if(itemModelIsChooseModelGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {

                    if (itemModel != null) {
                        // read ItemModel.checkBoxClick
                        itemModelCheckBoxClick = itemModel.checkBoxClick;
                        // read ItemModel.btnOnItemOnClick
                        itemModelBtnOnItemOnClick = itemModel.btnOnItemOnClick;
                    }
            }
            if((dirtyFlags & 0x52L) != 0) {

                    if (itemModel != null) {
                        // read ItemModel.isChecked
                        itemModelIsChecked = itemModel.isChecked;
                    }
                    updateRegistration(1, itemModelIsChecked);

                    if (itemModelIsChecked != null) {
                        // read ItemModel.isChecked.get()
                        itemModelIsCheckedGet = ViewDataBinding.safeUnbox(itemModelIsChecked.get());
                    }
            }
            if((dirtyFlags & 0x58L) != 0) {

                    if (itemModel != null) {
                        // read ItemModel.titleName
                        itemModelTitleName = itemModel.titleName;
                    }
                    updateRegistration(3, itemModelTitleName);

                    if (itemModelTitleName != null) {
                        // read ItemModel.titleName.get()
                        itemModelTitleNameGet = itemModelTitleName.get();
                    }

                // TextUtils.isEmpty is true for both null and zero-length text, so a missing model
                // or title leads to the unknown-name string.
                itemModelTitleNameGetEmpty = TextUtils.isEmpty(itemModelTitleNameGet);

                   if(itemModelTitleNameGetEmpty) {
                            dirtyFlags |= 0x100000L;
                   }
                   else {
                            dirtyFlags |= 0x80000L;
                   }
            }
        }

        // This block is reached only when choose mode was read as true, because bits 0x100 and
        // 0x10000 are set together only in that branch. isdefaultChecked is therefore read and
        // registered to slot 2 only in choose mode.
        if ((dirtyFlags & 0x10100L) != 0) {

                if (itemModel != null) {
                    // read ItemModel.isdefaultChecked
                    itemModelIsdefaultChecked = itemModel.isdefaultChecked;
                }
                updateRegistration(2, itemModelIsdefaultChecked);

                if (itemModelIsdefaultChecked != null) {
                    // read ItemModel.isdefaultChecked.get()
                    itemModelIsdefaultCheckedGet = itemModelIsdefaultChecked.get();
                }
                if ((dirtyFlags & 0x10000L) != 0) {
                    // A null default-checked value unboxes to false, so the row then counts as not
                    // default checked.
                    itemModelNotDefaultChecked = !ViewDataBinding.safeUnbox(itemModelIsdefaultCheckedGet);
                }
        }

        if ((dirtyFlags & 0x58L) != 0) {

                // read ItemModel.titleName.get() empty ? R.string.unknown : ItemModel.titleName.get()
                tvNameText = ((itemModelTitleNameGetEmpty) ? (tvName.getResources().getString(R.string.unknown)):(itemModelTitleNameGet));
        }

        if ((dirtyFlags & 0x55L) != 0) {

                // Outside choose mode, both derived values end up false whatever isdefaultChecked
                // holds.
                java.lang.Boolean itemModelDefaultCheckedInChooseModel = ((itemModelIsChooseModelGet) ? (itemModelIsdefaultCheckedGet) : (false));
                if (!itemModelIsChooseModelGet) {
                    itemModelNotDefaultChecked = false;
                }

                if(itemModelNotDefaultChecked) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }

                boolean itemModelShowChecked = ViewDataBinding.safeUnbox(itemModelDefaultCheckedInChooseModel);
                // Example: choose mode on with isdefaultChecked false gives notDefaultChecked
                // true, so the divider is GONE and itemRelativeLayout is VISIBLE. With
                // isdefaultChecked true, or outside choose mode, the divider shows and the layout
                // is hidden.
                dividerViewVisibility = ((itemModelNotDefaultChecked) ? (View.GONE) : (View.VISIBLE));
                itemRelativeLayoutVisibility = ((itemModelNotDefaultChecked) ? (View.VISIBLE) : (View.GONE));

                if(itemModelShowChecked) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }

                // Example: choose mode on with isdefaultChecked true shows the checked icon on a
                // colorPrimary background. Every other combination hides the icon and uses white.
                contactCheckboxCheckedVisibility = ((itemModelShowChecked) ? (View.VISIBLE) : (View.GONE));
                rootBackgroundColor = getColorFromResource(root, (itemModelShowChecked) ? R.color.colorPrimary : R.color.white);
        }

        if ((dirtyFlags & 0x52L) != 0) {

            // Pushes isChecked into contactCheckbox with a null listener; a null field or model
            // passes false.
            SmoothCheckBox.initChecked(this.contactCheckbox, itemModelIsCheckedGet, (SmoothCheckBox.OnCheckedChangeListener) null);
        }
        if ((dirtyFlags & 0x55L) != 0) {

            this.contactCheckboxChecked.setVisibility(contactCheckboxCheckedVisibility);
            this.itemRelativeLayout.setVisibility(itemRelativeLayoutVisibility);
            this.dividerView.setVisibility(dividerViewVisibility);

            // The colour resolved above is wrapped as a drawable and set as the row background.
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(rootBackgroundColor));
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // Runs for a new object (0x20) or a full invalidate (0x40); the model plays no
                // part in the header image.
                HeadImageViewAdapter.loadImage(this.ivHeader, object);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                // The click commands are re-attached whenever the model changes. With a null
                // model, both layouts receive null commands.
                ViewAdapter.onClickCommand(this.itemRelativeLayout, itemModelCheckBoxClick, false);
                ViewAdapter.onClickCommand(this.actionLayout, itemModelBtnOnItemOnClick, false);
        }
        if ((dirtyFlags & 0x58L) != 0) {

                // tvName gets either the title or the unknown string, as chosen in the 0x58 step
                // above.
                TextViewBindingAdapter.setText(this.tvName, tvNameText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isChooseModel
        flag 1 (0x2L): isChecked
        flag 2 (0x4L): isdefaultChecked
        flag 3 (0x8L): titleName
        flag 4 (0x10L): itemModel
        flag 5 (0x20L): object
        flag 6 (0x40L): null
    flag mapping end*/
}
