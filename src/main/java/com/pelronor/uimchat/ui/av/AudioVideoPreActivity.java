package com.pelronor.uimchat.ui.av;

import android.os.Bundle;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.databinding.ActivityAudioVideoPreBinding;
import com.pelronor.uimcore.base.BaseActivity;

/**
 * The pre-call screen of an incoming call (extras roomId, from, type): the caller, accept or refuse.
 */
public class AudioVideoPreActivity extends BaseActivity<ActivityAudioVideoPreBinding, AvModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_audio_video_pre;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        viewModel.setObj(getIntent().getIntExtra("roomId", -1), getIntent().getStringExtra("from"), getIntent().getIntExtra("type", 1));
    }
}
