/*
 * Click listener that cancels the given dialog, which also fires any cancel listener set on it; it
 * keeps a reference to its ExpiredExchangeDialogCallback.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class GiftCancelListener implements View.OnClickListener {

    final ExpiredExchangeDialogCallback holder;
    final Dialog dialog;

    GiftCancelListener(ExpiredExchangeDialogCallback expiredExchangeDialogCallback, Dialog dialog) {
        super();
        holder = expiredExchangeDialogCallback;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}
