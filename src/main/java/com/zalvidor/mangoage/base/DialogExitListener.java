/*
 * Button listener for the offline dialog. It finishes the activity in the holder's context unless
 * that activity is MainActivityNew2, then dismisses the dialog; the context must be an Activity
 * for the cast.
 */
package com.zalvidor.mangoage.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class DialogExitListener implements View.OnClickListener {
    final NetErrorDialogListener holder;
    final Dialog dialog;

    DialogExitListener(NetErrorDialogListener netErrorDialogListener, Dialog dialog) {
        super();
        holder = netErrorDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!(holder.context instanceof MainActivityNew2))
            ((Activity) holder.context).finish();
        dialog.dismiss();
    }
}
