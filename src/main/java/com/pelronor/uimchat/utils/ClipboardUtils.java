/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", replacing the previous
 * clip.
 */
package com.pelronor.uimchat.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pelronor.uimchat.base.UIMApp;

public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) UIMApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
