/*
 * Positive-button handler for the maintenance dialog. It finishes the start screen through its
 * static instance and then cancels the dialog.
 */
package com.zalvidor.mangoage.activity;

import android.content.DialogInterface;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdateManager

class ExitConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final UpdateManager manager;

    ExitConfirmListener(UpdateManager updatemanager)
    {
        manager = updatemanager;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // StartActivity.instance is used directly, so it must be set before this dialog can be
        // shown.
        StartActivity.instance.finish();
        dialoginterface.cancel();
    }
}
