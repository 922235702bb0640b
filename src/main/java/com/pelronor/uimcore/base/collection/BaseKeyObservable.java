package com.pelronor.uimcore.base.collection;

import android.databinding.BaseObservable;

/**
 * Observable model that carries its own key.
 */
public abstract class BaseKeyObservable<K> extends BaseObservable implements ICollectionKey<K> {
}
