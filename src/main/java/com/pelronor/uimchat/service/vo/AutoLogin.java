/*
 * Mutable bean of saved credentials, tokens and login switches; every setter stores its value as
 * given, with no checks.
 */
package com.pelronor.uimchat.service.vo;

/**
 * Saved login data (stored as JSON by SPStorage).
 */
public class AutoLogin {

    private String userName;
    /**
     * Holds exactly the string passed to setPw; nothing in this class transforms it.
     */
    private String pw;
    private String phoneNum;
    private String token;
    private String tokenName;
    private String bTokenKey;
    private String bTokenValue;
    /**
     * All four flags start false, so a new object means no auto login, no remembered password, no
     * meeting jump and no fingerprint until set.
     */
    private boolean autoLogin;
    private boolean rememberPass;
    private boolean jumpMeeting;
    private boolean openFinger;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    /**
     * The setter keeps the field's lower-case b in its name.
     */
    public void setbTokenKey(String bTokenKey) {
        this.bTokenKey = bTokenKey;
    }

    public void setbTokenValue(String bTokenValue) {
        this.bTokenValue = bTokenValue;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRememberPass(boolean rememberPass) {
        this.rememberPass = rememberPass;
    }

    public boolean isJumpMeeting() {
        return jumpMeeting;
    }

    public void setJumpMeeting(boolean jumpMeeting) {
        this.jumpMeeting = jumpMeeting;
    }

    public boolean isOpenFinger() {
        return openFinger;
    }

    public void setOpenFinger(boolean openFinger) {
        this.openFinger = openFinger;
    }
}
