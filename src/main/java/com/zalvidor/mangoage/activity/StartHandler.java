/*
 * Handler for the start screen. For any message it asks the StartActivity to request data tagged
 * "tag2" and parsed as UpDataResponse.
 */
package com.zalvidor.mangoage.activity;

import android.os.Handler;
import android.os.Message;

import com.zalvidor.mangoage.bean.UpDataResponse;

import java.lang.ref.WeakReference;

class StartHandler extends Handler
{

    /**
     * The weak reference lets the activity be collected while messages wait in the queue.
     */
    private WeakReference activityRef;

    public StartHandler(StartActivity startactivity)
    {
        activityRef = new WeakReference(startactivity);
    }

    @Override
    public void handleMessage(Message message)
    {
        StartActivity startactivity = (StartActivity)activityRef.get();
        // If get returns null, the activity is gone and the message is dropped.
        if(startactivity != null)
            startactivity.requestData("tag2", UpDataResponse.class);
    }
}
