// Stand-in for LQRAudioRecord (com.lqr.audio): plays one audio file at a time with MediaPlayer.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private IAudioPlayListener listener;
    private Uri uri;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, String path, IAudioPlayListener playListener) {
        stopPlay();
        listener = playListener;
        uri = Uri.fromFile(new File(path));
        // Plays through the default output only, while the library also requests audio focus and
        // uses the proximity sensor to switch to the earpiece.
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            IAudioPlayListener done = listener;
            Uri doneUri = uri;
            release();
            if (done != null) {
                done.onComplete(doneUri);
            }
        });
        try {
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onStart(uri);
            }
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        IAudioPlayListener stopped = listener;
        Uri stoppedUri = uri;
        release();
        if (stopped != null) {
            stopped.onStop(stoppedUri);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        listener = null;
        uri = null;
    }
}
