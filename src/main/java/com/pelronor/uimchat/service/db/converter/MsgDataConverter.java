package com.pelronor.uimchat.service.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelronor.uimchat.service.protobuf.BaseDefine;

/**
 * Message payloads kept as their protobuf bytes in a BLOB column. Bytes that do not parse read
 * back as null.
 */
public class MsgDataConverter {

    @TypeConverter
    public static byte[] msgData2Bytes(BaseDefine.MsgData msgData) {
        return msgData == null ? null : msgData.toByteArray();
    }

    @TypeConverter
    public static BaseDefine.MsgData bytes2MsgData(byte[] bytes) {
        if (bytes == null) return null;
        try {
            return BaseDefine.MsgData.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }
}
