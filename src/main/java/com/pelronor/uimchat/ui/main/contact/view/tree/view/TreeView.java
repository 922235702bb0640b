/*
 * Wraps a TreeViewAdapter, built from the root node, the row factory and the contact data,
 * selection and screen callbacks, and shows it as a vertical RecyclerView. At construction the
 * adapter is given a back-reference to this view. getView creates the RecyclerView on its first
 * call and returns that same one afterwards. Preselection and refresh go straight to the adapter.
 */
package com.pelronor.uimchat.ui.main.contact.view.tree.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.view.tree.base.BaseNodeViewFactory;

import java.util.List;

/**
 * The contact tree under root as a list view; rows come from the factory.
 */
public class TreeView {
    private final Context context;
    private final TreeViewAdapter adapter;
    private RecyclerView view;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory baseNodeViewFactory, IDataSource iDataSource,
                    IDataOpreate iDataOpreate, IContactsView iContactsView) {
        this.context = context;
        adapter = new TreeViewAdapter(context, root, baseNodeViewFactory, iDataSource, iDataOpreate, iContactsView);
        adapter.setTreeView(this);
    }

    public View getView() {
        // The list is built once and reused, so repeated calls never attach the adapter to a
        // second RecyclerView.
        if (view == null) {
            view = new RecyclerView(context);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Selects the given nodes with their children.
     */
    public void setPreSelectList(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            adapter.selectNode(true, node);
        }
    }

    /**
     * Shows the tree again after root's children changed.
     */
    public void refreshTreeView() {
        adapter.refreshView();
    }
}
