package com.pelronor.uimchat.utils;

/**
 * QR scanning state shared by the screens that open the scanner.
 */
public class ScanQRCodeUtils {

    /**
     * Where the scanner was opened from ("native": the recent list's "+" menu).
     */
    public static String scanType = "";
}
