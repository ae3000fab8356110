/*
 * Raises the old screen's bid by 50 on each tap and shows it, with no upper limit, so 300 becomes
 * 350.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

/**
 * 加价事件侦听
 */
class IncreaseClickListener implements View.OnClickListener {
    final AuctionInfoOldActivity auctionInfoOldActivity;

    IncreaseClickListener(AuctionInfoOldActivity auctionInfoOldActivity) {
        this.auctionInfoOldActivity = auctionInfoOldActivity;
    }

    @Override
    public void onClick(View v) {
        auctionInfoOldActivity.currentPrice += 50;
        auctionInfoOldActivity.priceText.setText(auctionInfoOldActivity.currentPrice + "");
    }
}
