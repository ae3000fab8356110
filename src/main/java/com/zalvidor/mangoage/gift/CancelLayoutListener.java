/*
 * Tap handler for a layout that closes the dialog it holds by cancelling it.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class CancelLayoutListener
        implements View.OnClickListener
{
    final ExchangeDialogCallback callback;
    final Dialog dialog;

    CancelLayoutListener(ExchangeDialogCallback exchangeDialogCallback, Dialog paramDialog)
    {
        this.callback = exchangeDialogCallback;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView)
    {
        // Cancelling notifies any cancel listener on the dialog, then dismisses it.
        dialog.cancel();
    }
}
