package com.pelronor.messagepush.entity;

/**
 * The vendor pushes. The name keys the registered pushes and is sent to the server as pushModel.
 */
public enum PushType {
    HUAWEI("huawei"), XIAOMI("xiaomi"), VIVO("vivo"), OPPO("oppo");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
