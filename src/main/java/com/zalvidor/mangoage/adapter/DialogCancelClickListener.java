package com.zalvidor.mangoage.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * Uses cancel(), so the dialog's cancel and dismiss listeners both run.
 */
class DialogCancelClickListener implements View.OnClickListener {
    final TreasureAdapter owner;
    final Dialog dialog;

    DialogCancelClickListener(TreasureAdapter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
