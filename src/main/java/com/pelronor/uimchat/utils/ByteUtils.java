/*
 * Reads and writes 32-bit and 16-bit integers at an offset in a byte array, most significant byte
 * first.
 */
package com.pelronor.uimchat.utils;

/**
 * Big-endian integers in socket frame headers.
 */
public class ByteUtils {

    public static int bytesToInt32(byte[] bytes, int offset) {
        // Each byte is masked with 0xff so that sign extension cannot leak into the higher bits.
        // For example, bytes 00 00 01 2C give 300.
        return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16
                | (bytes[offset + 2] & 0xff) << 8 | (bytes[offset + 3] & 0xff);
    }

    public static int bytesToInt16(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) << 8 | (bytes[offset + 1] & 0xff);
    }

    public static void int32ToBytes(byte[] bytes, int value, int offset) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    public static void int16ToBytes(byte[] bytes, int value, int offset) {
        bytes[offset] = (byte) (value >>> 8);
        bytes[offset + 1] = (byte) value;
    }
}
