/*
 * Click listener for the share dialog's second button; it dismisses the dialog and does nothing
 * else.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ShareCancelClickListener implements OnClickListener {
    final ShareDialogViewAdapter adapter;
    final Dialog dialog;

    ShareCancelClickListener(ShareDialogViewAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
