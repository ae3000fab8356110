/*
 * Requests home info with the service as callback, then posts itself again on the service handler
 * every 7200000 ms (two hours), until the service removes it.
 */
package com.zalvidor.mangoage.service.saohuo;

import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.Logger;

class RefreshRunnable implements Runnable {

    final TimeCountDownService service;

    RefreshRunnable(TimeCountDownService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger.error("jdoe", "loopRequestHomeInfo");
        ApiClient.getInstance(service).fetchHomeInfo("", service);
        service.handler.postDelayed(this, 7200000L);
    }
}
