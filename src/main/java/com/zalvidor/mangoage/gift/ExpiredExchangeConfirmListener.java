/*
 * Confirm-button handler for the exchange dialog opened from the expired-gift screen; a tap posts
 * the exchange request whose body GiftExpiredFragment builds.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

class ExpiredExchangeConfirmListener
        implements View.OnClickListener
{
    final ExpiredExchangeDialogCallback callback;
    final Dialog dialog;

    ExpiredExchangeConfirmListener(ExpiredExchangeDialogCallback expiredExchangeDialogCallback, Dialog paramDialog)
    {
        this.callback = expiredExchangeDialogCallback;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView)
    {
        // The reply goes to ExchangeResponseListener2, which is given this listener; the response
        // is parsed as SameResponse.
        ApiClient.getInstance(callback.fragment.context).sendRequestWithDefaultUrl("1", "post", callback.fragment.buildExchangeParams(), new ExchangeResponseListener2(this), SameResponse.class);
    }
}
