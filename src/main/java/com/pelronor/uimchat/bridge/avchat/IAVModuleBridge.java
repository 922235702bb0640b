/*
 * The host app implements this contract so the IM client can open, join, update and close call
 * screens and ask about call state. Rooms are int ids, and participants are passed as lists of
 * strings.
 */
package com.pelronor.uimchat.bridge.avchat;

import android.content.Context;

import java.util.List;

/**
 * Call screens of the host app, driven by the IM client (UIMClient.iavListener).
 */
public interface IAVModuleBridge {
    /**
     * Each createRoom or joinRoom pair differs only in whether a session id and session type are
     * passed along with the room.
     */
    void createRoom(Context context, int roomId, int callType, String sessionKey, List<String> users);

    void createRoom(Context context, String sessionId, int roomId, int callType, String userId, int sessionType, List<String> users);

    void joinRoom(Context context, int callType, int roomId, String inviterId, List<String> otherUsers);

    void joinRoom(Context context, String sessionId, int callType, int sessionType, int roomId, String inviterId, List<String> otherUsers);

    void joinRoomByNotify(Context context, String sessionId, int callType, int roomId, String inviterId, List<String> otherUsers);

    void closeRoom();

    boolean isVaildInform(int roomId);

    void changeRoomInfoUser(int roomId, List<String> addUsers, List<String> removeUsers);

    boolean isBussiness();
}
