/*
 * Builds the launcher activity through its full lifecycle and checks two things: its window param
 * is named root, and its WebView last loaded the start page bundled in the app's assets.
 */
package com.pelronor.hybird.md.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MDMainActivityTest {

    @Test
    public void launcherOpensTheStartPageInItsWebView() {
        MDMainActivity activity = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        assertEquals("root", activity.getWindowParam().name);
        assertEquals("file:///android_asset/widget/index.html", shadowOf(activity.getWebview()).getLastLoadedUrl());
    }
}
