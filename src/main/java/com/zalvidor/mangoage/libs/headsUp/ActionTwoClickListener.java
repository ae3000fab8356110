/*
 * Click handler that HeadsUpView.setNotification attaches to the second action button, only when
 * there are more than one action. It fires action 1's PendingIntent and then dismisses the view; a
 * cancelled intent is only printed.
 */
package com.zalvidor.mangoage.libs.headsUp;

import android.app.PendingIntent;
import android.view.View;

class ActionTwoClickListener implements View.OnClickListener {
    final HeadsUpView headsUpView;
    final HeadsUpNotification notification;

    ActionTwoClickListener(HeadsUpView headsUpView, HeadsUpNotification notification) {
        this.headsUpView = headsUpView;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        try {
            notification.getActions().get(1).actionIntent.send();
            headsUpView.dismiss();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
    
}
