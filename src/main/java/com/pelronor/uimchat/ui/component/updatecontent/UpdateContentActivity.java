/*
 * Reads the texts passed as extras, hands them to UpdateContentViewModel and adjusts the views.
 * Type 7 disables the editor and hides the toolbar's more button. Callers start the screen through
 * updateContent, which packs the extras that initData reads back.
 */
package com.pelronor.uimchat.ui.component.updatecontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityUpdateContentBinding;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.base.IBaseView;

/**
 * Edit screen of one text of a group. Type 7 only shows it.
 */
public class UpdateContentActivity extends BaseActivitySwipe<ActivityUpdateContentBinding, UpdateContentViewModel> implements IBaseView, IUIMActivity {
    public static final int TYPE_READ_ONLY = 7;

    public static void updateContent(Context context, String title, String label, String origin, int maxLength, int type,
                                     String groupId, String extra) {
        // These keys must match the ones read in initData.
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("label", label);
        extras.putString("origin", origin);
        extras.putInt("maxLength", maxLength);
        extras.putInt("type", type);
        extras.putString("groupId", groupId);
        ActivityUtils.startActivity(context, extras, UpdateContentActivity.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_update_content;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing type reads as 0, which the view model treats as the group name.
        int type = intent.getIntExtra("type", 0);
        binding.tvToolbarTitle.setText(intent.getStringExtra("title"));
        binding.updateContentIndexTv.setText(intent.getStringExtra("label"));
        // The sex row is always hidden on this screen, whatever the type.
        binding.updateSexTv.setVisibility(View.GONE);
        // A missing maxLength reads as 0.
        viewModel.init(type, intent.getStringExtra("groupId"), intent.getStringExtra("origin"),
                intent.getIntExtra("maxLength", 0), intent.getStringExtra("label"));
        // The view model is set up before this check, so a read-only screen still shows the
        // original text.
        if (type == TYPE_READ_ONLY) {
            binding.editView.setEnabled(false);
            binding.ibToolbarMore.setVisibility(View.GONE);
        }
    }
}
