/*
 * Click listener that cancels its dialog, which, unlike dismiss, also fires any cancel listener
 * set on the dialog; it keeps a reference to an ExpiredExchangeDialogCallback.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class ExchangeCancelListener implements View.OnClickListener {

    final ExpiredExchangeDialogCallback holder;
    final Dialog dialog;

    ExchangeCancelListener(ExpiredExchangeDialogCallback expiredExchangeDialogCallback, Dialog dialog) {
        super();
        holder = expiredExchangeDialogCallback;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}
