/*
 * Click listener that cancels its dialog, so the dialog's cancel listener runs and not only its
 * dismiss listener.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogClickListener implements OnClickListener {
    final BaseActivity activity;
    final Dialog       dialog;

    CancelDialogClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

    }

}
