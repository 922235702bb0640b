package com.pelronor.uimchat.ui.main.contact.view.tree.base;

import android.view.View;

import com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeNode;

/**
 * Makes the rows of the tree: a view type per node, its layout and its binder.
 */
public abstract class BaseNodeViewFactory {

    public int getViewType(TreeNode treeNode) {
        return treeNode.getLevel();
    }

    public abstract int getNodeLayoutId(int viewType);

    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int viewType);
}
