package com.pelronor.uimchat.service.vo;

/**
 * A custom notify pushed by the server, handed to UIMCustomNotifyListener and sent to the page as
 * JSON. The push (Message.CustomNotify) carries no fields.
 */
public class CustomNotify {
}
