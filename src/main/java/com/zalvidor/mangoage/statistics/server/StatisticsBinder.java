/*
 * Binder given to bound clients; each method forwards to the service's StatisticsThread, which
 * queues the work on its own handler thread.
 */
package com.zalvidor.mangoage.statistics.server;

import android.os.Binder;
import android.os.Bundle;

public class StatisticsBinder extends Binder {

    final RemoteService service;

    public StatisticsBinder(RemoteService service) {
        this.service = service;
    }

    public  void requestUpload(){
        service.worker.requestUpload();
    }

    public void saveLog(String action, String value)
    {
        // The keys "action" and "value" must match what StatisticsThread.handleMessage reads back.
        Bundle b =  new Bundle();
        b.putString("action",action);
        b.putString("value",value);
        service.worker.insertLog(b);

    }




}
