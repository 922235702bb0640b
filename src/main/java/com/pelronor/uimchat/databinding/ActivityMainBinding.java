/*
 * Both factories key on R.layout.activity_main and go through DataBindingUtil, which builds the
 * concrete binding registered for that layout.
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

import com.pelronor.uimchat.R;

/**
 * Base binding of layout activity_main (normally generated with the layout): no views by id and no
 * variables; no screen inflates it.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * The local field count is how many observables the subclass tracks, and
     * ActivityMainBindingImpl passes 0.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // bind uses the default DataBindingComponent, so any component set with
        // DataBindingUtil.setDefaultComponent is applied. The result is then cast to this type.
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
