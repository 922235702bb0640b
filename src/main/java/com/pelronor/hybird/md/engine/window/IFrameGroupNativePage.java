/*
 * Contract for a native page that a module gives a window to show in a frame group. The window
 * attaches getFragment, and the other methods mirror what a web frame offers: navigation, loading,
 * attributes, events and callbacks. MDMainActivity calls getFragment when opening, and destory
 * when closing or being destroyed. getMDBrowser may return null.
 */
package com.pelronor.hybird.md.engine.window;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.webview.pullrefresh.MDBrowser;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * A native page that a window shows in a frame group in place of a web frame.
 */
public interface IFrameGroupNativePage {

    void select(WindowParam windowParam);

    Fragment getFragment();

    void setVisibility(int visibility);

    boolean canGoBack();

    void goBack();

    boolean canGoForward();

    void goForward(String s);

    void setLayoutParams(FrameLayout.LayoutParams layoutParams);

    @Nullable
    MDBrowser getMDBrowser();

    void loadPage(WindowParam windowParam);

    void setAttr(JSONObject jsonObject);

    void reloadPage();

    void closePage();

    void dispatchEvent(String name, String data);

    void excuteCallback(CallbackInfo callbackInfo);

    void destory();
}
