package com.pelronor.uimchat.ui.main.contact.opreate.inter;

/**
 * The picker screen a data operation closes when it is done.
 */
public interface IDataOpreateView {
    void finish();
}
