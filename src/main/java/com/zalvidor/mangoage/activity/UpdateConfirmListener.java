/*
 * Confirm handler for the update dialog. It calls the update agent's forceUpdate with the
 * manager's context, opens the progress dialog, which starts the download, and then cancels the
 * update dialog.
 */
package com.zalvidor.mangoage.activity;

import android.content.DialogInterface;

import com.umeng.update.UmengUpdateAgent;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdateManager

class UpdateConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final UpdateManager manager;

    UpdateConfirmListener(UpdateManager updatemanager)
    {
        manager = updatemanager;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        UmengUpdateAgent.forceUpdate(manager.context);
        manager.showProgressDialog();
        dialoginterface.cancel();
    }
}
