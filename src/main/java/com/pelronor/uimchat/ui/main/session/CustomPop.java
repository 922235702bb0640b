package com.pelronor.uimchat.ui.main.session;

/**
 * Holds the host's "+" menu that replaces the built-in bubble menu.
 */
public class CustomPop {

    private final IPopWindow popWindow;

    public CustomPop(IPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    public IPopWindow getInstance() {
        return popWindow;
    }
}
