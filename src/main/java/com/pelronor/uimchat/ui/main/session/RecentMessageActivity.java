/*
 * Activity whose only work is to load a new RecentMessageFragment as the root fragment of its
 * fragmentContainer view; it gives its base class the layout and the vm binding variable and holds
 * no state of its own.
 */
package com.pelronor.uimchat.ui.main.session;

import android.os.Bundle;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityRecentMessageBinding;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.base.BaseViewModel;

/**
 * Hosts RecentMessageFragment as the session list (UIMClient.goSessionList).
 */
public class RecentMessageActivity extends BaseActivitySwipe<ActivityRecentMessageBinding, BaseViewModel> implements IUIMActivity {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_recent_message;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fragmentContainer, RecentMessageFragment.newInstance());
    }
}
