/*
 * Plays one video in a swipe-back activity backed by a data-binding view model. goShowVideo packs
 * the name, video path and thumbnail path into a bundle, and initData reads them back, sets up the
 * Jzvd player, loads the thumbnail through Glide and starts playback. Back presses and onPause go
 * through Jzvd so its players are handled along with the screen.
 */
package com.pelronor.uimchat.ui.session.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jzvd.Jzvd;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityShowVideoBinding;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimcore.base.BaseActivitySwipe;

public class ShowVideoActivity extends BaseActivitySwipe<ActivityShowVideoBinding, ShowVideoViewModel> implements IUIMActivity {

    /**
     * These bundle keys must match the ones initData reads.
     */
    public static void goShowVideo(Context context, String videoName, String videoPath, String thumbPath) {
        Bundle bundle = new Bundle();
        bundle.putString("videoName", videoName);
        bundle.putString("videoPath", videoPath);
        bundle.putString("thumbPath", thumbPath);
        ActivityUtils.startActivity(context, bundle, ShowVideoActivity.class);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_show_video;
    }


    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        String videoName = getIntent().getStringExtra("videoName");
        String videoPath = getIntent().getStringExtra("videoPath");
        String thumbPath = getIntent().getStringExtra("thumbPath");
        // Both the video path and the thumbnail path are required; if either is null or empty the
        // player is never set up, while a missing name is passed through.
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(thumbPath)) {
            return;
        }
        binding.videoPlayer.setUp(videoPath, videoName, 2);
        // The thumbnail path is turned into a URL by UrlUtils.getOriginPhotoUrl before Glide loads
        // it into the player's thumbnail view.
        GlideApp.with(this).load(UrlUtils.getOriginPhotoUrl(thumbPath)).into(binding.videoPlayer.thumbImageView);
        binding.videoPlayer.startVideo();
    }

    @Override
    public void onBackPressedSupport() {
        // Jzvd gets the back press before the base class handles it.
        Jzvd.backPress();
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback once the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
