/*
 * Click handler that cancels the dialog it was built with; ExchangeDialogListener attaches it to
 * the dialog's btNope button.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ExchangeDialogListener parent;
    final Dialog dialog;

    CancelClickListener(ExchangeDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.cancel();
    }
}
