/*
 * Posts the exchange parameters that the owning TreasureAdapter builds for one item through
 * ApiClient, with request tag "1". A BrandResponseCallback, which opens the brand goods screen,
 * handles the reply, parsed as SameResponse.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.network.ApiClient;

class BrandRequestClickListener implements View.OnClickListener {

    final TreasureAdapter owner;
    final TraeasureList item;

    BrandRequestClickListener(TreasureAdapter owner, TraeasureList item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ApiClient.getInstance(owner.context).sendRequestWithDefaultUrl("1", "post", owner.buildExchangeParams(item), new BrandResponseCallback(this), SameResponse.class);
    }
}
