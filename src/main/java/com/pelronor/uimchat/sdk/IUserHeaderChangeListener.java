/*
 * Callback for a head-image change: the new image string, a cancel, or an error text.
 */
package com.pelronor.uimchat.sdk;

public interface IUserHeaderChangeListener {
    void onHeaderChange(String headImage);

    void onCannel();

    void onError(String error);
}
