package com.pelronor.uimchat.ui.main.contact.view.tree.helper;

import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeNode;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree walks of the contact tree. The lists returned hold the nodes whose rows change.
 */
public class TreeHelper {

    /**
     * Wraps loaded nodes as tree nodes of the given level.
     */
    public static ObservableTransformer<List<IDataNode>, List<TreeNode>> node2Tree(final int level) {
        return upstream -> upstream.map(nodes -> {
            List<TreeNode> treeNodes = new ArrayList<>();
            for (IDataNode node : nodes) {
                treeNodes.add(new TreeNode(node, level));
            }
            return treeNodes;
        });
    }

    /**
     * Sets the node and its operable descendants to select; returns the descendants on screen.
     */
    public static List<TreeNode> selectNodeAndChild(IDataOpreate iDataOpreate, TreeNode treeNode, boolean select) {
        List<TreeNode> shown = new ArrayList<>();
        treeNode.setSelected(select);
        for (TreeNode child : treeNode.getChildren()) {
            if (iDataOpreate != null && !iDataOpreate.isCanOpreate(child.getId())) {
                continue;
            }
            List<TreeNode> childShown = selectNodeAndChild(iDataOpreate, child, select);
            if (treeNode.isExpanded()) {
                shown.add(child);
                shown.addAll(childShown);
            }
        }
        return shown;
    }

    /**
     * Selecting selects each ancestor whose children are now all selected; unselecting unselects
     * every ancestor. Returns the ancestors that changed.
     */
    public static List<TreeNode> selectParentIfNeedWhenNodeSelected(TreeNode treeNode, boolean select) {
        List<TreeNode> changed = new ArrayList<>();
        for (TreeNode parent = treeNode.getParent(); parent != null && parent.getValue() != null; parent = parent.getParent()) {
            if (select) {
                for (TreeNode child : parent.getChildren()) {
                    if (!child.isSelected()) {
                        return changed;
                    }
                }
            }
            if (parent.isSelected() != select) {
                parent.setSelected(select);
                changed.add(parent);
            }
        }
        return changed;
    }

    /**
     * The rows that appear under an expanded node (children of expanded children too); with
     * includeChild every descendant is expanded.
     */
    public static List<TreeNode> expandNode(TreeNode treeNode, boolean includeChild) {
        List<TreeNode> shown = new ArrayList<>();
        for (TreeNode child : treeNode.getChildren()) {
            shown.add(child);
            if (includeChild) {
                child.setExpanded(true);
            }
            if (child.isExpanded()) {
                shown.addAll(expandNode(child, includeChild));
            }
        }
        return shown;
    }

    /**
     * The rows that go away under a collapsed node; with includeChild every descendant collapses.
     */
    public static List<TreeNode> collapseNode(TreeNode treeNode, boolean includeChild) {
        List<TreeNode> hidden = new ArrayList<>();
        for (TreeNode child : treeNode.getChildren()) {
            hidden.add(child);
            if (child.isExpanded()) {
                hidden.addAll(collapseNode(child, includeChild));
            }
            if (includeChild) {
                child.setExpanded(false);
            }
        }
        return hidden;
    }

    /**
     * Every node under root, each before its children.
     */
    public static List<TreeNode> getAllNodes(TreeNode root) {
        List<TreeNode> nodes = new ArrayList<>();
        for (TreeNode child : root.getChildren()) {
            nodes.add(child);
            nodes.addAll(getAllNodes(child));
        }
        return nodes;
    }
}
