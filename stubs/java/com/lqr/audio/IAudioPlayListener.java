// Stand-in for LQRAudioRecord (com.lqr.audio): the events of playing one audio file.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
