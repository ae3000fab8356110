/*
 * Click listener that starts MoneyTreeActivity using the context of a GiftExpiredFragment, adding
 * the extra fromGiftUsable with the value "yes".
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.discovery.MoneyTreeActivity;

class MoneyTreeOpenListener implements View.OnClickListener {
    final GiftExpiredFragment fragment;

    MoneyTreeOpenListener(GiftExpiredFragment giftExpiredFragment) {
        super();
        fragment = giftExpiredFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, MoneyTreeActivity.class);
        intent.putExtra("fromGiftUsable", "yes");
        fragment.startActivity(intent);
    }
}
