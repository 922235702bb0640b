package com.pelronor.uimchat.av;

import android.content.Context;

/**
 * Host app storage for login data handed over by the IM client.
 */
public interface ITokenHandler {
    void put(Context context, String key, String value);
}
