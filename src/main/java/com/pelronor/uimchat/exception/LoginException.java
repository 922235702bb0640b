package com.pelronor.uimchat.exception;

/**
 * The server refused the login or its token.
 */
public class LoginException extends UIMException {

    public LoginException(String message) {
        super(message);
    }
}
