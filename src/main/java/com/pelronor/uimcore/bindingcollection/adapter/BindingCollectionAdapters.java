package com.pelronor.uimcore.bindingcollection.adapter;

import android.databinding.BindingConversion;

/**
 * Conversions the layouts apply to list bindings.
 */
public class BindingCollectionAdapters {

    @BindingConversion
    public static <T> ItemBinding<T> toItemBinding(OnItemBind<T> onItemBind) {
        return ItemBinding.of(onItemBind);
    }
}
