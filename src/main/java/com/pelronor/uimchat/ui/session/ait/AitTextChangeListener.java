package com.pelronor.uimchat.ui.session.ait;

/**
 * The input box AitManager edits: it inserts a mention's text, or removes what is left of a
 * mention the user broke into.
 */
public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    /**
     * The mention started at start and was length long before the user deleted one of its
     * characters; the remaining length - 1 characters go.
     */
    void onTextDelete(int start, int length);
}
