// Stand-in for CameraLibrary (com.cjt2325.cameralibrary): what JCameraView hands back (the stand-in only
// captures stills).
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
