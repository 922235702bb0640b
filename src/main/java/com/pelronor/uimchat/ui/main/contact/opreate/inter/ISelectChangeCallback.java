package com.pelronor.uimchat.ui.main.contact.opreate.inter;

import com.pelronor.uimchat.ui.main.contact.data.IDataNode;

import java.util.List;

/**
 * Told of nodes added to or removed from the selection, one at a time or as a batch.
 */
public interface ISelectChangeCallback {
    void onAdd(IDataNode node);

    void onAdd(List<IDataNode> nodes);

    void onRemove(IDataNode node);

    void onRemove(List<IDataNode> nodes);
}
