package com.pelronor.uimcore.base.collection;

/**
 * An element that knows its own key in a keyed collection.
 */
public interface ICollectionKey<K> {
    K getKey();
}
