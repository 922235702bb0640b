package com.pelronor.uimcore.binding.command;

/**
 * A bound action taking the view's value.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
