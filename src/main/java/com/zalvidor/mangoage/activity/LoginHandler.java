/*
 * Handles every message the same way, ignoring its code, by asking the activity for Weibo user
 * info.
 */
package com.zalvidor.mangoage.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.requestWeiboUserInfo();
    }
}
