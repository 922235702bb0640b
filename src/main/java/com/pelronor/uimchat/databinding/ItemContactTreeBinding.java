/*
 * Declares the binding for the item_contact_tree layout: the nine view references, the two
 * bindable variables for a ContactTreeItemViewModel-driven row, and static factories. Each inflate
 * and bind overload without a DataBindingComponent delegates to its counterpart using
 * DataBindingUtil's default component. Those counterparts pass the layout id to the data binding
 * library, which returns the concrete subclass that implements the abstract setters.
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
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.view.tree.ContactTreeItemViewModel;

public abstract class ItemContactTreeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cb;
    @NonNull
    public final com.pelronor.uimchat.widget.SmoothCheckBox contactCheckbox;
    @NonNull
    public final android.widget.ImageView contactCheckboxChecked;
    @NonNull
    public final com.pelronor.uimchat.widget.RoundAngleImageView ivHeader;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout root;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final android.view.View vLine;
    /**
     * Backing values for the two bindable variables; the getters below return them exactly as
     * stored.
     */
    @Bindable
    protected ContactTreeItemViewModel mItemModel;
    @Bindable
    protected Object mObject;

    /**
     * Receives views that a subclass has already located and keeps them in final fields.
     * localFieldCount is passed straight to ViewDataBinding, where it sizes the observable slots.
     */
    protected ItemContactTreeBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        , android.widget.CheckBox cb
        , com.pelronor.uimchat.widget.SmoothCheckBox contactCheckbox
        , android.widget.ImageView contactCheckboxChecked
        , com.pelronor.uimchat.widget.RoundAngleImageView ivHeader
        , com.zhy.autolayout.AutoLinearLayout root
        , TextView tvIndex
        , TextView tvLocation
        , TextView tvName
        , android.view.View vLine
    ) {
        super(bindingComponent, view, localFieldCount);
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
    /**
     * Left abstract, so a subclass supplies the setter while the getter below reads the shared
     * field.
     */
    public abstract void setItemModel(@Nullable ContactTreeItemViewModel ItemModel);
    @Nullable
    public ContactTreeItemViewModel getItemModel() {
        return mItemModel;
    }
    public abstract void setObject(@Nullable Object Object);
    @Nullable
    public Object getObject() {
        return mObject;
    }
    /**
     * attachToRoot has LayoutInflater's meaning: with true, the row is added to root at once.
     */
    @NonNull
    public static ItemContactTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemContactTreeBinding)DataBindingUtil.<ItemContactTreeBinding>inflate(inflater, R.layout.item_contact_tree, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the row's layout params are not resolved
     * against any parent.
     */
    @Nullable
    public static ItemContactTreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemContactTreeBinding)DataBindingUtil.inflate(inflater, R.layout.item_contact_tree, null, false, bindingComponent);
    }
    @NonNull
    public static ItemContactTreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a view already inflated from item_contact_tree, passing that layout id so the
     * library can pick the matching binding class.
     */
    @NonNull
    public static ItemContactTreeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemContactTreeBinding)bind(bindingComponent, view, R.layout.item_contact_tree);
    }
}
