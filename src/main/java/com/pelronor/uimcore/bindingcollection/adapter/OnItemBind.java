package com.pelronor.uimcore.bindingcollection.adapter;

/**
 * Chooses, per item, the layout and the variable it is bound to (ItemBinding.set).
 */
public interface OnItemBind<T> {
    void onItemBind(ItemBinding<T> itemBinding, int position, T item);
}
