/*
 * Click handler that opens MoneyTreeActivity from the usable-gift screen, marking the launch with
 * a fromGiftUsable extra.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.discovery.MoneyTreeActivity;

class OpenMoneyTreeListener
        implements View.OnClickListener
{
    final GiftUsableFragment fragment;

    OpenMoneyTreeListener(GiftUsableFragment giftUsableFragment)
    {
        this.fragment = giftUsableFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.context, MoneyTreeActivity.class);
        // The extra is the string "yes", not a boolean.
        intent.putExtra("fromGiftUsable", "yes");
        fragment.startActivity(intent);
    }
}
