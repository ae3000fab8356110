/*
 * Shows a heads-up reminder notification when started with a SubscribeInfo under the "data" extra;
 * a start without that extra only logs. Binding is refused by returning null. The start mode asks
 * the system to deliver the intent again if the process is killed.
 */
package com.zalvidor.mangoage.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.libs.headsUp.HeadsUpNotification;
import com.zalvidor.mangoage.libs.headsUp.NotificationBuilder;
import com.zalvidor.mangoage.libs.headsUp.NotificationCenter;
import com.zalvidor.mangoage.util.Logger;

public class SubscribeService extends Service {

    private String tag = "SubscribeService";

    /**
     * The info argument is not read: every reminder has the same fixed title and text, and all
     * reminders are shown under id 1.
     */
    public void showSubscribeNotification(Context ctx, SubscribeInfo info) {
        Intent intent = new Intent(ctx, MainActivityNew2.class);
        // SINGLE_TOP together with CLEAR_TOP brings an existing main activity forward and clears
        // the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders. The
        // same intent serves as the content, full-screen and action target.
        PendingIntent pi = PendingIntent.getActivity(ctx, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCenter notificationCenter = NotificationCenter.getInstance(ctx.getApplicationContext());

        NotificationBuilder builder = new NotificationBuilder(ctx.getApplicationContext());
        builder
                .setContentTitle("提醒")
                .setPriority(5)
                .setSmallIcon(R.drawable.icon)
                .setContentText("你有新的预约提醒")
                .setContentIntent(pi)
                .setFullScreenIntent(pi, false)
                .setAutoCancel(true)
                .addAction(R.drawable.icon, "查看", pi);

        HeadsUpNotification heads = builder.build();
        heads.setSticky(true);
        notificationCenter.show(1, heads);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Logger.error(tag, "onCreate()");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.error(tag, "onStartCommand()");
        if (intent != null) {
            SubscribeInfo info = (SubscribeInfo) intent.getSerializableExtra("data");
            if (info != null) {
                showSubscribeNotification(this, info);
            }
        }
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }
}
