/*
 * Click action for the type "1" empty-state button of GiftListFragment. It opens MoneyTreeActivity
 * from the fragment, with the extra fromGiftUsable set to "yes".
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.discovery.MoneyTreeActivity;

class GiftMoneyTreeClickListener implements View.OnClickListener {
    final GiftListFragment fragment;

    GiftMoneyTreeClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.context, MoneyTreeActivity.class);
        intent.putExtra("fromGiftUsable", "yes");
        fragment.startActivity(intent);
    }
}
