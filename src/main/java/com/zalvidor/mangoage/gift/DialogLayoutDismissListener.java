/*
 * Set by ExchangeDialogViews on the dialog's layout, so a tap on that layout calls cancel() on the
 * dialog.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class DialogLayoutDismissListener implements View.OnClickListener {
    final ExchangeDialogViews parent;
    final Dialog dialog;

    DialogLayoutDismissListener(ExchangeDialogViews parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
