// Stand-in for EssFilePicker (com.ess.filepicker): starts SelectFileActivity, browsing from a folder or
// listing all files of the types under external storage.
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;

public class FilePicker {

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private FilePicker(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, SelectFileActivity.class);
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public FilePicker chooseForBrowser() {
        intent.putExtra(SelectFileActivity.BROWSE, true);
        return this;
    }

    public FilePicker chooseForMimeType() {
        intent.putExtra(SelectFileActivity.BROWSE, false);
        return this;
    }

    public FilePicker setMaxCount(int maxCount) {
        intent.putExtra(SelectFileActivity.MAX, maxCount);
        return this;
    }

    /** "1" (the default) sorts by name A to Z, "2" Z to A. */
    public FilePicker setSortType(String sortType) {
        intent.putExtra(SelectFileActivity.SORT, sortType);
        return this;
    }

    public FilePicker setCurFolderPath(String path) {
        intent.putExtra(SelectFileActivity.FOLDER, path);
        return this;
    }

    public FilePicker setFileTypes(String... types) {
        intent.putExtra(SelectFileActivity.TYPES, types);
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }
}
