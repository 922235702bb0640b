package com.pelronor.avchat;

import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.service.protobuf.Login;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The other side of a call: a second user of the IM server stand-in, driven over its HTTP API
 * (the app's IM client is a singleton, logged in as u1).
 */
class OtherUser {
    private final String token;

    OtherUser(String uid) throws IOException {
        Login.UIMLoginReq req = Login.UIMLoginReq.newBuilder().setUid(uid).setPassword("123456").setDeviceId("pc-" + uid).build();
        token = Login.UIMLoginRsp.parseFrom(post("/uim/uimLogin", "application/x-protobuf", req.toByteArray())).getToken();
    }

    /** Calls uid (type 1 audio, 2 video) in a single session and returns the room id. */
    String call(String uid, int type) throws IOException {
        String room = json("getRoomId", "{}");
        json("initiateRTC", "{\"roomId\":\"" + room + "\",\"type\":" + type + ",\"mountType\":1,\"mountId\":\"" + uid + "\",\"joinUids\":[\"" + uid + "\"]}");
        return room;
    }

    /** A room request (receive, hangup, validateRoomStatus); returns the reply. */
    String rtc(String path, String roomId) throws IOException {
        return json(path, "{\"roomId\":\"" + roomId + "\"}");
    }

    /** Whether the server says the room was dismissed. */
    boolean ended(String roomId) throws IOException {
        return rtc("validateRoomStatus", roomId).contains("\"status\":2");
    }

    private String json(String path, String body) throws IOException {
        return new String(post("/uim/rtc/" + path, "application/json", body.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    private byte[] post(String path, String type, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Config.MSG_HTTP_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (token != null) {
            c.setRequestProperty("uim-token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
