package com.pelronor.hybird.md.engine.webview.pullrefresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The browser frame of a web page (a native page has none).
 */
public class MDBrowser extends FrameLayout {

    public MDBrowser(Context context) {
        super(context);
    }
}
