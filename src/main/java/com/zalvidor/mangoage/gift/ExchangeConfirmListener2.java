/*
 * Confirm-button handler for the usable-gift exchange dialog: a tap posts the exchange request and
 * hands the reply to ExchangeResponseCallback2, which is given this listener to reach the dialog
 * and fragment.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

class ExchangeConfirmListener2
        implements View.OnClickListener
{
    final ExchangeDialogCallback callback;
    final Dialog dialog;

    ExchangeConfirmListener2(ExchangeDialogCallback exchangeDialogCallback, Dialog paramDialog)
    {
        this.callback = exchangeDialogCallback;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView)
    {
        // The body comes from the fragment's buildExchangeParams, and the reply is parsed as
        // SameResponse.
        ApiClient.getInstance(callback.fragment.context).sendRequestWithDefaultUrl("1", "post", callback.fragment.buildExchangeParams(), new ExchangeResponseCallback2(this), SameResponse.class);
    }
}
