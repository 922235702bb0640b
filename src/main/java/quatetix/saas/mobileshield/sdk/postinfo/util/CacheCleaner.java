/*
 * Deletes one cached folder for a user from the app's directory on external storage, at
 * <storage>/Android/data/<package>/<modelName>/<userName><operateType>. clearCache builds that
 * path from the storage root and the package name, then hands it to deleteFile. deleteFile and
 * deleteDirectory call each other: a directory is first emptied of files, its subdirectories are
 * emptied and removed recursively, and then the directory itself is deleted. clearCache is
 * synchronized on the class, so two clean-ups never run at the same time.
 */
package quatetix.saas.mobileshield.sdk.postinfo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * <p>
 * clear cache
 * </p>
 */
public class CacheCleaner {

    /**
     * <p>
     * get external storage dir path
     * </p>
     */
    private static String getExternalStoragePath() {
        File file;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; in any other storage state the path
        // is null and clearCache returns without deleting anything.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            file = Environment.getExternalStorageDirectory();
        } else {
            file = null;
        }
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Falls back to "NoPackageName" when the context or its package name is null, or when the
     * package manager lookup fails.
     */
    public static String getAppPackageName(Context context) {
        if (context == null || context.getPackageName() == null) {
            return "NoPackageName";
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return info != null ? info.packageName : "NoPackageName";
    }

    public static synchronized void clearCache(Context context, String modelName, String userName, int operateType) {
        String sdDir = getExternalStoragePath();

        if (sdDir == null) return;

        String appRoot = sdDir + File.separator + "Android" + File.separator +
                "data" + File.separator + getAppPackageName(context);

        // The user name and operate type are joined with no separator, so "alice" with type 3
        // gives the folder "alice3".
        deleteFile(appRoot + File.separator + modelName + File.separator + userName + operateType);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Errors are printed and swallowed, so a failed or missing deletion never reaches clearCache's
     * caller.
     */
    private static void deleteFile(String filePath) {

        try {

            //delete all cache under host dir
            deleteDirectory(filePath);

            String str = filePath.toString();
            File file = new File(str);
            // File.delete removes a directory only once it is empty, which is why the contents are
            // cleared first.
            file.delete();      //delect host file after clean the file
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when at least one subdirectory was found; a folder holding only files
     * gives false, as does a missing path or a plain file, and in those cases nothing is deleted
     * here.
     */
    private static boolean deleteDirectory(String dir) {
        File dirFile = new File(dir);
        if (dirFile.exists()) {
            if (!dirFile.isDirectory()) {
                return false;
            } else {
                boolean flag = false;
                String[] files = dirFile.list();

                for (String file : files) {
                    File file1;
                    if (dir.endsWith(File.separator)) {
                        file1 = new File(dir + file);
                    } else {
                        file1 = new File(dir + File.separator + file);
                    }

                    if (file1.isFile()) {
                        file1.delete();      //delete any file in list
                    }

                    if (file1.isDirectory()) {
                        // The recursive call empties the subdirectory, and deleteFile then removes
                        // it, since a directory cannot be deleted while it still has contents.
                        deleteDirectory(dir + "/" + file);
                        deleteFile(dir + "/" + file);//recursion, delete any file inside list
                        flag = true;
                    }
                }
                return flag;
            }
        } else {
            return false;
        }
    }

}
