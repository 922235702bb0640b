package com.pelronor.uimchat.service.http.entity;

/**
 * File server's answer to an MD5 probe: code 0 stored (path), 1 partly stored (size bytes), else new.
 */
public class SearchFileRsp {
    public boolean status;
    public int code;
    public long size;
    public String path;
}
