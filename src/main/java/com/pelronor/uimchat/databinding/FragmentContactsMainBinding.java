/*
 * Declares the typed view fields for the fragment_contacts_main layout and the static inflate and
 * bind helpers that create or attach a binding for it. The overloads without a component use
 * DataBindingUtil's default component. Those without a parent inflate detached, with a null root
 * and attachToRoot false. bind wraps a view already inflated from that layout, and the constructor
 * stores the two views that a concrete subclass locates and passes in.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.view.FixTopAutoFrameLayout;

public abstract class FragmentContactsMainBinding extends ViewDataBinding {

    @NonNull
    public final FixTopAutoFrameLayout mainIvew;

    @NonNull
    public final FrameLayout rvContacts;

    /**
     * _localFieldCount tells the base class how many observable slots the concrete subclass
     * registers.
     */
    protected FragmentContactsMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FixTopAutoFrameLayout mainIvew, FrameLayout rvContacts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainIvew = mainIvew;
        this.rvContacts = rvContacts;
    }



    @NonNull
    public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return DataBindingUtil.<FragmentContactsMainBinding>inflate(inflater, R.layout.fragment_contacts_main, root, attachToRoot, component);
    }

    @Nullable
    public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the returned root view has no layout parameters from a container and is
        // attached nowhere.
        return DataBindingUtil.<FragmentContactsMainBinding>inflate(inflater, R.layout.fragment_contacts_main, null, false, component);
    }

    @NonNull
    public static FragmentContactsMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id tells the base class which binding class to create, so the view must come
        // from fragment_contacts_main.
        return (FragmentContactsMainBinding)bind(component, view, R.layout.fragment_contacts_main);
    }

}
