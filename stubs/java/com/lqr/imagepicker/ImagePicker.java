// Stand-in for LQRImagePicker (com.lqr.imagepicker): how many images ImageGridActivity lets the user pick.
package com.lqr.imagepicker;

public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
