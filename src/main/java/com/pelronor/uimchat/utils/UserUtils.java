/*
 * Copies the uid of each call-room user, in order, into a new list. One method takes the app's own
 * user objects and the other takes the protobuf messages.
 */
package com.pelronor.uimchat.utils;

import com.pelronor.uimchat.service.protobuf.WebRTC;
import com.pelronor.uimchat.service.vo.AVRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The uids of a call room's users.
 */
public class UserUtils {

    public static List<String> getUidsList(List<AVRoomInfo.UserInfo> users) {
        List<String> uids = new ArrayList<>();
        // A null list gives an empty result.
        if (users != null) {
            for (AVRoomInfo.UserInfo user : users) {
                uids.add(user.getUid());
            }
        }
        return uids;
    }

    public static List<String> getUidsListByPb(List<WebRTC.RTCUserInfo> users) {
        List<String> uids = new ArrayList<>();
        // This loop has no null check, so users must not be null.
        for (WebRTC.RTCUserInfo user : users) {
            uids.add(user.getUid());
        }
        return uids;
    }
}
