/*
 * Receives the statistics binder and publishes it in StatisticsManager.service, replays the events
 * queued before binding, and then empties the queue. On disconnect it sets the binder back to
 * null, so saveEvent falls back to queuing.
 */
package com.zalvidor.mangoage.statistics;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.statistics.model.CacheEvent;
import com.zalvidor.mangoage.statistics.model.EventType;
import com.zalvidor.mangoage.statistics.server.StatisticsBinder;

final class StatisticsServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {

        // The cast requires the service's onBind to return a StatisticsBinder.
        StatisticsManager.service = (StatisticsBinder) binder;
        Logger.log("bind ===>>> ", "onServiceConnected");

        // 发送绑定前缓存的事件
        try {
            for (CacheEvent cacheEvent : StatisticsManager.pendingEvents) {
                if (EventType.SAVELOG == cacheEvent.eventType) {
                    StatisticsManager.service.saveLog(cacheEvent.key,
                            cacheEvent.value);
                } else if (EventType.UPLOAD_LOG == cacheEvent.eventType) {
                    StatisticsManager.service.requestUpload();
                }
            }
            // The list is cleared only after every queued event was sent; if one throws, the list
            // stays as it is.
            StatisticsManager.pendingEvents.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName compoentName) {
        StatisticsManager.service = null;
    }
}
