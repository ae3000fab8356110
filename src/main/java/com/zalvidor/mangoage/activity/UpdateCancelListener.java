/*
 * Negative-button handler for the download progress dialog. It dismisses the dialog, finishes the
 * start screen and tells the running download to stop.
 */
package com.zalvidor.mangoage.activity;

import android.content.DialogInterface;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdateManager

class UpdateCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final UpdateManager manager;

    UpdateCancelListener(UpdateManager updatemanager)
    {
        manager = updatemanager;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        StartActivity.instance.finish();
        // ApkDownloadTask checks this after each chunk, so it stops after the current one and
        // posts no install message.
        manager.cancelled = true;
    }
}
