package com.pelronor.uimcore.utils.throwable;

/**
 * Signals that a lookup found no value (e.g. a cache miss), so a chain can fall back.
 */
public class EmptyValueThrowable extends Throwable {

    public EmptyValueThrowable() {
        super("empty value");
    }

    public static EmptyValueThrowable empty() {
        return new EmptyValueThrowable();
    }
}
