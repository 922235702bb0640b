/*
 * Exposes the views of the fragment_contacts layout and two bindable variables, a View and a
 * ContactViewModel, to a subclass that implements the two setters. The static inflate and bind
 * methods all resolve through DataBindingUtil with that layout id, use the default binding
 * component when none is given, and cast the result to this type. The getters return the protected
 * fields, which this class never assigns itself, so what they return depends entirely on the
 * subclass's setters.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactViewModel;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class FragmentContactsBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected android.view.View mView;
    @Bindable
    protected ContactViewModel mContactViewModel;
    @NonNull
    public final EditText etKey;
    @NonNull
    public final IncludeToolbarContactBinding includeToolbar;
    @NonNull
    public final AutoRelativeLayout mainIvew;
    @NonNull
    public final LQRRecyclerView rvContacts;
    @NonNull
    public final ImageView search1;
    @NonNull
    public final AutoRelativeLayout searchFramelayout;
    @NonNull
    public final android.view.View viewLine;

    /**
     * localFieldCount is passed straight to the base class; the views arrive already located in
     * the inflated layout.
     */
    protected FragmentContactsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , EditText etKey
        , IncludeToolbarContactBinding includeToolbar
        , AutoRelativeLayout mainIvew
        , LQRRecyclerView rvContacts
        , ImageView search1
        , AutoRelativeLayout searchFramelayout
        , android.view.View viewLine
        ) {
        super(bindingComponent, root, localFieldCount);
        this.etKey = etKey;
        this.includeToolbar = includeToolbar;
        // Registers the included toolbar's binding as a child of this one, so its pending bindings
        // are run along with this binding's.
        setContainedBinding(this.includeToolbar);
        this.mainIvew = mainIvew;
        this.rvContacts = rvContacts;
        this.search1 = search1;
        this.searchFramelayout = searchFramelayout;
        this.viewLine = viewLine;
    }
    /**
     * Declared abstract so the subclass decides how a new View is stored and what it marks for
     * rebinding.
     */
    public abstract void setView(@Nullable android.view.View View);
    @Nullable
    public android.view.View getView() {
        return mView;
    }

    public abstract void setContactViewModel(@Nullable ContactViewModel contactViewModel);
    @Nullable
    public ContactViewModel getContactViewModel() {
        return mContactViewModel;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root and attachToRoot arguments are passed through unchanged to DataBindingUtil.
        return (FragmentContactsBinding)android.databinding.DataBindingUtil.<FragmentContactsBinding>inflate(inflater, R.layout.fragment_contacts, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the returned root stands alone until the
        // caller adds it somewhere.
        return (FragmentContactsBinding)android.databinding.DataBindingUtil.<FragmentContactsBinding>inflate(inflater, R.layout.fragment_contacts, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentContactsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from fragment_contacts instead of inflating a new one.
        return (FragmentContactsBinding)bind(bindingComponent, view, R.layout.fragment_contacts);
    }
}
