/*
 * Shows the member list of one group. goMembmerList puts the group id into the launch extras under
 * "groupId", and initData reads it back and passes it to the bound MemberListViewModel, which
 * loads the members. The layout activity_member_list is bound to that view model through the vm
 * variable.
 */
package com.pelronor.uimchat.ui.session.member;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityMemberListBinding;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.base.IBaseView;

public class MemberListActivity extends BaseActivitySwipe<ActivityMemberListBinding, MemberListViewModel> implements IBaseView, IUIMActivity {

    /**
     * Launch helper: the "groupId" key written here must match the key initData reads.
     */
    public static void goMembmerList(Context context, String groupId) {
        Bundle extras = new Bundle();
        extras.putString("groupId", groupId);
        ActivityUtils.startActivity(context, extras, MemberListActivity.class);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_member_list;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        String groupId = getIntent().getStringExtra("groupId");
        // A missing or empty id skips loading, so the screen opens with an empty list.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        viewModel.initData(groupId);
    }

    @Override
    public void initListener() {

    }
}
