/*
 * Provides typed access to the views of the item_contact layout row and two bound variables: a
 * contact item model and an untyped object. The static inflate and bind helpers create the binding
 * through DataBindingUtil, using the default component unless one is passed. The setters are
 * abstract and left to a concrete subclass; the getters only return the stored fields.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactItemViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.pelronor.uimchat.widget.SmoothCheckBox;
import com.zhy.autolayout.AutoLinearLayout;

public abstract class ItemContactBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cb;
    @NonNull
    public final SmoothCheckBox contactCheckbox;
    @NonNull
    public final ImageView contactCheckboxChecked;
    @NonNull
    public final RoundAngleImageView ivHeader;
    @NonNull
    public final AutoLinearLayout root;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View vLine;
    /**
     * Read through getItemModel and written only by the subclass's setItemModel.
     */
    @Bindable
    protected ContactItemViewModel mItemModel;
    @Bindable
    protected Object mObject;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The views are
     * assigned once here and never reassigned.
     */
    protected ItemContactBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        CheckBox cb, SmoothCheckBox contactCheckbox, ImageView contactCheckboxChecked,
        RoundAngleImageView ivHeader, AutoLinearLayout root, TextView tvIndex, TextView tvLocation,
        TextView tvName, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.contactCheckbox = contactCheckbox;
        this.contactCheckboxChecked = contactCheckboxChecked;
        this.ivHeader = ivHeader;
        this.root = root;
        this.tvIndex = tvIndex;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    public abstract void setItemModel(@Nullable ContactItemViewModel itemModel);

    @Nullable
    public ContactItemViewModel getItemModel() {
        return mItemModel;
    }

    public abstract void setObject(@Nullable Object object);

    @Nullable
    public Object getObject() {
        return mObject;
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding registered for
        // R.layout.item_contact.
        return (ItemContactBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_contact, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the row comes back detached, and
        // LayoutInflater does not apply the root's layout parameters.
        return (ItemContactBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_contact, null, false, bindingComponent);
    }
    @NonNull
    public static ItemContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for R.layout.item_contact on an existing view, so the view must
        // have been inflated from that layout.
        return (ItemContactBinding)bind(bindingComponent, view, R.layout.item_contact);
    }
}
