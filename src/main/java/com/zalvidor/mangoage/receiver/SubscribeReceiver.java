/*
 * Receives a broadcast and only logs its arrival at error level; it never reads the intent's
 * contents.
 */
package com.zalvidor.mangoage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvidor.mangoage.util.Logger;

public class SubscribeReceiver extends BroadcastReceiver {
    private String tag = "SubscribeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.error(tag, "onReceive");
    }
}
