/*
 * Runs on the service Timer's background thread at each period, so syncSaohuo executes off the
 * main thread.
 */
package com.zalvidor.mangoage.service.saohuo;

import com.zalvidor.mangoage.util.Logger;

import java.util.TimerTask;

class SyncTimerTask extends TimerTask {

    final TimeCountDownService service;

    SyncTimerTask(TimeCountDownService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger.error("jdoe", "loopSynchroSaohuo");
        service.syncSaohuo();
    }
}
