package com.pelronor.avchat.Info;

import java.io.Serializable;

/**
 * A member of a call as the call screens show it. Serializable, so the being-called Intent carries it.
 */
public class UserModel implements Serializable {
    public String userId;
    public String userName;
}
