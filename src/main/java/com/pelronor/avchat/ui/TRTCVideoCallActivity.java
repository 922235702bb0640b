package com.pelronor.avchat.ui;

import android.content.Context;
import android.content.Intent;

import com.pelronor.avchat.CallActivity;
import com.pelronor.avchat.Info.UserModel;

import java.util.List;

/**
 * The screen of a video call (no camera: the members and the call state).
 */
public class TRTCVideoCallActivity extends CallActivity {

    /**
     * The screen of a user asked to join by inviter, as a notification opens it.
     */
    public static Intent getStartBeingCallIntent(Context context, int roomId, String selfId, UserModel inviter, List<UserModel> users, int sessionType) {
        return intent(context, TRTCVideoCallActivity.class, roomId, selfId, inviter, users);
    }

    @Override
    protected int callType() {
        return 2;
    }
}
