/*
 * Confirm action of the GiftListFragment exchange dialog. Each click posts
 * GiftListFragment.buildExchangeParams through ApiClient and expects a SameResponse, which
 * GiftExchangeResponseListener handles. The dialog stays open until that listener dismisses it.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

class GiftExchangeConfirmListener implements View.OnClickListener {
    final GiftDialogViews parent;
    final Dialog dialog;

    GiftExchangeConfirmListener(GiftDialogViews parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ApiClient.getInstance(parent.fragment.context).sendRequestWithDefaultUrl("1", "post",
                parent.fragment.buildExchangeParams(), new GiftExchangeResponseListener(this),
                SameResponse.class);
    }
}
