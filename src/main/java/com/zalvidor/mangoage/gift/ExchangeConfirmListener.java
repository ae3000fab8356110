/*
 * Confirm action of the GiftListFragment3 exchange dialog. Each click posts the fragment's
 * buildExchangeParams through ApiClient and expects a SameResponse, which ExchangeResponseListener
 * handles. The dialog stays open until that listener dismisses it.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

class ExchangeConfirmListener implements View.OnClickListener {
    final ExchangeDialogViews parent;
    final Dialog dialog;

    ExchangeConfirmListener(ExchangeDialogViews parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ApiClient.getInstance(parent.fragment.context).sendRequestWithDefaultUrl("1", "post",
                parent.fragment.buildExchangeParams(), new ExchangeResponseListener(this),
                SameResponse.class);
    }
}
