/*
 * Utility methods for paths and files. They find the app's storage folders, check, size and delete
 * files, and hash files with MD5. They also split file names, copy a file into the cache folder
 * under a new name, and format byte counts for display. Every method is static and keeps no state.
 */
package com.pelronor.uimchat.utils;

import android.content.Context;
import android.os.Environment;

import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

public class FileUtils {

    /**
     * The app's storage folder of that name, created if needed, with a trailing separator; null
     * before UIMApp has its context.
     */
    public static String getDir(String name) {
        Context context = UIMApp.getContext();
        if (context == null) return null;
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the folder is
        // then placed under internal storage instead.
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        // mkdirs does nothing when the folder already exists, so calling this again is harmless.
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static String getExternalStorageWXPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg/Download/";
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static long getFileLength(String path) {
        File file = new File(path);
        // Returns -1 both for a missing path and for a directory.
        return file.isFile() ? file.length() : -1;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A file that does not exist counts as deleted, so the result is true.
        return !file.exists() || file.delete();
    }

    public static boolean deleteFilesInDir(String dirPath) {
        // A null path, a missing folder or a plain file all give a null listing, and that counts
        // as nothing to delete. The folder named by dirPath is never deleted itself, only its
        // contents.
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) return true;
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                // File.delete fails on a non-empty folder, so the subfolder is emptied first. If
                // emptying fails, the && skips deleting the folder. The &= keeps any failure in
                // the result while the loop goes on with the rest.
                ok &= deleteFilesInDir(file.getPath()) && file.delete();
            } else {
                ok &= file.delete();
            }
        }
        return ok;
    }

    /**
     * Upper-case hex MD5 of the file's bytes, or null if it cannot be read.
     */
    public static String getFileMD5ToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte gives exactly two upper-case digits, with negative bytes shown
                // unsigned. For example 0x0A gives "0A" and -1 gives "FF", so a 16-byte digest
                // becomes 32 characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileName(String path) {
        if (path == null) return "";
        // Without a separator, lastIndexOf gives -1, so the whole string is returned. For example
        // "/a/b.txt" gives "b.txt".
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the name part is searched. So "x.tar.gz" gives "gz", and "/dir.v2/file" gives ""
        // because the dot is in the folder.
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    public static String getFileNameNoExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    /**
     * Copies the file at path into the cache folder under name, so it is sent with that name;
     * returns the copy's path, or path itself if the copy fails.
     */
    public static String cacheFilePath(String name, String path) {
        File target = new File(Config.getCacheSaveDir(), getFileName(name));
        // Opening the output stream would empty the file before it is read, so when the source
        // already is the target, no copy is made.
        if (target.getPath().equals(path)) return path;
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getPath();
        } catch (Exception e) {
            return path;
        }
    }

    public static String byte2FitMemorySize(long size) {
        if (size < 0) return "";
        // The unit is picked by thresholds. For example 1536 is under 1048576, so it gives
        // "1.50KB", with the decimal mark of the current locale.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.getDefault(), "%.2fKB", size / 1024.0);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.getDefault(), "%.2fMB", size / 1048576.0);
        return String.format(Locale.getDefault(), "%.2fGB", size / 1073741824.0);
    }
}
