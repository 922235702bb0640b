/*
 * Declares the typed fields for the fragment_contacts_tree layout: a search box, the included
 * contact toolbar binding, an index bar with its panel and indicator text, and the sortable
 * contact list. It also declares two bindable variables, a View and a ContactTreeModel. Concrete
 * subclasses pass the views to the constructor and implement the two setters, and the getters
 * return the protected fields. The static inflate and bind overloads mirror each other, using
 * DataBindingUtil's default component when none is given and inflating detached when no parent is
 * passed.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.IndexBar;
import com.pelronor.uimchat.ui.main.contact.view.tree.ContactTreeModel;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class FragmentContactsTreeBinding extends ViewDataBinding {

    @NonNull
    public final EditText etKey;

    @NonNull
    public final IncludeToolbarContactBinding includeToolbar;

    @NonNull
    public final IndexBar indexBar;

    @NonNull
    public final LinearLayout llIndexPanel;

    @NonNull
    public final AutoRelativeLayout mainIvew;

    @NonNull
    public final RelativeLayout rvContact;

    @NonNull
    public final LQRRecyclerView rvSortContact;

    @NonNull
    public final ImageView search1;

    @NonNull
    public final AutoRelativeLayout searchFramelayout;

    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final View viewLine;

    /**
     * Both bindable fields start null and hold whatever a concrete setter last stored; the getters
     * below read them directly.
     */
    @Bindable
    protected View mView;

    @Bindable
    protected ContactTreeModel mContactViewModel;

    protected FragmentContactsTreeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        EditText etKey, IncludeToolbarContactBinding includeToolbar, IndexBar indexBar,
        LinearLayout llIndexPanel, AutoRelativeLayout mainIvew, RelativeLayout rvContact,
        LQRRecyclerView rvSortContact, ImageView search1, AutoRelativeLayout searchFramelayout,
        TextView tvIndicator, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etKey = etKey;
        this.includeToolbar = includeToolbar;
        // Makes the included toolbar binding a child of this one, so the toolbar's rebind requests
        // are routed through this binding and run with it.
        setContainedBinding(this.includeToolbar);
        this.indexBar = indexBar;
        this.llIndexPanel = llIndexPanel;
        this.mainIvew = mainIvew;
        this.rvContact = rvContact;
        this.rvSortContact = rvSortContact;
        this.search1 = search1;
        this.searchFramelayout = searchFramelayout;
        this.tvIndicator = tvIndicator;
        this.viewLine = viewLine;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setContactViewModel(@Nullable ContactTreeModel contactViewModel);

    /**
     * Returns the field directly, so the value is null until the concrete setContactViewModel has
     * stored one.
     */
    @Nullable
    public ContactTreeModel getContactViewModel() {
        return mContactViewModel;
    }

    @NonNull
    public static FragmentContactsTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
     * is added to it.
     */
    @NonNull
    public static FragmentContactsTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentContactsTreeBinding>inflate(inflater, R.layout.fragment_contacts_tree, root, attachToRoot, component);
    }

    @Nullable
    public static FragmentContactsTreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // view into a hierarchy.
        return DataBindingUtil.<FragmentContactsTreeBinding>inflate(inflater, R.layout.fragment_contacts_tree, null, false, component);
    }

    @NonNull
    public static FragmentContactsTreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsTreeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id selects the binding class to create, so the view must have been inflated
        // from fragment_contacts_tree.
        return (FragmentContactsTreeBinding)bind(component, view, R.layout.fragment_contacts_tree);
    }

}
