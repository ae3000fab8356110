package com.zalvidor.mangoage.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MyGiftActivity;

/**
 * Dismisses the exchange dialog first so it is not left showing, then opens MyGiftActivity (the gift list, loaded afresh).
 */
class OpenRefreshClickListener implements View.OnClickListener {
    final TreasureAdapter owner;

    OpenRefreshClickListener(TreasureAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.exchangeDialog.dismiss();
        Intent intent = new Intent(owner.context, MyGiftActivity.class);
        owner.context.startActivity(intent);
    }
}
