/*
 * Launches a share of ListenPrizeActivity's current shakeResult, read when the share image is
 * tapped. Price and type become strings by appending "", and the third ShareGoods argument is left
 * empty.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.libs.share.ShareLauncher;

class ListenPrizeShareClickListener implements View.OnClickListener {
    final ListenPrizeDialogListener owner;

    ListenPrizeShareClickListener(ListenPrizeDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new ShareLauncher(owner.activity).shareGoods(2, new ShareGoods(owner.activity.getPrizeName(owner.activity.shakeResult), owner.activity.shakeResult.getPrice() + "", "", owner.activity.getPrizeId(owner.activity.shakeResult), owner.activity.shakeResult.getType() + ""));
    }
}
