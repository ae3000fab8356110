/*
 * Timer tick that posts what=0 to the activity's handler, which moves the bounce step off the
 * timer thread and onto the handler's thread.
 */
package com.zalvidor.mangoage.activity;

import java.util.TimerTask;

class ListenPrizeActivity2BounceTask extends TimerTask {
    final ListenPrizeActivity2 activity;

    ListenPrizeActivity2BounceTask(ListenPrizeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
