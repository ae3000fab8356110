/*
 * Cancels the given dialog on click. ExitDialogCallback.setLayoutStyle attaches it to the dialog's
 * layout, so tapping that area also cancels.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ExitDialogCallback owner;

    DialogCloseClickListener(ExitDialogCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
