// Stand-in for LQRAudioRecord (com.lqr.audio); the microphone is a device: a recording is a silent AMR file
// as long as the button was held (whole seconds, at most the set maximum, under one second too short).
package com.lqr.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class AudioRecordManager {

    private static AudioRecordManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    private String savePath;
    private int maxDuration = 60;
    private long startTime;
    private boolean recording;
    private boolean cancel;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int left = maxDuration - elapsedSeconds();
            if (left <= 0) {
                stopRecord();
                destroyRecord();
                return;
            }
            if (listener != null) {
                // The level is always 0 here, while the library reports the microphone's measured
                // sound level during recording.
                listener.onAudioDBChanged(0);
                if (left <= 10 && !cancel) {
                    listener.setTimeoutTipView(left);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void setMaxVoiceDuration(int seconds) {
        maxDuration = seconds;
    }

    public void setAudioSavePath(String path) {
        savePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        recording = true;
        cancel = false;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.initTipView();
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
        handler.postDelayed(tick, 1000);
    }

    public void willCancelRecord() {
        if (recording && !cancel) {
            cancel = true;
            if (listener != null) {
                listener.setCancelTipView();
            }
        }
    }

    public void continueRecord() {
        if (recording && cancel) {
            cancel = false;
            if (listener != null) {
                listener.setRecordingTipView();
            }
        }
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(tick);
        int seconds = Math.min(elapsedSeconds(), maxDuration);
        if (cancel || listener == null) {
            return;
        }
        if (seconds < 1) {
            listener.setAudioShortTipView();
            return;
        }
        try {
            File file = new File(savePath, System.currentTimeMillis() + ".amr");
            writeSilence(file, seconds);
            listener.onFinish(Uri.fromFile(file), seconds);
        } catch (IOException e) {
            listener.setAudioShortTipView();
        }
    }

    public void destroyRecord() {
        recording = false;
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.destroyTipView();
        }
    }

    private int elapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    // AMR-NB: the "#!AMR\n" header, then one NO_DATA frame (one byte, 0x7C) per 20 ms.
    private static void writeSilence(File file, int seconds) throws IOException {
        byte[] frames = new byte[seconds * 50];
        Arrays.fill(frames, (byte) 0x7C);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.write(frames);
        }
    }
}
