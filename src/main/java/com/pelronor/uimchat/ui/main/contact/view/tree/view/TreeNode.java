/*
 * Holds one contact tree node: the wrapped data node, its level, its parent and children, and the
 * expanded and selected flags that the tree helpers read and set. The root made by root() has no
 * value and level -1, which marks the top where upward walks stop. The rows read title, sex and
 * avatar through the value.
 */
package com.pelronor.uimchat.ui.main.contact.view.tree.view;

import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A department or user in the contact tree, at a level (0 under the root).
 */
public class TreeNode {
    private final IDataNode value;
    private final int level;
    private TreeNode parent;
    /**
     * getChildren returns this live list, so callers that change it change the tree.
     */
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean selected;
    private boolean itemClickEnable = true;

    public TreeNode(IDataNode value, int level) {
        this.value = value;
        this.level = level;
    }

    public static TreeNode root() {
        // There is no value, so getId and getTitle give null here.
        return new TreeNode(null, -1);
    }

    public void addChild(TreeNode child) {
        // Setting the parent lets selection changes walk up from a child. removeChild and
        // removeAllChild leave the removed nodes' parent as it was.
        child.parent = this;
        children.add(child);
    }

    public void removeChild(TreeNode child) {
        children.remove(child);
    }

    public void removeAllChild() {
        children.clear();
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isItemClickEnable() {
        return itemClickEnable;
    }

    public IDataNode getValue() {
        return value;
    }

    public String getId() {
        return value == null ? null : value.getId();
    }

    /**
     * The node's id (a user's uid, a department's id), as the letter list's TreeItem gives it.
     */
    public String getUid() {
        return value == null ? null : value.getId();
    }

    public String getTitle() {
        return value == null ? null : value.getTitle();
    }

    /**
     * -1 for a department, else the user's sex: 1 man, 2 woman, 0 unknown.
     */
    public int getSex() {
        if (value instanceof Depart) {
            return -1;
        }
        // A null value or another node type gives 0, and so does any user sex other than 1 or 2;
        // for example, 3 becomes 0.
        int sex = value instanceof User ? ((User) value).getSex() : 0;
        return sex == 1 || sex == 2 ? sex : 0;
    }

    public String getAvatar() {
        return value instanceof User ? ((User) value).getAvatar() : "";
    }

    public int getLevel() {
        return level;
    }
}
