// Stand-in for CameraLibrary's JCameraView (com.cjt2325.cameralibrary); the camera is a device: a tap
// "captures" a bitmap of the view's size; a long press records until released: a placeholder MP4 (just a
// header giving the held length) in the app's movies folder and a first frame, both handed to the listener.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class JCameraView extends FrameLayout {

    private JCameraListener listener;
    private long recordStart;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.captureSuccess(frame());
            }
        });
        setOnLongClickListener(v -> {
            recordStart = SystemClock.uptimeMillis();
            return true;
        });
        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && recordStart > 0 && listener != null) {
                File video = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES), System.currentTimeMillis() + ".mp4");
                try (FileOutputStream out = new FileOutputStream(video)) {
                    out.write(mp4(SystemClock.uptimeMillis() - recordStart));
                    listener.recordSuccess(video.getPath(), frame());
                } catch (IOException ignored) {
                    // no room for the video: nothing recorded
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                recordStart = 0;
            }
            return false;
        });
    }

    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.GRAY);
        return bitmap;
    }

    // An "ftyp" box and a "moov" box holding only the movie header: time scale 1000, the duration, identity matrix.
    private static byte[] mp4(long millis) {
        ByteBuffer b = ByteBuffer.allocate(136);
        b.putInt(20).put("ftypisom".getBytes()).putInt(0x200).put("isom".getBytes())
                .putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
        return b.putInt(48, 1000).putInt(52, (int) millis).putInt(56, 0x10000).putShort(60, (short) 0x100)
                .putInt(72, 0x10000).putInt(88, 0x10000).putInt(104, 0x40000000).putInt(132, 1).array();
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }
}
