// Stand-in for CameraLibrary (com.cjt2325.cameralibrary): what JCameraView hands back, a still from a tap
// or a recorded video (its path and first frame) from a long press.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
