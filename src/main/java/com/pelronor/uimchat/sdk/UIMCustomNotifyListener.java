/*
 * Callback whose single method receives a CustomNotify object per call.
 */
package com.pelronor.uimchat.sdk;

import com.pelronor.uimchat.service.vo.CustomNotify;

public interface UIMCustomNotifyListener {
    void onReciveCustomNotify(CustomNotify notify);
}
