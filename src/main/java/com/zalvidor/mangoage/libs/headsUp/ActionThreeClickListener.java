/*
 * Click handler that HeadsUpView.setNotification attaches to the third action button, only when
 * there are more than two actions. It fires action 2's PendingIntent and then dismisses the view;
 * a cancelled intent is printed.
 */
package com.zalvidor.mangoage.libs.headsUp;

import android.app.PendingIntent;
import android.view.View;

class ActionThreeClickListener implements View.OnClickListener {
    final HeadsUpView headsUpView;
    final HeadsUpNotification notification;

    ActionThreeClickListener(HeadsUpView headsUpView, HeadsUpNotification notification) {
        this.headsUpView = headsUpView;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        try {
            notification.getActions().get(2).actionIntent.send();
            headsUpView.dismiss();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
