/*
 * Click listener that dismisses the given dialog; NetErrorDialogListener attaches it to the
 * dialog's layout, so tapping the layout closes the dialog.
 */
package com.zalvidor.mangoage.base;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final NetErrorDialogListener holder;
    final Dialog dialog;

    DialogDismissListener(NetErrorDialogListener netErrorDialogListener, Dialog mDialog) {
        super();
        holder = netErrorDialogListener;
        dialog = mDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
