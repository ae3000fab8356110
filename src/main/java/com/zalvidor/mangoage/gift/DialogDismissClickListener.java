/*
 * Click listener that calls cancel() rather than dismiss() on its dialog, so any cancel listener
 * on the dialog also runs.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ExchangeDialogViews parent;
    final Dialog dialog;

    DialogDismissClickListener(ExchangeDialogViews parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
