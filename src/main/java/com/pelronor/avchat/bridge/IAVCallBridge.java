package com.pelronor.avchat.bridge;

import com.pelronor.avchat.Info.UserModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * What the call module asks of the host app: its users and the room requests of its IM server.
 */
public interface IAVCallBridge {
    UserModel getCurrentUserInfo();

    Observable<List<UserModel>> getUserInfos(List<String> userIds);

    Observable<UserModel> getUserInfo(String userId);

    /**
     * The current user takes the call of the room; emits whether the server let them in.
     */
    Observable<Boolean> accept(int roomId);

    /**
     * The current user leaves the room: refuses, cancels or hangs up.
     */
    Observable<Boolean> hangUp(int roomId);
}
