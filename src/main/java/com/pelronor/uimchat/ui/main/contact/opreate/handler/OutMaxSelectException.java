package com.pelronor.uimchat.ui.main.contact.opreate.handler;

/**
 * Thrown when a pick would go past the most the operation allows.
 */
public class OutMaxSelectException extends Exception {
}
