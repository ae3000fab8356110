/*
 * Turns ApkDownloadTask's messages into UI work on the looper of the thread that built the
 * UpdateManager.
 */
package com.zalvidor.mangoage.activity;

import android.os.Handler;
import android.os.Message;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdateManager

class UpdateHandler extends Handler
{

    final UpdateManager manager;

    UpdateHandler(UpdateManager updatemanager)
    {
        manager = updatemanager;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        // Message codes other than 1 and 2 are ignored.
        default:
            return;

        case 1: // '\001'
            // Reads manager.progress, which the download thread sets just before it sends 1.
            manager.progressBar.setProgress(manager.progress);
            return;

        case 2: // '\002'
            // Code 2 arrives only after the stream ends without cancellation.
            manager.installApk();
            return;
        }
    }
}
