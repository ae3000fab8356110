/*
 * The click listener for the dialog's background layout. A tap cancels the dialog it was given,
 * which runs any cancel listener before the dialog closes.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {
    final MainDialogListener parent;
    final Dialog dialog;

    MainDialogDismissListener(MainDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
