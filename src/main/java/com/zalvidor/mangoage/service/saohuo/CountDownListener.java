package com.zalvidor.mangoage.service.saohuo;

/**
 * The location argument receives the percent elapsed, from 0 up to under 100.
 */
public interface CountDownListener {

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    void onTick(long millisUntilFinished, int location);

    /**
     * Callback fired when the time is up.
     */
    void onFinish();
}
