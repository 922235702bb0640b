/*
 * Serves the call screens from the IM client: names come from the login user and the contact
 * store, and accept and hang-up go to IMDataControl. A lookup of several users fetches them one by
 * one and answers with one list.
 */
package com.pelronor.hybird.bridgeImpl;

import com.pelronor.avchat.Info.UserModel;
import com.pelronor.avchat.bridge.IAVCallBridge;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;

import java.util.List;

import io.reactivex.Observable;

/**
 * The call module's side of the IM client: its users and the room requests to the IM server.
 */
public class AVCallLogicBridge implements IAVCallBridge {

    @Override
    public UserModel getCurrentUserInfo() {
        User user = MainStore.ins().getLoginUser();
        // No login user gives null.
        return user == null ? null : model(user.getUid(), user.getNickName());
    }

    @Override
    public Observable<List<UserModel>> getUserInfos(List<String> userIds) {
        // concatMap keeps the order of userIds. toList emits once, after every lookup ends; each
        // lookup falls back on error, so one unknown user does not fail the list.
        return Observable.fromIterable(userIds).concatMap(this::getUserInfo).toList().toObservable();
    }

    /**
     * A user the IM client cannot find shows by its id.
     */
    @Override
    public Observable<UserModel> getUserInfo(String userId) {
        // On an error the user shows with its id as the name.
        return ContactStore.ins().getUserByUId(userId)
                .map(user -> model(userId, user.getNickName()))
                .onErrorReturnItem(model(userId, userId));
    }

    @Override
    public Observable<Boolean> accept(int roomId) {
        return IMDataControl.getInstance().accept(roomId);
    }

    @Override
    public Observable<Boolean> hangUp(int roomId) {
        return IMDataControl.getInstance().hangUp(roomId);
    }

    private static UserModel model(String userId, String userName) {
        UserModel model = new UserModel();
        model.userId = userId;
        model.userName = userName;
        return model;
    }
}
