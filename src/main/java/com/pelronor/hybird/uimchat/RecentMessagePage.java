/*
 * Lets the hybrid engine's frame group host the recent-messages screen as a native page through
 * IFrameGroupNativePage. getFragment creates a RecentMessageFragment and remembers it, and destory
 * calls onDestroy on that fragment. The remaining methods do nothing or return fixed values: no
 * back or forward history and no MDBrowser.
 */
package com.pelronor.hybird.uimchat;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.webview.pullrefresh.MDBrowser;
import com.pelronor.hybird.md.engine.window.IFrameGroupNativePage;
import com.pelronor.uimchat.ui.main.session.RecentMessageFragment;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class RecentMessagePage implements IFrameGroupNativePage {

    /**
     * Null until getFragment runs; after that it holds the last fragment handed out.
     */
    RecentMessageFragment mRecentMessageFragment;
    @Override
    public void select(WindowParam windowParam) {

    }

    @Override
    public Fragment getFragment() {

        // A fresh fragment on every call replaces the stored one, so destory no longer reaches
        // earlier instances.
        mRecentMessageFragment = RecentMessageFragment.newInstance();
        return mRecentMessageFragment;

    }

    @Override
    public void setVisibility(int i) {

    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void goBack() {

    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public void goForward(String s) {

    }

    @Override
    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {

    }

    @Nullable
    @Override
    public MDBrowser getMDBrowser() {
        return null;
    }

    @Override
    public void loadPage(WindowParam windowParam) {

    }

    @Override
    public void setAttr(JSONObject jsonObject) {

    }

    @Override
    public void reloadPage() {

    }

    @Override
    public void closePage() {

    }

    @Override
    public void dispatchEvent(String s, String s1) {

    }

    @Override
    public void excuteCallback(CallbackInfo callbackInfo) {

    }

    @Override
    public void destory() {

        // Skips the call when getFragment was never invoked.
        if(mRecentMessageFragment != null)
        {
            mRecentMessageFragment.onDestroy();
        }
    }
}
