/*
 * Click listener that dismisses its dialog. DialogViewAdapter sets it on the dialog's layout, so a
 * tap on that area closes the dialog.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissClickListener implements OnClickListener {
    final DialogViewAdapter adapter;
    final Dialog             dialog;

    DialogDismissClickListener(DialogViewAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
