package com.pelronor.uimchat.ui.main.contact.view.folder.vo;

import java.io.Serializable;

/**
 * What one contacts page shows: its level in the tree, title, back button and the node it lists.
 */
public class PageParams implements Serializable {
    private int level;
    private String title;
    private boolean showBack;
    private String currentNodeId;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public String getCurrentNodeId() {
        return currentNodeId;
    }

    public void setCurrentNodeId(String currentNodeId) {
        this.currentNodeId = currentNodeId;
    }
}
