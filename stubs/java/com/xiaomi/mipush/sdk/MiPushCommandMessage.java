package com.xiaomi.mipush.sdk;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in of the MiPush SDK's MiPushCommandMessage: a command's result.
 */
public class MiPushCommandMessage {

    private final String command;
    private final List<String> arguments;
    private final long resultCode;
    private final String reason;

    MiPushCommandMessage(String command, String argument, long resultCode, String reason) {
        this.command = command;
        this.arguments = argument != null ? Collections.singletonList(argument) : null;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return arguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
