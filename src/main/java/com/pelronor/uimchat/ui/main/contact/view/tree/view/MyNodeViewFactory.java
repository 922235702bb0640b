package com.pelronor.uimchat.ui.main.contact.view.tree.view;

import android.view.View;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.view.tree.base.BaseNodeViewBinder;
import com.pelronor.uimchat.ui.main.contact.view.tree.base.BaseNodeViewFactory;
import com.pelronor.uimchat.ui.main.contact.view.tree.viewbinder.LevelNodeViewBinder;

/**
 * Rows of the contact tree: the view type is the node's level, which sets the row's indent.
 */
public class MyNodeViewFactory extends BaseNodeViewFactory {

    @Override
    public int getNodeLayoutId(int level) {
        return R.layout.item_tree_node;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        return new LevelNodeViewBinder(view, level);
    }
}
