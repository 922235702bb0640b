package com.pelronor.uimchat.ui.main.contact.data;

/**
 * A row of the contact pickers and trees: a user, department, group or session.
 */
public interface IDataNode {

    String getId();

    String getTitle();

    /**
     * Whether a selected node counts toward the number of picked members.
     */
    boolean isSelectCount();
}
