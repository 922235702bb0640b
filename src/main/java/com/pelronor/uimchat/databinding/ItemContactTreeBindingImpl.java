/*
 * Binds a ContactTreeItemViewModel and an image source object to a contact tree row: a selection
 * checkbox, a "default checked" marker, a head image, a name and two click areas. Setters and
 * observable-field callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits under the lock and refreshes only the views whose bits are
 * set. Each of the model's four ObservableFields is re-registered on a pass that reads it, so a
 * later set() on it comes back through onFieldChange as a new dirty bit. Choose mode and the
 * default-checked flag together decide which of two areas shows, whether the checked marker shows,
 * and the row background colour.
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
import com.pelronor.uimchat.ui.main.contact.view.tree.ContactTreeItemViewModel;
import com.pelronor.uimchat.widget.SmoothCheckBox;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemContactTreeBindingImpl extends ItemContactTreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression go into fixed slots 8 to 11 of the array that
        // mapBindings fills. Slots 0 to 7 hold the tagged views, with slot 0 being the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLocation, 8);
        sViewsWithIds.put(R.id.cb, 9);
        sViewsWithIds.put(R.id.tvIndex, 10);
        sViewsWithIds.put(R.id.vLine, 11);
    }

    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView1;
    /**
     * Bit map: 0x1 isChooseModel, 0x2 isChecked, 0x4 isdefaultChecked, 0x8 titleName, 0x10
     * itemModel, 0x20 object, 0x40 full refresh. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemContactTreeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 12-slot array, and the private constructor
        // below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemContactTreeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots (ids 0 to 3) used by updateRegistration in
        // executeBindings and by onFieldChange.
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
        // The tags that mapBindings used to locate the views are cleared once the views are held
        // in fields.
        this.contactCheckbox.setTag(null);
        this.contactCheckboxChecked.setTag(null);
        this.ivHeader.setTag(null);
        this.mboundView1 =
                (com.zhy.autolayout.AutoRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 =
                (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 =
                (com.zhy.autolayout.AutoLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings except 0x10100, so the next
            // pass rebuilds every bound view.
            mDirtyFlags = 0x40L;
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
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        if (BR.itemModel == variableId) {
            setItemModel((ContactTreeItemViewModel) variable);
        } else if (BR.object == variableId) {
            setObject(variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable ContactTreeItemViewModel ItemModel) {
        // The model is assigned before its bit is set, so the pass that requestRebind schedules
        // reads the new model.
        this.mItemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    public void setObject(@Nullable Object object) {
        this.mObject = object;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.object);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings, and each case only marks
        // one dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeItemModelIsChooseModel((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeItemModelIsChecked((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeItemModelIsdefaultChecked((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeItemModelTitleName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemModelIsChooseModel(ObservableField<Boolean> ItemModelIsChooseModel, int fieldId) {
        // ObservableField.set notifies with BR._all, so a value change marks the bit. Any other
        // field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemModelIsChecked(ObservableField<Boolean> ItemModelIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemModelIsdefaultChecked(ObservableField<Boolean> ItemModelIsdefaultChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemModelTitleName(ObservableField<String> ItemModelTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactTreeItemViewModel itemModel = mItemModel;
        Object object = mObject;
        BindingCommand itemModelCheckBoxClick = null;
        String itemModelTitleNameGet = null;
        BindingCommand itemModelBtnOnItemOnClick = null;
        boolean itemModelIsChooseModelGet = false;
        boolean itemModelIsCheckedGet = false;
        boolean itemModelTitleNameEmpty = false;

        // 0x5f covers the four observable bits plus itemModel and full refresh. An object-only
        // change (0x20) skips every model read.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x55L) != 0) {
                ObservableField<Boolean> itemModelIsChooseModel = null;
                if (itemModel != null) {
                    itemModelIsChooseModel = itemModel.isChooseModel;
                }
                // Registering a null field drops the listener held in slot 0, so a replaced or
                // removed model stops triggering rebinds.
                updateRegistration(0, itemModelIsChooseModel);
                itemModelIsChooseModelGet = ViewDataBinding.safeUnbox(
                        itemModelIsChooseModel != null ? itemModelIsChooseModel.get() : null);
                // These branch bits exist only in the local copy. 0x100 and 0x10000 gate the
                // isdefaultChecked read below, so that field is read and observed only while
                // choose mode is on.
                if (itemModelIsChooseModelGet) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }
            }
            // The commands are plain model fields, not observables, so only a new model or a full
            // refresh re-reads them.
            if ((dirtyFlags & 0x50L) != 0 && itemModel != null) {
                itemModelCheckBoxClick = itemModel.checkBoxClick;
                itemModelBtnOnItemOnClick = itemModel.btnOnItemOnClick;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                ObservableField<Boolean> itemModelIsChecked = null;
                if (itemModel != null) {
                    itemModelIsChecked = itemModel.isChecked;
                }
                updateRegistration(1, itemModelIsChecked);
                itemModelIsCheckedGet = ViewDataBinding.safeUnbox(
                        itemModelIsChecked != null ? itemModelIsChecked.get() : null);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                ObservableField<String> itemModelTitleName = null;
                if (itemModel != null) {
                    itemModelTitleName = itemModel.titleName;
                }
                updateRegistration(3, itemModelTitleName);
                if (itemModelTitleName != null) {
                    itemModelTitleNameGet = itemModelTitleName.get();
                }
                itemModelTitleNameEmpty = TextUtils.isEmpty(itemModelTitleNameGet);
                if (itemModelTitleNameEmpty) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }

        Boolean itemModelIsdefaultCheckedGet = null;
        boolean notDefaultChecked = false;
        // With choose mode off this block is skipped: slot 2 keeps whatever registration it had
        // and itemModelIsdefaultCheckedGet stays null.
        if ((dirtyFlags & 0x10100L) != 0) {
            ObservableField<Boolean> itemModelIsdefaultChecked = null;
            if (itemModel != null) {
                itemModelIsdefaultChecked = itemModel.isdefaultChecked;
            }
            updateRegistration(2, itemModelIsdefaultChecked);
            if (itemModelIsdefaultChecked != null) {
                itemModelIsdefaultCheckedGet = itemModelIsdefaultChecked.get();
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                // safeUnbox turns null into false, so a missing default flag counts as not default
                // checked and the row stays selectable.
                notDefaultChecked = !ViewDataBinding.safeUnbox(itemModelIsdefaultCheckedGet);
            }
        }

        // an empty title falls back to the "unknown" string
        String itemModelTitleNameText = null;
        if ((dirtyFlags & 0x58L) != 0) {
            itemModelTitleNameText = itemModelTitleNameEmpty
                    ? tvName.getResources().getString(R.string.unknown) : itemModelTitleNameGet;
        }

        int checkedVisibility = 0;
        int checkBoxAreaVisibility = 0;
        int defaultAreaVisibility = 0;
        int rootColor = 0;
        if ((dirtyFlags & 0x55L) != 0) {
            // Worked case: choose mode on and isdefaultChecked false give selectable true. That
            // hides the default area (mboundView3, 8) and shows the checkbox area (0), and the
            // checked marker is hidden on a white background. With isdefaultChecked true, the
            // default area and the checked marker show on colorPrimary. With choose mode off, the
            // checkbox area and the marker are hidden, the default area shows, and the background
            // is white.
            Boolean defaultCheckedInChooseModel = itemModelIsChooseModelGet ? itemModelIsdefaultCheckedGet.booleanValue() : false;
            // selectable: in choose mode and not checked by default
            boolean selectable = itemModelIsChooseModelGet ? notDefaultChecked : false;
            if (selectable) {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x20000L;
            }
            boolean defaultChecked = ViewDataBinding.safeUnbox(defaultCheckedInChooseModel);
            defaultAreaVisibility = selectable ? 8 : 0;
            checkBoxAreaVisibility = selectable ? 0 : 8;
            if (defaultChecked) {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x2000L;
            }
            checkedVisibility = defaultChecked ? 0 : 8;
            rootColor = getColorFromResource(this.root, defaultChecked ? R.color.colorPrimary : R.color.white);
        }

        if ((dirtyFlags & 0x52L) != 0) {
            // The listener argument is null, so only the checked state is pushed to the checkbox.
            SmoothCheckBox.initChecked(this.contactCheckbox, itemModelIsCheckedGet, (SmoothCheckBox.OnCheckedChangeListener) null);
        }
        if ((dirtyFlags & 0x55L) != 0) {
            this.contactCheckboxChecked.setVisibility(checkedVisibility);
            this.mboundView1.setVisibility(checkBoxAreaVisibility);
            this.mboundView3.setVisibility(defaultAreaVisibility);
            // The colour resolved above is wrapped as a drawable and set as the root's background.
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(rootColor));
        }
        // 0x60 means object changed or full refresh, so the head image reloads from the object
        // independently of the model.
        if ((dirtyFlags & 0x60L) != 0) {
            HeadImageViewAdapter.loadImage(this.ivHeader, object);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Taps on the checkbox area run checkBoxClick and taps on mboundView4 run
            // btnOnItemOnClick. Both commands are null when the model is null.
            ViewAdapter.onClickCommand(this.mboundView1, itemModelCheckBoxClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, itemModelBtnOnItemOnClick, false);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // Runs on a title change, a model change or a full refresh (0x58).
            TextViewBindingAdapter.setText(this.tvName, itemModelTitleNameText);
        }
    }
}
