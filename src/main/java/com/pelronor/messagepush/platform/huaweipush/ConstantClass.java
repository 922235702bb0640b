package com.pelronor.messagepush.platform.huaweipush;

public class ConstantClass {
    /**
     * HWPushService hands tokens and messages to HWPush with this in-app broadcast.
     */
    public static final String PUSH_ACTION = "com.pelronor.messagepush.action.HW_PUSH";
    public static final String PUSH_TAG = "HWPush";
}
