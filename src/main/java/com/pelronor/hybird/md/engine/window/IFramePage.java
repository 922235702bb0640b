package com.pelronor.hybird.md.engine.window;

/**
 * A page of a single frame.
 */
public interface IFramePage {
}
