package com.pelronor.avchat;

import android.content.Context;

import com.pelronor.avchat.Info.UserModel;
import com.pelronor.avchat.bridge.IAVCallBridge;
import com.pelronor.avchat.ui.TRTCAudioCallActivity;
import com.pelronor.avchat.ui.TRTCVideoCallActivity;

import java.util.List;

/**
 * The call module: opens the call screens of the rooms and tells them how their rooms change.
 */
public class AVCallModule {
    private static final AVCallModule instance = new AVCallModule();
    private IAVCallBridge iavCallBridge;

    public static AVCallModule getInstance() {
        return instance;
    }

    public void setIavCallBridge(IAVCallBridge iavCallBridge) {
        this.iavCallBridge = iavCallBridge;
    }

    public IAVCallBridge getIavCallBridge() {
        return iavCallBridge;
    }

    /**
     * The caller's screen: users are the ones asked to join.
     */
    public void startVideoRoom(Context context, String sessionId, String selfId, int roomId, List<UserModel> users, int sessionType, TRTCVideoCallActivity.DestoryEvent event) {
        CallActivity.open(context, TRTCVideoCallActivity.class, roomId, selfId, null, users, event);
    }

    public void startAudioRoom(Context context, String sessionId, String selfId, int roomId, List<UserModel> users, int sessionType, TRTCAudioCallActivity.DestoryEvent event) {
        CallActivity.open(context, TRTCAudioCallActivity.class, roomId, selfId, null, users, event);
    }

    /**
     * The screen of a user asked to join by inviter.
     */
    public void joinVideoRoom(Context context, String sessionId, int roomId, String selfId, UserModel inviter, List<UserModel> users, int sessionType, TRTCVideoCallActivity.DestoryEvent event) {
        CallActivity.open(context, TRTCVideoCallActivity.class, roomId, selfId, inviter, users, event);
    }

    public void joinAudioRoom(Context context, String sessionId, int roomId, String selfId, UserModel inviter, List<UserModel> users, int sessionType, TRTCAudioCallActivity.DestoryEvent event) {
        CallActivity.open(context, TRTCAudioCallActivity.class, roomId, selfId, inviter, users, event);
    }

    /**
     * The room ended: its screen closes.
     */
    public void closeRoom() {
        CallActivity.close();
    }

    /**
     * Whether roomId is the room whose screen shows.
     */
    public boolean isVaildRoom(int roomId) {
        return CallActivity.room == roomId;
    }

    public void changeRoomInfoUser(int roomId, List<String> toBeJoinUids, List<String> joinedUids) {
        CallActivity.change(roomId, toBeJoinUids, joinedUids);
    }

    /**
     * Whether a call screen shows.
     */
    public boolean isBussiness() {
        return CallActivity.room != -1;
    }
}
