/*
 * Broadcast receiver tied to one SaohuoBroadcastManager. It reads the "shoppingStatus" extra and
 * forwards it to the manager's current statusListener.
 */
package com.zalvidor.mangoage.service.saohuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the "action_intent_saohuo" broadcast and hands its ShoppingStatus to the manager's
 * listener.
 */
class StatusReceiver extends BroadcastReceiver {

    final SaohuoBroadcastManager manager;

    StatusReceiver(SaohuoBroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields null and the broadcast is ignored. An extra of another type
        // throws ClassCastException here.
        ShoppingStatus status = (ShoppingStatus) intent.getSerializableExtra("shoppingStatus");
        // The listener is read on every broadcast, so setting or clearing it on the manager takes
        // effect at once.
        if (status != null && manager.statusListener != null) {
            manager.statusListener.onStatusChanged(status);
        }
    }
}
