/*
 * Sends the exchange request when the external-link dialog's action button is tapped. It reaches
 * OutTicketActivity through owner.owner.activity and uses that activity's sourceType to pick both
 * the request parameters and the callback that handles the reply.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

class ExchangeClickListener2 implements View.OnClickListener {
    final ExitDialogCallback owner;

    ExchangeClickListener2(ExitDialogCallback owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Values "1" and "4" share the treasure parameters and GiftExchangeCallback, "2" uses the
        // shake parameters, and "3" uses the tree parameters; any other sourceType sends nothing.
        if (this.owner.owner.activity.sourceType.equals("1") || this.owner.owner.activity.sourceType.equals("4")) {
            ApiClient.getInstance(this.owner.owner.activity).sendRequestWithDefaultUrl("", "post", this.owner.owner.activity.buildTreasureParams(), new GiftExchangeCallback(this), SameResponse.class);
        } else if (this.owner.owner.activity.sourceType.equals("2")) {
            ApiClient.getInstance(this.owner.owner.activity).sendRequestWithDefaultUrl("", "post", this.owner.owner.activity.buildShakeParams(), new OnExchangeCallback(this), SameResponse.class);
        } else if (this.owner.owner.activity.sourceType.equals("3")) {
            ApiClient.getInstance(this.owner.owner.activity).sendRequestWithDefaultUrl("", "post", this.owner.owner.activity.buildTreeParams(), new TreeExchangeCallback(this), SameResponse.class);
        }
    }
}
