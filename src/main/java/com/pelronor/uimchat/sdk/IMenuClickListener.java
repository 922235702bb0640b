/*
 * Click callback whose single method receives the Session object for the click.
 */
package com.pelronor.uimchat.sdk;

import com.pelronor.uimchat.service.model.Session;

public interface IMenuClickListener {
    void onClick(Session session);
}
