/*
 * Mutable holder that an OnItemBind fills for one item at a time. The adapter calls onItemBind for
 * a position and then reads variableId and layoutRes, so the values belong to the item passed in
 * last.
 */
package com.pelronor.uimcore.bindingcollection.adapter;

/**
 * The layout and the binding variable of one list item, as its OnItemBind chose them.
 */
public final class ItemBinding<T> {

    private final OnItemBind<T> onItemBind;
    /**
     * Both stay 0 until the callback calls set.
     */
    private int variableId;
    private int layoutRes;

    private ItemBinding(OnItemBind<T> onItemBind) {
        this.onItemBind = onItemBind;
    }

    public static <T> ItemBinding<T> of(OnItemBind<T> onItemBind) {
        return new ItemBinding<>(onItemBind);
    }

    public ItemBinding<T> set(int variableId, int layoutRes) {
        this.variableId = variableId;
        this.layoutRes = layoutRes;
        return this;
    }

    public void onItemBind(int position, T item) {
        onItemBind.onItemBind(this, position, item);
    }

    public int variableId() {
        return variableId;
    }

    public int layoutRes() {
        return layoutRes;
    }
}
