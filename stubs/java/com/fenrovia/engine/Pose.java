package com.fenrovia.engine;

/**
 * Stand-in of the SAILS engine's pose: a planar position and a heading angle in degrees.
 */
class Pose {
    double x;
    double y;
    double angle;
}
