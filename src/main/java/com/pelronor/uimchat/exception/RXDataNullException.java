package com.pelronor.uimchat.exception;

/**
 * The looked-up data does not exist.
 */
public class RXDataNullException extends UIMException {

    public RXDataNullException() {
        super("数据不存在");
    }
}
