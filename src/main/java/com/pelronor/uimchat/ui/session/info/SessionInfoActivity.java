/*
 * Shows the settings screen for one chat session. It reads the session id from the launching
 * intent and hands it to SessionInfoViewModel, which loads the session, its contact, group or OOGE
 * record and the member preview. initData returns early when SessionStore has no such session,
 * which leaves the view model empty. Otherwise the layout shows only the rows that fit the session
 * type. onResume rebuilds the member preview when the group's member count no longer matches it,
 * and the view model calls back through finishSessionActivity after the user leaves a group.
 */
package com.pelronor.uimchat.ui.session.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivitySessionInfoBinding;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimcore.base.BaseActivitySwipe;

public class SessionInfoActivity extends BaseActivitySwipe<ActivitySessionInfoBinding,SessionInfoViewModel> implements ISessionInfoView,IUIMActivity {

    public static int REQ_ADD_MEMBERS = 1000;
    public static int REQ_REMOVE_MEMBERS = 1001;
    public static int REQ_SET_GROUP_NAME = 1002;


    Session session;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_session_info;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        ImmersionBar.with(SessionInfoActivity.this).fitsSystemWindows(true);

    }

    @Override
    public void initData() {

        // The session id comes only from this intent extra; nothing is restored from
        // savedInstanceState.
        String sesionId = getIntent().getStringExtra("sessionId");
        Session session = SessionStore.ins().getSession(sesionId);
        // With no stored session the rows keep their inflated visibility and initSessionInfo is
        // never called, so the switches and member list stay empty.
        if (session == null){
            return;
        }
        viewModel.initSessionInfo(sesionId);
        // Visibility is chosen by session type value: 1 shows the contact row, 2 shows the group
        // name, first group section, quit button and member list, and 3 shows the OOGE row and
        // hides adding members. Any other value leaves the layout as inflated.
        switch (session.getSessionType()) {
          case 1:
            binding.groupNameLl.setVisibility(View.GONE);
            binding.llGroupPart1.setVisibility(View.GONE);
            binding.llGroupPart2.setVisibility(View.GONE);
            binding.btnQuit.setVisibility(View.GONE);
            binding.rvMember.setVisibility(View.GONE);
            binding.oivContact.setVisibility(View.VISIBLE);
            binding.oivOOGE.setVisibility(View.GONE);
              // The switches are seeded from the stored session with the same values
              // initSessionInfo puts into topSession and sheidSession.
              binding.sbSheidSession.setCheckedImmediatelyNoEvent(session.getShieldStatus() == 1);
              binding.sbToTop.setCheckedImmediatelyNoEvent(session.isStick());
              break;
            case 2:
                binding.groupNameLl.setVisibility(View.VISIBLE);
                binding.llGroupPart1.setVisibility(View.VISIBLE);
                binding.llGroupPart2.setVisibility(View.GONE);
                binding.btnQuit.setVisibility(View.VISIBLE);
                binding.rvMember.setVisibility(View.VISIBLE);
                binding.oivContact.setVisibility(View.GONE);
                binding.oivOOGE.setVisibility(View.GONE);
                binding.sbSheidSession.setCheckedImmediatelyNoEvent(session.getShieldStatus() == 1);
                binding.sbToTop.setCheckedImmediatelyNoEvent(session.isStick());
                break;
            case 3:
                binding.groupNameLl.setVisibility(View.GONE);
                binding.llGroupPart1.setVisibility(View.GONE);
                binding.llGroupPart2.setVisibility(View.GONE);
                binding.btnQuit.setVisibility(View.GONE);
                binding.rvMember.setVisibility(View.GONE);
                binding.oivContact.setVisibility(View.GONE);
                binding.oivOOGE.setVisibility(View.VISIBLE);
                binding.oivAddMemeber.setVisibility(View.GONE);
                binding.sbSheidSession.setCheckedImmediatelyNoEvent(session.getShieldStatus() == 1);
                binding.sbToTop.setCheckedImmediatelyNoEvent(session.isStick());
                binding.btnQuit.setVisibility(View.GONE);
            default:
                break;

        }
    }
    @Override
    public void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // group stays null for sessions that are not groups, so only group sessions reach the
        // rebuild.
        if (viewModel.group != null && viewModel.userList != null) {
            // Example: a group of eight fully cached members gets a five-entry preview in
            // loadMemberList. Eight differs from five, so for any group larger than five the
            // preview is cleared and rebuilt on every resume.
            if (viewModel.group.getMemberList().size()!= viewModel.userList.size()){
                viewModel.userList.clear();
                for (int i = 0; i<viewModel.group.getMemberList().size(); i++){



                    // The loop stops once five users are in the list. Members missing from
                    // userMaps are skipped and later members fill their places, whereas
                    // loadMemberList only looks at the first five members.
                    if (viewModel.userList.size()>4){
                        break;
                    }
                    String uid = viewModel.group.getMemberList().get(i);
                    if (ContactStore.ins().userMaps.containsKey(uid)){
                        viewModel.userList.add(ContactStore.ins().userMaps.get(uid));
                    }



                }
            }



        }














    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finishSessionActivity() {
        ActivityUtils.finishActivity(SessionActivity.class);
        finish();
    }
}
