/*
 * A Runnable whose every run calls tick on the CountdownChronometer it was built with, so one tick
 * can be queued as a task.
 */
package com.zalvidor.mangoage.view;

/**
 * One second of CountdownChronometer's countdown.
 */
class CountdownTickRunnable implements Runnable {
    final CountdownChronometer chronometer;

    CountdownTickRunnable(CountdownChronometer chronometer) {
        this.chronometer = chronometer;
    }

    @Override
    public void run() {
        chronometer.tick();
    }
}
