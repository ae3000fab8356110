/*
 * Schedules and cancels wake-up alarms that start SubscribeService for a subscription at its begin
 * show time. Each alarm's PendingIntent uses the subscription id as its request code. Scheduling
 * the same id again therefore reuses that intent, and cancel finds it by the same id and target.
 * The class is a lazily created singleton that holds system services taken from the application
 * context.
 */
package com.zalvidor.mangoage.app;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.service.SubscribeService;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.Logger;

import java.util.List;

public class SubscribeReminder {

    private NotificationManager notificationManager;
    private AlarmManager alarmManager;
    private Context context;
    private LocalDataManager localDataManager;
    private final long dayMillis = 24 * 60 * 60 * 1000L;
    private static SubscribeReminder instance;

    private SubscribeReminder(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        localDataManager = LocalDataManager.getInstance(context);

    }

    public synchronized static SubscribeReminder getInstance(Context context) {
        if (instance == null) {
            instance = new SubscribeReminder(context);

        }
        return instance;
    }

    /**
     * Only subscriptions whose begin time is still ahead get an alarm; subscriptions that have
     * already started are not scheduled.
     */
    public void scheduleReminder(Context context, SubscribeInfo subscribeInfo) {
        Intent intent = new Intent(context.getApplicationContext(), SubscribeService.class);
        intent.putExtra("data", subscribeInfo);
        // With FLAG_UPDATE_CURRENT, a pending intent already matching this id and service has its
        // extras replaced by this subscription's data.
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), subscribeInfo.getId(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long starTime = CommonUtils.secondsToMillis(subscribeInfo.getBeginShowTime());
        long endTime = CommonUtils.secondsToMillis(subscribeInfo.getEndShowTime());
        long systemTime = CommonUtils.toServerTime(System.currentTimeMillis());
        if (systemTime < starTime) {
            // The wall-clock distance to the start is added to elapsedRealtime because
            // ELAPSED_REALTIME_WAKEUP counts from boot. For example, a start 60,000 ms away fires
            // when elapsed time reaches now plus 60,000.
            long time = starTime - systemTime;
            long triggerAtTime = SystemClock.elapsedRealtime() + time;
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
            Logger.error("dev", "time ==== " + time + ", triggerAtTime ===== " + triggerAtTime
                    + ", systemTime ==== " + systemTime + ", starTime === " + starTime);

        }

    }

    /**
     * Only subscriptions marked on are passed to scheduleReminder.
     */
    public void scheduleAll(Context context, List<SubscribeInfo> subscribeInfos) {
        for (SubscribeInfo subscribeInfo:subscribeInfos){
            if (subscribeInfo.isOn()){
                scheduleReminder(context,subscribeInfo);
            }
        }

    }

    /**
     * The pending intent is rebuilt with the same id and target service so AlarmManager matches
     * and cancels the alarm set by scheduleReminder; the extras play no part in that match.
     */
    public void cancelReminder(Context context, SubscribeInfo subscribeInfo) {
        Intent intent = new Intent(context.getApplicationContext(), SubscribeService.class);
        intent.putExtra("data", subscribeInfo);
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), subscribeInfo.getId(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

}
