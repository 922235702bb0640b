package com.pelronor.uimchat.service.sokect;

/**
 * One socket frame: 16-byte header (length, postId, serviceId, commandId, reqNum) and protobuf body.
 */
public class SocketData {
    public int length;
    public int postId;
    public int serviceId;
    public int commandId;
    public int reqNum;
    public byte[] data;

    @Override
    public String toString() {
        return "SocketData{length=" + length + ", postId=" + postId + ", serviceId=" + serviceId
                + ", commandId=" + commandId + ", reqNum=" + reqNum + ", data=" + (data == null ? 0 : data.length) + "}";
    }
}
