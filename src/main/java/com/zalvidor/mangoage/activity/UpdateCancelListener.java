package com.zalvidor.mangoage.activity;

import android.content.DialogInterface;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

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
        MainActivityNew2.activeInstance.finish();
        manager.cancelled = true;
    }
}
