/*
 * Confirm handler for the exchange dialog: on click it asks the owning TreasureListFragment for
 * the exchange parameters and posts them through ApiClient, leaving the dialog open until
 * ExchangeResponseCallback handles the reply.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;

import java.util.Map;

class ConfirmClickListener implements View.OnClickListener {
    final ExchangeDialogListener parent;
    final Dialog dialog;

    ConfirmClickListener(ExchangeDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // Parameters are rebuilt from stored preferences on every tap, so values saved since the
        // dialog opened are picked up.
        Map<String, Object> params = this.parent.fragment.buildGiftParams();
        ResponseCallback responseCallback = new ExchangeResponseCallback(this);
        ApiClient.getInstance(this.parent.fragment.context).sendRequestWithDefaultUrl("1", "post",
                params, responseCallback, SameResponse.class);
    }
}
