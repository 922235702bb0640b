package com.fenrovia.engine;

/**
 * Stand-in of a SAILS direction sensor: a bearing line from its origin pose, with an angle offset and
 * a confidence in percent.
 */
class Sensor {
    Pose origin = new Pose();
    double angleOffset;
    double confidence;
}
