/*
 * Timer tick that advances the activity's currentPage, then posts what=0 so the follow-up runs on
 * the handler's thread.
 */
package com.zalvidor.mangoage.activity;

import java.util.TimerTask;

class LoginCountdownTask extends TimerTask {
    final LoginActivity activity;

    LoginCountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPage++;
        activity.handler.sendEmptyMessage(0);
    }
}
