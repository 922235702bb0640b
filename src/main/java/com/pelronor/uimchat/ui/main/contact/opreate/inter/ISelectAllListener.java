package com.pelronor.uimchat.ui.main.contact.opreate.inter;

/**
 * Told when a user's pick completed a whole department.
 */
public interface ISelectAllListener {
    void isCheckAll();
}
