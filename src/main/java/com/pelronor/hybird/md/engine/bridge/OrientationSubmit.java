package com.pelronor.hybird.md.engine.bridge;

/**
 * Implemented by a host that turns its screen to the given orientation.
 */
public interface OrientationSubmit {

    void submit(int orientation);
}
