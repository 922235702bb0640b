/*
 * A data binding adapter that puts the tree view's view into a RelativeLayout, filling it.
 */
package com.pelronor.uimchat.ui.main.contact.view.tree.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeView;

/**
 * Binding adapter that shows a TreeView in its container.
 */
public class TreeViewAdapter {

    @BindingAdapter("treeView")
    public static void onViewBinding(RelativeLayout container, TreeView treeView) {
        if (treeView == null) {
            return;
        }
        View view = treeView.getView();
        // If the view is already in this container, rebinding does nothing.
        if (view.getParent() == container) {
            return;
        }
        // A view can have only one parent, so it is taken out of any earlier container before it
        // is added here; otherwise addView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
