package com.pelronor.uimchat.ui.main.contact.view.folder.detailsview;

/**
 * The contact card page.
 */
public interface IContactDetailView {
    void finshView();

    void goChat(String uid);
}
