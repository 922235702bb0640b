/*
 * Builds a view intent for the file at path, taking its MIME type from MimeTypeUtils, and shows a
 * toast when no installed app can handle it.
 */
package com.pelronor.uimchat.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens a local file in an app that can show its type.
 */
public class FileOpenUtils {

    public static void openFile(Context context, String path) {
        File file = new File(path);
        // From Android 7 a file URI handed to another app throws, so a content URI from the
        // FileProvider registered as the package name plus ".fileProvider" is used instead. The
        // read-grant flag lets the receiving app open it.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MimeTypeUtils.getMimeType(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UIUtils.showToast("没有可以打开该文件的应用");
        }
    }
}
