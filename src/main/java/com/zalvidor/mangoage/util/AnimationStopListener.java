package com.zalvidor.mangoage.util;

/**
 * Called on the Handler's thread once the frame chain ends.
 */
public interface AnimationStopListener {
    /**
     * Called when animation has stopped.
     */
    public void onFramesStopped();
}
