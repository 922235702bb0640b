package com.pelronor.uimchat.exception;

/**
 * Error answered by the server with its code.
 */
public class ErrorException extends UIMException {
    private final int code;

    public ErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
