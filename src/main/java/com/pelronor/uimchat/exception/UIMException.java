package com.pelronor.uimchat.exception;

/**
 * Error of the IM client with a message for the user.
 */
public class UIMException extends Exception {

    public UIMException(String message) {
        super(message);
    }
}
