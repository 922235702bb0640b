package com.pelronor.hybird.md.engine.bridge;

import android.content.Context;

import com.pelronor.hybird.md.engine.window.IFrameGroupNativePage;
import com.pelronor.hybird.md.engine.window.IFramePage;

/**
 * A module that can stand in for a web frame with a native page.
 */
public interface INativePageModule {

    IFrameGroupNativePage createFrameGroupPage(Context context, String widgetId, String json);

    IFramePage createFramePage(Context context, String widgetId, String json);
}
