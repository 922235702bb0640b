/*
 * Holds the app's server addresses, media folders and fixed URLs as statics. When the class loads,
 * the default hosts and ports build msgUrl, oaUrl, fileUrl and thumbailUrl in declaration order.
 * Either initAddress overload then overwrites the host and port fields and rebuilds msgUrl,
 * fileHost, fileUrl, fileServerUrl and thumbailUrl from them. Neither overload touches the final
 * URL constants or MSG_HTTP_URL. The six folder getters return paths fetched from FileUtils.getDir
 * at class load, and fetch again while the stored path is empty.
 */
package com.pelronor.uimchat.constant;

import android.text.TextUtils;

import com.pelronor.uimchat.utils.FileUtils;

/**
 * Server addresses are mutable statics: UIMClient.init sets socketUrl, fileServerUrl, thumbailUrl,
 * MSG_HTTP_URL and oaUrl. Every final URL below is fixed from the defaults when the class loads.
 */
public class Config {
    public static String protocol = "http://";
    public static String msgHost = "203.0.113.10";
    public static String msgPort = "8087";
    public static String filePort = "8089";
    public static String oaPort = "8088";
    /**
     * Copies msgHost at this point in class initialisation, so later changes to msgHost do not
     * carry over unless an initAddress overload sets oaHost again.
     */
    public static String oaHost = msgHost;
    public static String oaUrl = protocol + oaHost + ":" + oaPort + "/oa";
    public static String msgUrl = protocol + msgHost + ":" + msgPort;
    public static String fileHost = msgHost;
    public static String fileUrl = protocol + fileHost + ":" + filePort;
    public static final int VOICE_TYPE = 1;
    public static final int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 60;
    public static final int VIDEO_TYPE = 2;
    public static String fileServerUrl = "http://203.0.113.20:8000";
    /**
     * Built from the default fileServerUrl. Both initAddress overloads replace fileServerUrl with
     * fileUrl and rebuild this prefix, which ends in "path=" so a file path can be appended.
     */
    public static String thumbailUrl = fileServerUrl + "/file/thumbnail?path=";
    public static final String oaServerUrl =protocol+ oaHost + ":" +oaPort+  "/oa";
    public static final String mUpdateUrl = oaServerUrl + "/packInfo/update";
    /**
     * Resolved once when the class loads; the matching getter retries FileUtils.getDir if this
     * came back null or empty.
     */
    private static String AUDIO_SAVE_DIR = FileUtils.getDir("audio");
    private static String VIDEO_SAVE_DIR = FileUtils.getDir("video");
    private static String PHOTO_SAVE_DIR = FileUtils.getDir("photo");
    private static String HEADER_SAVE_DIR = FileUtils.getDir("header");
    private static String File_SAVE_DIR = FileUtils.getDir("file");
    private static String Cache_SAVE_DIR = FileUtils.getDir("cache");
    public static final String FILE_UPLOAD_URL = oaUrl + "/oa/oaFile/updateBusiFile";
    public static String socketUrl = "http://203.0.113.20:8002";
    public static final String loginPhoneUrl = msgUrl + "/msgServer/author/smsauth/sendAuthMessage";
    public static final String reCallUrl = msgUrl + "/uim/msg/recallChatMsg";
    /**
     * initAddress leaves it on the default oaUrl; UIMClient.init sets it.
     */
    public static String MSG_HTTP_URL = oaUrl;
    public static void initAddress(String protocol, String msgHost, String msgPort, String filePort, String oaPort, String oaHost, String oaUrl) {
        Config.protocol = protocol;
        Config.msgHost = msgHost;
        Config.msgPort = msgPort;
        Config.filePort=filePort;
        Config.oaPort = oaPort;
        Config.oaHost = oaHost;
        Config.oaUrl = oaUrl;
        Config.msgUrl = protocol + Config.msgHost + ":" + Config.msgPort;
        Config.fileHost=Config.msgHost;
        Config.fileUrl =protocol+ Config.fileHost + ":" + Config.filePort;
        Config.fileServerUrl=fileUrl;
        Config.thumbailUrl = fileServerUrl + "/file/thumbnail?path=";
    }
    /**
     * Picks one of three preset host and port sets by index 0, 1 or 2 and keeps the current
     * protocol. Case 0 ends oaUrl in "/oa"; cases 1 and 2 end it in "/uim". Any other value
     * changes no host or port but still rebuilds the derived URLs below from the current fields.
     */
    public static void initAddress(int version) {
        switch (version) {
            case 0:
                Config.msgHost = "203.0.113.10";
                Config.msgPort = "8087";
                Config.filePort = "8089";
                Config.oaPort = "8088";
                Config.oaHost =Config.msgHost;
                Config.oaUrl =Config.protocol + Config.oaHost + ":" + Config.oaPort+"/oa";
                break;
            case 1:
                Config.msgHost = "im.service.example";
                Config.msgPort = "9530";
                Config.filePort = "9531";
                Config.oaPort = "9529";
                Config.oaHost =Config.msgHost;
                Config.oaUrl =Config.protocol + Config.oaHost + ":" + Config.oaPort+"/uim";
                break;
            case 2:
                Config.msgHost = "192.168.74.117";
                Config.msgPort = "8087";
                Config.filePort = "8003";
                Config.oaPort = "8080";
                Config.oaHost =Config.msgHost;
                Config.oaUrl =Config.protocol + Config.oaHost + ":" + Config.oaPort+"/uim";
                break;
        }
        Config.msgUrl = Config.protocol + Config.msgHost + ":" + Config.msgPort;
        Config.fileHost=Config.msgHost;
        Config.fileUrl =Config.protocol+ Config.fileHost + ":" + Config.filePort;
        Config.fileServerUrl=fileUrl;
        Config.thumbailUrl = fileServerUrl + "/file/thumbnail?path=";
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so a failed lookup at class load is repeated on
     * each call until getDir returns a non-empty path. The other five getters follow the same
     * pattern.
     */
    public static String getAudioSaveDir() {
        if (TextUtils.isEmpty(AUDIO_SAVE_DIR)) {
            AUDIO_SAVE_DIR = FileUtils.getDir("audio");
        }
        return AUDIO_SAVE_DIR;
    }

    public static String getVideoSaveDir() {
        if (TextUtils.isEmpty(VIDEO_SAVE_DIR)) {
            VIDEO_SAVE_DIR = FileUtils.getDir("video");
        }
        return VIDEO_SAVE_DIR;
    }

    public static String getPhotoSaveDir() {
        if (TextUtils.isEmpty(PHOTO_SAVE_DIR)) {
            PHOTO_SAVE_DIR = FileUtils.getDir("photo");
        }
        return PHOTO_SAVE_DIR;
    }
    public static String getHeaderSaveDir() {
        if (TextUtils.isEmpty(HEADER_SAVE_DIR)) {
            HEADER_SAVE_DIR = FileUtils.getDir("header");
        }
        return HEADER_SAVE_DIR;
    }
    public static String getFileSaveDir() {
        if (TextUtils.isEmpty(File_SAVE_DIR)) {
            File_SAVE_DIR = FileUtils.getDir("file");
        }
        return File_SAVE_DIR;
    }
    public static String getCacheSaveDir() {
        if (TextUtils.isEmpty(Cache_SAVE_DIR)) {
            Cache_SAVE_DIR = FileUtils.getDir("cache");
        }
        return Cache_SAVE_DIR;
    }
}
