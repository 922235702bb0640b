package com.pelronor.uimchat.ui.main.contact.opreate.inter;

/**
 * Told of every node whose selection changed; rows match the id against their own.
 */
public interface IItemSelectChangeListener {
    void onChange(String id, boolean selected);
}
