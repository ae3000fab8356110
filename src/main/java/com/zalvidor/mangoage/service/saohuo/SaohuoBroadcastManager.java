/*
 * Carries shopping status from the countdown service to the UI through the broadcast action
 * "action_intent_saohuo". broadcastStatus sends a status as the "shoppingStatus" extra, and an
 * instance registers a StatusReceiver for that action and holds a listener for it. refreshHomeInfo
 * starts the service, and its onStartCommand works out the status again.
 */
package com.zalvidor.mangoage.service.saohuo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalvidor.mangoage.util.Logger;

public class SaohuoBroadcastManager {

    private Context context;
    private StatusReceiver statusReceiver;
    private IntentFilter statusFilter;
    ShoppingStatusListener statusListener;

    public SaohuoBroadcastManager(Context context) {
        this.context = context;
        statusFilter = new IntentFilter("action_intent_saohuo");
        statusReceiver = new StatusReceiver(this);
    }

    public static void refreshHomeInfo(Context context) {
        Logger.error("jdoe", "refreshHomeInfo");
        Intent i = new Intent(context, TimeCountDownService.class);
        // Uses the application context, so the start does not depend on the lifetime of the
        // caller.
        context.getApplicationContext().startService(i);
    }

    public static void broadcastStatus(Context ctx, ShoppingStatus shoppingStatus) {
        Intent i = new Intent();
        i.setAction("action_intent_saohuo");
        i.putExtra("shoppingStatus", shoppingStatus);
        ctx.sendBroadcast(i);
    }

    /**
     * Must be paired with unregisterReceiver on the same context; unregistering a receiver that
     * was never registered makes the platform throw IllegalArgumentException.
     */
    public void registerReceiver() {
        if (statusReceiver != null) {
            context.registerReceiver(statusReceiver, statusFilter);
        }
    }

    public void setStatusListener(ShoppingStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void unregisterReceiver() {
        if (statusReceiver != null) {
            context.unregisterReceiver(statusReceiver);
        }
    }
}
