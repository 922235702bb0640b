package com.pelronor.uimchat.ui.main.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityRecentMessageBinding;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.base.BaseViewModel;

/**
 * Hosts RecentMessageFragment: the session list, or with a data operation the forward-target
 * picker.
 */
public class RecentMessageActivity extends BaseActivitySwipe<ActivityRecentMessageBinding, BaseViewModel> implements IUIMActivity {

    /**
     * Opens the picker of forward targets with the contact handler's data source and operation.
     */
    public static void goTransfer(Context context, String dataSourceType, String dataOpreateType) {
        Intent intent = new Intent(context, RecentMessageActivity.class);
        intent.putExtra("data_source_what", dataSourceType);
        intent.putExtra("data_opreate_what", dataOpreateType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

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
        Intent intent = getIntent();
        if (intent.hasExtra("data_opreate_what")) {
            loadRootFragment(R.id.fragmentContainer, RecentMessageFragment.newInstance(0, "选择联系人", true, "0",
                    intent.getStringExtra("data_source_what"), intent.getStringExtra("data_opreate_what")));
        } else {
            loadRootFragment(R.id.fragmentContainer, RecentMessageFragment.newInstance());
        }
    }
}
