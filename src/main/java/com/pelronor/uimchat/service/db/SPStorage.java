/*
 * Persists login-related values in SharedPreferences through SPUtils, except the login info
 * string, which goes to the registered ITokenHandler. The login request protobuf is stored
 * Base64-encoded under its own key. User name, password, phone, tokens and flags share one
 * Gson-serialised AutoLogin blob. Each setter for that blob reads the current object, changes its
 * own fields and writes the whole object back, so the other fields are kept. The login type is
 * stored as a separate int.
 */
package com.pelronor.uimchat.service.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.av.ITokenHandler;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.vo.AutoLogin;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.SPUtils;

/**
 * 用来存储sp
 */

public class SPStorage {
    /**
     * Created once by getInstance; no other instance state exists.
     */
    static SPStorage instance;
    /**
     * Preference key for the Base64 login request.
     */
    private static final String loginInfoWhat = "loginInfoWhat";
    /**
     * Preference key for the single JSON AutoLogin blob used by the getters and setters below.
     */
    private static final String autoLoginDataWhtat = "autoLoginDataWhtat";
    /**
     * Key handed to ITokenHandler rather than to SPUtils.
     */
    private static final String loginInfo = "_LOGIN_INFO_";
    /**
     * Double-checked creation: the null test is repeated under the class lock so racing threads
     * don't build two instances.
     */
    public static SPStorage getInstance() {
        if (instance == null) {
            synchronized (SPStorage.class) {
                if (instance == null) {
                    instance = new SPStorage();
                }
            }
        }
        return instance;
    }

    public void saveLongiReq(Login.UIMLoginReq req) {
        // NO_WRAP keeps the Base64 on one line; getLonginReq decodes with the same flag.
        String reqSrt = Base64.encodeToString(req.toByteArray(), Base64.NO_WRAP);
        SPUtils.getInstance().put(loginInfoWhat, reqSrt);
    }

    /**
     * Without a registered ITokenHandler the data is not stored anywhere.
     */
    public void saveLoginInfo(Context context, String data) {
        ITokenHandler iTokenHandler = UIMClient.getiTokenHandler();
        if (iTokenHandler!=null){
            iTokenHandler.put(context,loginInfo,data);
        }
    }

    /**
     * Returns null when the stored text is not valid Base64 (IllegalArgumentException) or not a
     * valid UIMLoginReq (InvalidProtocolBufferException); both are logged.
     */
    public Login.UIMLoginReq getLonginReq() {
        String reqStr = SPUtils.getInstance().getString(loginInfoWhat);
        try {
            return Login.UIMLoginReq.parseFrom(Base64.decode(reqStr, Base64.NO_WRAP));
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            KLog.e(e);
        }
        return null;
    }

    /**
     * Read-modify-write of the shared blob: only the user name changes, and the other stored
     * fields are written back unchanged.
     */
    public void saveUserName(String data) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) autoLogin = new AutoLogin();
        autoLogin.setUserName(data);
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }

    public String getUserName() {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) return "";
        return autoLogin.getUserName();
    }
    public void savePwd(String data) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) autoLogin = new AutoLogin();
        autoLogin.setPw(data);
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }
    public String getPwd() {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) return "";
        return autoLogin.getPw();
    }
    public void savePhoneNum(String data) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) autoLogin = new AutoLogin();
        autoLogin.setPhoneNum(data);
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }

    public String getPhoneNum() {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) return "";
        return autoLogin.getPhoneNum();
    }

    public void saveIsMeeting(boolean data) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) autoLogin = new AutoLogin();
        autoLogin.setJumpMeeting(data);
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }

    public boolean getIsOpenFinger() {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) return false;
        return autoLogin.isOpenFinger();
    }

    public void saveIsOpenFinger(boolean data) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) autoLogin = new AutoLogin();
        autoLogin.setOpenFinger(data);
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }

    public boolean getIsMeeting() {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) return false;
        return autoLogin.isJumpMeeting();
    }

    /**
     * Token and token name are written together in one save.
     */
    public void saveIMToken(String tokenName,String token) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) autoLogin = new AutoLogin();
        autoLogin.setToken(token);
        autoLogin.setTokenName(tokenName);
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }

    public void saveBToken(String bTokenKey,String bTokenValue) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) autoLogin = new AutoLogin();
        autoLogin.setbTokenValue(bTokenValue);
        autoLogin.setbTokenKey(bTokenKey);
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }

    public String getLoginToken( ) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) return "";
        return autoLogin.getToken();
    }

    public String getTokenName( ) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) return "";
        return autoLogin.getTokenName();
    }
    public void saveIsAutoLogin(boolean data) {
        AutoLogin autoLogin = getAutoLogin();
        if (autoLogin == null) autoLogin = new AutoLogin();
        autoLogin.setAutoLogin(data);
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }

    /**
     * Replaces the whole stored blob, so any field not set on the given object is lost.
     */
    public void saveAutoLogin(AutoLogin autoLogin) {
        SPUtils.getInstance().put(autoLoginDataWhtat, toJson(autoLogin));
    }

    /**
     * Never returns null: a missing or empty entry, or JSON that Gson reads as null, yields a
     * fresh AutoLogin. Malformed JSON makes Gson throw, and the exception reaches every caller of
     * the getters and setters.
     */
    public AutoLogin getAutoLogin() {
        String autoLoginData = SPUtils.getInstance().getString(autoLoginDataWhtat);
        if (!TextUtils.isEmpty(autoLoginData)) {
            AutoLogin autoLogin = fromJson(autoLoginData, AutoLogin.class);
            if (autoLogin == null) autoLogin = new AutoLogin();
            return autoLogin;
        }
        return new AutoLogin();
    }

    /**
     * A new Gson per call; the default Gson leaves null fields out of the JSON.
     */
    private static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    private static <T> T fromJson(String json, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(json, cls);
    }

    /**
     * 设置当前登录类型
     *
     * @param loginType 登录方式
     */
    public void saveLoginType(int loginType) {
        SPUtils.getInstance().put("loginType", loginType);
    }

    /**
     * 获取保存的登录类型
     *
     * @return 登录方式，未保存时为1
     */
    public int getLoginType() {
        // Returns 1 until saveLoginType has stored a value.
        return SPUtils.getInstance().getInt("loginType", 1);
    }
}
