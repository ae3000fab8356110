package com.zalvidor.mangoage.activity.new2;

import android.view.View;

/**
 * 减价事件侦听
 */
class DecreaseClickListener implements View.OnClickListener {
    final AuctionInfoOldActivity auctionInfoOldActivity;

    DecreaseClickListener(AuctionInfoOldActivity auctionInfoOldActivity) {
        this.auctionInfoOldActivity = auctionInfoOldActivity;
    }

    /**
     * Lowers the bid by 50 per tap, not below coinLimit, and redraws the price, e.g. 300 becomes 250.
     */
    @Override
    public void onClick(View v) {
        if (auctionInfoOldActivity.currentPrice - 50 < auctionInfoOldActivity.coinLimit) {
            return;
        }
        auctionInfoOldActivity.currentPrice -= 50;
        auctionInfoOldActivity.priceText.setText(auctionInfoOldActivity.currentPrice + "");
    }
}
