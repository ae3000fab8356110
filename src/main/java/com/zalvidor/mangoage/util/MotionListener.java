/*
 * Callbacks MotionDetector uses to report that movement has started and, after its timeout,
 * stopped.
 */
package com.zalvidor.mangoage.util;

public interface MotionListener {
    void onMove();

    void onStill();
}
