package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.network.ApiClient;

/**
 * Redeems the item with tag "2". No progress dialog is created, so the reply only touches
 * exchangeDialog.
 */
class ExchangeCodeClickListener implements View.OnClickListener {
    final TreasureAdapter owner;
    final TraeasureList item;

    ExchangeCodeClickListener(TreasureAdapter owner, TraeasureList item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ApiClient.getInstance(owner.context).sendRequestWithDefaultUrl("2", "post", owner.buildExchangeParams(item), new ExchangeCodeCallback(this), SameResponse.class);
    }
}
