package com.pelronor.uimchat.ui.main.session;

/**
 * What the host sets for the recent list: its "+" menu (null keeps the built-in one).
 */
public class RecentMsgBridge {
    public static CustomPop customPop;
}
