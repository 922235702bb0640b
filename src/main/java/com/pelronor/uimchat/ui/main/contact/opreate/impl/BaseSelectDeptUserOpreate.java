package com.pelronor.uimchat.ui.main.contact.opreate.impl;

import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;

import io.reactivex.Observable;

import java.util.List;

/**
 * Selection over departments and users: picking a department picks everything under it.
 */
public abstract class BaseSelectDeptUserOpreate extends BaseSelectOpreate {

    /**
     * A department brings all its sub-departments and their users; other nodes have no children.
     */
    @Override
    protected Observable<List<IDataNode>> getChildNodeList(final IDataNode node) {
        if (node instanceof Depart) {
            return IMDataControl.getInstance().getDeptAndUserAndChild(node.getId()).map(nodes -> {
                nodes.remove(node);
                return nodes;
            });
        }
        return null;
    }
}
