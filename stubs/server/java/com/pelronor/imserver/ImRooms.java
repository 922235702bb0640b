// The stand-in IM server's call rooms (test code, not the app): /uim/rtc/* form and JSON paths with
// their new-call and room-change pushes.
package com.pelronor.imserver;

import com.google.gson.JsonObject;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.WebRTC;
import com.pelronor.uimchat.service.protobuf.WebRTC.RoomChangeReasonType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ImRooms {
    final ImServer s;
    final Map<String, WebRTC.RTCRoomInfo.Builder> rooms = new HashMap<>();
    int roomSeq = 1000;

    ImRooms(ImServer s) {
        this.s = s;
    }

    Object web(String path, ImServer.Dev d, JsonObject p, Map<String, Object> ok) {
        String me = d.uid, id = ImServer.str(p, "roomId");
        WebRTC.RTCRoomInfo.Builder r = rooms.get(id);
        switch (path) {
            case "/uim/rtc/getRoomId":
                return String.valueOf(++roomSeq);
            case "/uim/rtc/initiateRTC": {
                if (r != null) {
                    return ImServer.fail("房间已存在");
                }
                BaseDefine.RTCType type = BaseDefine.RTCType.forNumber(ImServer.num(p, "type"));
                r = WebRTC.RTCRoomInfo.newBuilder().setRoomId(id).setStatus(BaseDefine.RTCRoomStatus.RTC_ROOM_STATUS_NORMAL)
                        .setCreateUid(me).setHolderUid(me).setMountType(ImServer.num(p, "mountType")).setMountId(ImServer.str(p, "mountId"))
                        .setDefaultRtcType(type == null ? BaseDefine.RTCType.RTC_TYPE_AUDIO : type).setVersion(1);
                r.addUserInfo(user(me, 1, d.clientType, r));
                rooms.put(id, r);
                return invite(r, d, p, ok);
            }
            case "/uim/rtc/invitePersonJoinRTC":
                if (r == null || r.getStatus() == BaseDefine.RTCRoomStatus.RTC_ROOM_STATUS_DISMISS || find(r, me) < 0) {
                    return ImServer.fail("通话已结束");
                }
                return invite(r, d, p, ok);
            case "/uim/rtc/receive": {
                int i = r == null || r.getStatus() == BaseDefine.RTCRoomStatus.RTC_ROOM_STATUS_DISMISS ? -1 : find(r, me);
                if (i < 0) {
                    return ImServer.fail("通话已结束");
                }
                r.setUserInfo(i, user(me, 1, d.clientType, r)).setVersion(r.getVersion() + 1);
                change(r, r.getUserInfo(i), RoomChangeReasonType.USER_RSP_RECEIVE, members(r));
                return ok;
            }
            case "/uim/rtc/hangup": {
                int i = r == null || r.getStatus() == BaseDefine.RTCRoomStatus.RTC_ROOM_STATUS_DISMISS ? -1 : find(r, me);
                if (i < 0) {
                    return ok;
                }
                List<String> all = members(r);
                WebRTC.RTCUserInfo leaver = r.getUserInfo(i);
                r.removeUserInfo(i).setVersion(r.getVersion() + 1);
                int joined = 0, pending = 0;
                for (WebRTC.RTCUserInfo u : r.getUserInfoList()) {
                    if (u.getStatus() == 1) {
                        joined++;
                    } else {
                        pending++;
                    }
                }
                change(r, leaver, leaver.getStatus() == 0 ? RoomChangeReasonType.USER_RSP_REFUSE
                        : me.equals(r.getCreateUid()) && joined == 0 ? RoomChangeReasonType.ROOM_CALL_CANCEL : RoomChangeReasonType.USER_RSP_HANGUP, all);
                if (joined == 0 || joined + pending < 2) {
                    r.setStatus(BaseDefine.RTCRoomStatus.RTC_ROOM_STATUS_DISMISS).setVersion(r.getVersion() + 1);
                    change(r, leaver, RoomChangeReasonType.ROOM_DISMISS, all);
                }
                return ok;
            }
            case "/uim/rtc/validateRoomStatus": {
                Map<String, Object> data = new HashMap<>();
                data.put("status", r == null ? BaseDefine.RTCRoomStatus.RTC_ROOM_STATUS_DISMISS_VALUE : r.getStatus().getNumber());
                ok.put("data", data);
                return ok;
            }
            default:
                return null;
        }
    }

    /** Adds the joinUids not yet in the room, rings them and tells everyone in the room. */
    Object invite(WebRTC.RTCRoomInfo.Builder r, ImServer.Dev d, JsonObject p, Map<String, Object> ok) {
        List<String> invited = new ArrayList<>();
        for (String uid : ImServer.list(p, "joinUids")) {
            if (s.users.containsKey(uid) && find(r, uid) < 0) {
                r.addUserInfo(user(uid, 0, 0, r));
                invited.add(uid);
            }
        }
        r.setVersion(r.getVersion() + 1);
        WebRTC.UIMRTCNotifyNewInitiate call = WebRTC.UIMRTCNotifyNewInitiate.newBuilder().setFromUid(d.uid).setRoomInfo(r).build();
        for (String uid : invited) {
            s.push(uid, 1281, call, d, false);
        }
        change(r, r.getUserInfo(find(r, d.uid)), RoomChangeReasonType.USER_REQ_CALL, members(r));
        Map<String, Object> data = new HashMap<>();
        data.put("roomInfo", json(r));
        ok.put("data", data);
        return ok;
    }

    void change(WebRTC.RTCRoomInfo.Builder r, WebRTC.RTCUserInfo opt, RoomChangeReasonType why, List<String> to) {
        WebRTC.UIMRTCNotifyRoomInfoChange c = WebRTC.UIMRTCNotifyRoomInfoChange.newBuilder().setUserOpt(opt)
                .setMRoomChangeReasonType(why).setRoomInfo(r).build();
        for (String uid : to) {
            s.push(uid, 1282, c, null, false);
        }
    }

    static WebRTC.RTCUserInfo user(String uid, int status, int clientType, WebRTC.RTCRoomInfo.Builder r) {
        BaseDefine.ClientType ct = BaseDefine.ClientType.forNumber(clientType);
        return WebRTC.RTCUserInfo.newBuilder().setUid(uid).setStatus(status).setRtcType(r.getDefaultRtcType().getNumber())
                .setClientType(ct == null ? BaseDefine.ClientType.CLIENT_TYPE_NONE : ct).build();
    }

    static int find(WebRTC.RTCRoomInfo.Builder r, String uid) {
        for (int i = 0; i < r.getUserInfoCount(); i++) {
            if (r.getUserInfo(i).getUid().equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    static List<String> members(WebRTC.RTCRoomInfo.Builder r) {
        List<String> l = new ArrayList<>();
        r.getUserInfoList().forEach(u -> l.add(u.getUid()));
        return l;
    }

    /** The room as the client's AVRoomInfo bean reads it. */
    static Map<String, Object> json(WebRTC.RTCRoomInfo.Builder r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomId", r.getRoomId());
        m.put("status", r.getStatus().getNumber());
        m.put("createUid", r.getCreateUid());
        m.put("mountType", r.getMountType());
        m.put("mountId", r.getMountId());
        m.put("holderUid", r.getHolderUid());
        m.put("defaultRtcType", r.getDefaultRtcType().getNumber());
        m.put("version", r.getVersion());
        List<Map<String, Object>> users = new ArrayList<>();
        for (WebRTC.RTCUserInfo u : r.getUserInfoList()) {
            Map<String, Object> um = new LinkedHashMap<>();
            um.put("uid", u.getUid());
            um.put("status", u.getStatus());
            um.put("rtcType", u.getRtcType());
            um.put("clientType", u.getClientType().getNumber());
            users.add(um);
        }
        m.put("userInfo", users);
        return m;
    }
}
