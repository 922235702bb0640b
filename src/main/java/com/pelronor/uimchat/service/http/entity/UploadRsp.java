/*
 * Holds an upload reply: a status flag, a message and the stored path.
 */
package com.pelronor.uimchat.service.http.entity;

public class UploadRsp {

    public boolean status;
    public String message;
    public String path;
}
