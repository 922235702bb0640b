// Stand-in for LQRImagePicker (com.lqr.imagepicker): one picked image.
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
