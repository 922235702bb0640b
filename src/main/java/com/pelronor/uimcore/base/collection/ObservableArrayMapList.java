package com.pelronor.uimcore.base.collection;

import android.databinding.ObservableArrayList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Observable list that also finds its elements by key. It is only an ObservableList, so a binding
 * registers it as a list.
 */
public class ObservableArrayMapList<K, V extends ICollectionKey<K>> extends ObservableArrayList<V> {

    private final Map<K, V> map = new HashMap<>();

    @Override
    public boolean add(V value) {
        map.put(value.getKey(), value);
        return super.add(value);
    }

    @Override
    public void add(int index, V value) {
        map.put(value.getKey(), value);
        super.add(index, value);
    }

    @Override
    public boolean addAll(Collection<? extends V> values) {
        putAll(values);
        return super.addAll(values);
    }

    @Override
    public boolean addAll(int index, Collection<? extends V> values) {
        putAll(values);
        return super.addAll(index, values);
    }

    /**
     * The replaced element keeps its key, since a swap puts it back at another index.
     */
    @Override
    public V set(int index, V value) {
        map.put(value.getKey(), value);
        return super.set(index, value);
    }

    @Override
    public V remove(int index) {
        V value = super.remove(index);
        if (value != null && map.get(value.getKey()) == value) {
            map.remove(value.getKey());
        }
        return value;
    }

    @Override
    public void clear() {
        map.clear();
        super.clear();
    }

    public V get(K key) {
        return map.get(key);
    }

    /**
     * Moves the element stored under oldKey to newKey, e.g. when a sent message gets its server id.
     */
    public void updateKey(K oldKey, K newKey) {
        V value = map.remove(oldKey);
        if (value != null) {
            map.put(newKey, value);
        }
    }

    private void putAll(Collection<? extends V> values) {
        for (V value : values) {
            map.put(value.getKey(), value);
        }
    }
}
