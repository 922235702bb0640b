package com.pelronor.uimchat.callback;

import android.content.Context;

import com.pelronor.uimchat.service.model.OOGE;

/**
 * Host app hooks for links out of the IM client (UIMClient.callback).
 */
public interface UIMCallback {
    void luanchOutSideUrl(Context context, String url, String title);

    void luanchModue(Context context, OOGE ooge, String router, String query, boolean isNewTask);
}
