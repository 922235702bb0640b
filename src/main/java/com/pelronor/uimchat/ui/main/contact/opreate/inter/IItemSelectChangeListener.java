package com.pelronor.uimchat.ui.main.contact.opreate.inter;

/**
 * Told when a node is picked or unpicked.
 */
public interface IItemSelectChangeListener {
    void onChange(String id, boolean isSelected);
}
