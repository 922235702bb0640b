package com.pelronor.uimchat.ui.main.contact.view.tree.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeNode;
import com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeView;

/**
 * One row of the tree.
 */
public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {
    protected TreeView treeView;

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }

    /**
     * The view that expands or collapses the row; 0 makes the whole row clickable.
     */
    public int getToggleTriggerViewId() {
        return 0;
    }

    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }

    public abstract void bindView(IDataOpreate iDataOpreate, TreeNode treeNode);
}
