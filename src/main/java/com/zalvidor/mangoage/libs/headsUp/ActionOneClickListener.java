/*
 * Click handler that HeadsUpView.setNotification attaches to the first action button. It fires
 * action 0's PendingIntent and then dismisses the view; if the intent was cancelled, the exception
 * is printed and the view stays up.
 */
package com.zalvidor.mangoage.libs.headsUp;

import android.app.PendingIntent;
import android.view.View;

class ActionOneClickListener implements View.OnClickListener {
    final HeadsUpView headsUpView;
    final HeadsUpNotification notification;

    ActionOneClickListener(HeadsUpView headsUpView, HeadsUpNotification notification) {
        this.headsUpView = headsUpView;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        try {
            // Dismissal happens only after send() returns, so a cancelled intent skips it.
            notification.getActions().get(0).actionIntent.send();
            headsUpView.dismiss();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
