/*
 * Android Service that hosts the statistics worker: onCreate obtains the shared StatisticsThread,
 * and clients binding to it receive a StatisticsBinder that forwards their calls to that worker.
 * The binder is built at field initialisation but reads worker only when a call arrives.
 */
package com.zalvidor.mangoage.statistics.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalvidor.mangoage.util.Logger;

public class RemoteService extends Service
{
    private StatisticsBinder binder = new StatisticsBinder(this);
    StatisticsThread worker;


    @Override
    public IBinder onBind(Intent intent)
    {
        Logger.debug("RemoteService onBind ==>>","onBind");
        return binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        worker = StatisticsThread.getInstance(this);

    }

    @Override
    public void onRebind(Intent intent)
    {
        Logger.debug("RemoteService onRebind ==>>","onRebind");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT asks the system to recreate the service after it is killed and
        // deliver the last start intent again.
        return Service.START_REDELIVER_INTENT;
    }
}
