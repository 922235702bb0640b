/*
 * Hosts one window of the container. onCreate builds a bare FrameLayout root, reads the start page
 * from the engine config, and loads it into a fresh MDWebview that fills the root. The page then
 * asks, through the web view's window calls, to open or close native frame groups. Each frame
 * group gets its own full-size frame stacked above the web view, holding the fragment of the first
 * module that accepts the widget id. Two maps keep the page and its frame per widget id so that
 * closing can undo opening, and onDestroy releases the pages before the web view.
 */
package com.pelronor.hybird.md.engine.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.pelronor.hybird.md.engine.bridge.INativePageModule;
import com.pelronor.hybird.md.engine.bridge.OrientationSubmit;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDWebPathUtil;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.md.engine.window.IFrameGroupNativePage;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A window of the container: a web view showing the window's page, and the native frame pages the
 * page opens over it. The launcher opens the start page of the engine config.
 */
public class MDMainActivity extends RxAppCompatActivity implements OrientationSubmit {

    protected FrameLayout mRootView;
    protected MDWebview mWebview;
    protected WindowParam mWindowParam;
    private final Map<String, IFrameGroupNativePage> framePages = new HashMap<>();
    private final Map<String, View> frameViews = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new FrameLayout(this);
        setContentView(mRootView);
        // The root must already be the content view, because startWindow adds the web view into
        // it.
        startWindow(getStartWindow());
    }

    /**
     * The start window of the engine config.
     */
    protected WindowParam getStartWindow() {
        // When the config has no startPage object, start is null and the next call throws a
        // NullPointerException out of onCreate.
        JSONObject start = MDModlueUtil.getConfig(this).optJSONObject("startPage");
        WindowParam param = new WindowParam();
        param.name = "root";
        param.url = start.optString("url");
        param.realUrl = MDWebPathUtil.getUrlNativePath(param.url, "");
        return param;
    }

    public void startWindow(WindowParam param) {
        mWindowParam = param;
        mWebview = new MDWebview(this);
        mRootView.addView(mWebview, new FrameLayout.LayoutParams(-1, -1));
        // realUrl wins when set; a caller that fills only url gets it resolved here the same way
        // getStartWindow does.
        String url = param.realUrl != null ? param.realUrl : MDWebPathUtil.getUrlNativePath(param.url, "");
        MDModlueUtil.log("window " + param.name + " " + url);
        mWebview.loadUrl(url);
    }

    public MDWebview getWebview() {
        return mWebview;
    }

    public WindowParam getWindowParam() {
        return mWindowParam;
    }

    /**
     * Shows the native page a module gives for the widget over the web view.
     */
    public boolean openFrameGroup(String widgetId, String json) {
        // A widget id that is already open reports success without making a second page.
        if (framePages.containsKey(widgetId)) {
            return true;
        }
        // Modules are asked in the order getNativePageModules lists them, and the first one
        // returning a non-null page is used.
        for (INativePageModule module : mWebview.getNativePageModules()) {
            IFrameGroupNativePage page = module.createFrameGroupPage(this, widgetId, json);
            if (page != null) {
                FrameLayout frame = new FrameLayout(this);
                frame.setId(View.generateViewId());
                mRootView.addView(frame, new FrameLayout.LayoutParams(-1, -1));
                // commitNow attaches the fragment before true is returned. The widget id doubles
                // as the fragment tag that closeFrameGroup looks up.
                getSupportFragmentManager().beginTransaction().add(frame.getId(), page.getFragment(), widgetId).commitNow();
                framePages.put(widgetId, page);
                frameViews.put(widgetId, frame);
                return true;
            }
        }
        return false;
    }

    public boolean closeFrameGroup(String widgetId) {
        // Removing the page first means a second close of the same id returns false and does
        // nothing.
        IFrameGroupNativePage page = framePages.remove(widgetId);
        if (page == null) {
            return false;
        }
        page.destory();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(widgetId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        mRootView.removeView(frameViews.remove(widgetId));
        return true;
    }

    @Override
    public void submit(int orientation) {
        setRequestedOrientation(orientation);
    }

    @Override
    protected void onDestroy() {
        for (IFrameGroupNativePage page : framePages.values()) {
            page.destory();
        }
        framePages.clear();
        // mWebview is null only when onCreate never reached startWindow.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
