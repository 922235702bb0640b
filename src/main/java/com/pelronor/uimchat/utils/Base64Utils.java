/*
 * Decodes a Base64 string into raw bytes with Android's default flags.
 */
package com.pelronor.uimchat.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] dcodeToByte(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
