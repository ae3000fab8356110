/*
 * Click handler that closes its dialog by cancelling it when the attached view is tapped.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class CancelButtonListener
        implements View.OnClickListener
{
    final ExchangeDialogCallback callback;
    final Dialog dialog;

    CancelButtonListener(ExchangeDialogCallback exchangeDialogCallback, Dialog paramDialog)
    {
        this.callback = exchangeDialogCallback;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView)
    {
        // Unlike dismiss(), cancel() also runs any cancel listener registered on the dialog before
        // closing it.
        dialog.cancel();
    }
}
