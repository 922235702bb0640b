/*
 * Callback interface whose single method signals a logout to the implementer.
 */
package com.pelronor.uimchat.sdk;

public interface ILogoutListener {
    void logout();
}
