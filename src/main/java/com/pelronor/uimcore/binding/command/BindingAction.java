package com.pelronor.uimcore.binding.command;

/**
 * A bound action without argument.
 */
public interface BindingAction {
    void call();
}
