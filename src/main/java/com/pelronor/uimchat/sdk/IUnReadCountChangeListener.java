/*
 * Callback whose single method receives the new unread count as an int.
 */
package com.pelronor.uimchat.sdk;

public interface IUnReadCountChangeListener {
    void onUnReadCountChanget(int imCount);
}
