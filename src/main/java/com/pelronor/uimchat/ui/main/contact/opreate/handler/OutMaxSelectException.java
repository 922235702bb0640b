package com.pelronor.uimchat.ui.main.contact.opreate.handler;

/**
 * A selection would go past the picker's maximum.
 */
public class OutMaxSelectException extends Exception {
}
