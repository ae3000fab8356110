/*
 * Callback that ShakeDetector calls each time a sample crosses its shake threshold.
 */
package com.zalvidor.mangoage.util;

public interface ShakeListener {
    void onShake();
}
