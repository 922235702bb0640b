// Stand-in for CameraLibrary's JCameraView (com.cjt2325.cameralibrary); the camera is a device: a tap
// "captures" a bitmap of the view's size and hands it to the listener.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private JCameraListener listener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> {
            if (listener != null) {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawColor(Color.GRAY);
                listener.captureSuccess(bitmap);
            }
        });
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }
}
