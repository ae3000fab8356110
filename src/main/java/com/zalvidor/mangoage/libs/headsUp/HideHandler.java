/*
 * Handler that HeadsUpView.setNotification creates for each notification. Whatever message
 * arrives, it first re-adds the notification to NotificationCenter when shouldAutoHide() is true,
 * then removes it, so the removal runs for every message.
 */
package com.zalvidor.mangoage.libs.headsUp;

import android.os.Handler;
import android.os.Message;

class HideHandler extends Handler {
    final HeadsUpView headsUpView;
    final HeadsUpNotification notification;

    HideHandler(HeadsUpView headsUpView, HeadsUpNotification notification) {
        this.headsUpView = headsUpView;
        this.notification = notification;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (notification.shouldAutoHide()) {
            NotificationCenter.getInstance(headsUpView.getContext()).addNotification(notification);
        }
        NotificationCenter.getInstance(headsUpView.getContext()).removeNotification(notification);
    }
}
