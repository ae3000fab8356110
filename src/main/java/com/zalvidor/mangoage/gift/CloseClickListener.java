/*
 * Click handler that cancels its dialog; ExchangeDialogListener attaches it to the dialog's title
 * layout, so tapping that area closes the dialog.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ExchangeDialogListener parent;
    final Dialog dialog;

    CloseClickListener(ExchangeDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.cancel();
    }
}
