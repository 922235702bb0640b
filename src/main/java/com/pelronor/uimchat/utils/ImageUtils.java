package com.pelronor.uimchat.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /**
     * Width and height of an image file, read from its header only.
     */
    public static int[] getImageWidthHeight(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
