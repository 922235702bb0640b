package com.pelronor.hybird.messagePush;

/**
 * The vendor push keys the page gives to initPush.
 */
public class MDPushParams {

    public Keys haWei;
    public Keys xiaoMi;
    public Keys viVo;
    public Keys oppo;

    public static class Keys {
        public String appId;
        public String appKey;
        public String appSecret;
    }
}
