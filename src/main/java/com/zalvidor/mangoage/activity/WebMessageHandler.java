/*
 * Handler that forwards each message's obj, cast to String, to WebActivity.startBackgroundTask on
 * the thread whose looper it was created on.
 */
package com.zalvidor.mangoage.activity;

import android.os.Handler;
import android.os.Message;

class WebMessageHandler extends Handler {
    final WebActivity activity;

    WebMessageHandler(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A non-String obj throws ClassCastException, and a null obj is passed on as null.
        activity.startBackgroundTask((String) msg.obj);
    }
}
