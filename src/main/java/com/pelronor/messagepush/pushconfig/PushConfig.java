/*
 * Collects which vendor pushes to register and the keys each one needs, built through the nested
 * Builder. Every enable call appends its PushType to the enabled list and stores its keys on the
 * one config the builder owns. build returns that same object, so enable calls made after build
 * still change it. The Huawei and vivo enables take a flag and do nothing when it is false, while
 * the Xiaomi and OPPO enables always add their type.
 */
package com.pelronor.messagepush.pushconfig;

import com.pelronor.messagepush.entity.PushType;

import java.util.ArrayList;
import java.util.List;

/**
 * The vendor pushes to register and their keys. Huawei needs only its app id.
 */
public class PushConfig {

    /**
     * The list keeps call order. Enabling the same push twice lists its type twice, and the later
     * keys replace the earlier ones.
     */
    private final List<PushType> enabledPushTypes = new ArrayList<>();
    private String hwAppId;
    private String miAppId;
    private String miAppKey;
    private String vivoAppId;
    private String vivoAppKey;
    private String vivoAppSecret;
    private String oppoAppKey;
    private String oppoAppSecret;

    public List<PushType> getEnabledPushTypes() {
        return enabledPushTypes;
    }

    public String getHwAppId() {
        return hwAppId;
    }

    public String getMiAppId() {
        return miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public String getVivoAppKey() {
        return vivoAppKey;
    }

    public String getVivoAppSecret() {
        return vivoAppSecret;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    public static class Builder {
        private final PushConfig config = new PushConfig();

        /**
         * appKey is accepted but not stored; only the Huawei app id is kept.
         */
        public Builder enableHWPush(boolean enable, String appId, String appKey) {
            if (enable) {
                config.enabledPushTypes.add(PushType.HUAWEI);
                config.hwAppId = appId;
            }
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            config.enabledPushTypes.add(PushType.XIAOMI);
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        /**
         * With enable false, no type is added and the vivo fields stay null, so their getters
         * return null.
         */
        public Builder enableVivoPush(boolean enable, String appId, String appKey, String appSecret) {
            if (enable) {
                config.enabledPushTypes.add(PushType.VIVO);
                config.vivoAppId = appId;
                config.vivoAppKey = appKey;
                config.vivoAppSecret = appSecret;
            }
            return this;
        }

        /**
         * Each call adds OPPO to the list again, even when it is already there.
         */
        public Builder enableOppoPush(String appKey, String appSecret) {
            config.enabledPushTypes.add(PushType.OPPO);
            config.oppoAppKey = appKey;
            config.oppoAppSecret = appSecret;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
