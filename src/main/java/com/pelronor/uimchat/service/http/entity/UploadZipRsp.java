package com.pelronor.uimchat.service.http.entity;

/**
 * Uploads of a video and of its thumbnail.
 */
public class UploadZipRsp {
    public UploadRsp originUploadRsp;
    public UploadRsp thumbUploadRsp;

    public UploadZipRsp(UploadRsp originUploadRsp, UploadRsp thumbUploadRsp) {
        this.originUploadRsp = originUploadRsp;
        this.thumbUploadRsp = thumbUploadRsp;
    }
}
