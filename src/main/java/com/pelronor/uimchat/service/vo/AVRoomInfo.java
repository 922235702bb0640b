/*
 * Getter and setter bean for a call room and its members, the form the JSON replies are mapped
 * into. No method checks or converts a value.
 */
package com.pelronor.uimchat.service.vo;

import java.util.List;

/**
 * A call room as the RTC HTTP replies give it (JSON, the fields of WebRTC.RTCRoomInfo).
 */
public class AVRoomInfo {

    private String roomId;
    /**
     * int fields start at 0 until set, so an unset status reads the same as a status of 0.
     */
    private int status;
    private String createUid;
    private int mountType;
    private String mountId;
    private String holderUid;
    private int defaultRtcType;
    private long version;
    /**
     * Stays null until setUserInfo runs.
     */
    private List<UserInfo> userInfo;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public int getMountType() {
        return mountType;
    }

    public void setMountType(int mountType) {
        this.mountType = mountType;
    }

    public String getMountId() {
        return mountId;
    }

    public void setMountId(String mountId) {
        this.mountId = mountId;
    }

    public String getHolderUid() {
        return holderUid;
    }

    public void setHolderUid(String holderUid) {
        this.holderUid = holderUid;
    }

    public int getDefaultRtcType() {
        return defaultRtcType;
    }

    public void setDefaultRtcType(int defaultRtcType) {
        this.defaultRtcType = defaultRtcType;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<UserInfo> getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getUserInfo.
     */
    public void setUserInfo(List<UserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One member of the room: uid names the user, while status, rtcType and clientType are kept as
     * raw ints that default to 0.
     */
    public static class UserInfo {

        private String uid;
        private int status;
        private int rtcType;
        private int clientType;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRtcType() {
            return rtcType;
        }

        public void setRtcType(int rtcType) {
            this.rtcType = rtcType;
        }

        public int getClientType() {
            return clientType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }
    }
}
