package com.pelronor.uimchat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.constant.Config;

import java.io.File;
import java.io.FileOutputStream;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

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

    public static void loadImage(ImageView imageView, String url, int placeholder, int error) {
        GlideApp.with(imageView.getContext()).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Marks the view with tag under tagKey before loading, for adapters that check whose image a
     * recycled view shows.
     */
    public static void loadImage(ImageView imageView, String url, int placeholder, int error, int tagKey, String tag) {
        imageView.setTag(tagKey, tag);
        loadImage(imageView, url, placeholder, error);
    }

    /**
     * Fits an image's size into the chat bubble: at most 160 dp on its longer side, at least 60 dp
     * on its shorter one, keeping the aspect ratio as far as both allow.
     */
    public static int[] scaleImageSize(int[] size, Context context) {
        float max = UIUtils.dip2Px(160);
        float min = UIUtils.dip2Px(60);
        float w = Math.max(size[0], 1);
        float h = Math.max(size[1], 1);
        float scale = Math.min(1f, max / Math.max(w, h));
        scale = Math.max(scale, min / Math.min(w, h));
        return new int[]{(int) Math.min(w * scale, max), (int) Math.min(h * scale, max)};
    }

    public static ImageWatcherHelper initImageWatch(boolean translucentStatus, Activity activity, ImageWatcher.OnPictureLongPressListener listener) {
        return ImageWatcherHelper.with(activity).setOnPictureLongPressListener(listener);
    }

    /**
     * A small JPEG of the image (longer side 200 px) in the cache folder; the image itself when it
     * cannot be read.
     */
    public static File genThumbImgFile(String path) {
        File thumb = compress(path, 200, 70, "thumb_");
        return thumb != null ? thumb : new File(path);
    }

    /**
     * The image as sent without the original option: a JPEG with its longer side at most 1280 px,
     * or null when it cannot be read.
     */
    public static File getThumbImg(String path, Context context) {
        return compress(path, 1280, 80, "send_");
    }

    private static File compress(String path, int maxSide, int quality, String prefix) {
        int[] size = getImageWidthHeight(path, null);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(size[0], size[1]) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        File dir = new File(Config.getCacheSaveDir());
        dir.mkdirs();
        File out = new File(dir, prefix + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (Exception e) {
            return null;
        }
        return out;
    }
}
