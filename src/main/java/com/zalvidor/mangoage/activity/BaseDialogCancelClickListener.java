/*
 * Click listener that cancels the dialog it was built with, so the dialog's cancel listener runs
 * as well as its dismiss listener.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Close base dialog
 *
 */
class BaseDialogCancelClickListener implements OnClickListener {
    final BaseActivity activity;
    final Dialog dialog;

    BaseDialogCancelClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

    }
}
