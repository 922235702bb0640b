/*
 * Finishes every open SessionActivity through ActivityUtils, without the caller needing a
 * reference to it.
 */
package com.pelronor.uimchat.utils;

import com.pelronor.uimchat.ui.session.SessionActivity;

/**
 * Closes screens from outside them.
 */
public class ActivityJump {

    public static void closeSessionActivity() {
        ActivityUtils.finishActivity(SessionActivity.class);
    }
}
