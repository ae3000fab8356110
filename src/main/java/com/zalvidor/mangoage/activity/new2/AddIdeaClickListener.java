/*
 * Raises the pending bid on the auction info screen by 50 on each tap and shows the new price, so
 * 300 becomes 350.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.zalvidor.mangoage.R;

/**
 * 加价事件侦听
 */
class AddIdeaClickListener implements View.OnClickListener {
    final AuctionInfoActivity auctionInfoActivity;

    AddIdeaClickListener(AuctionInfoActivity auctionInfoActivity) {
        this.auctionInfoActivity = auctionInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // The flag lets SubIdeaClickListener lower the price only after a raise made here.
        auctionInfoActivity.ideaAdded = true;
        auctionInfoActivity.currentPrice += 50;
        auctionInfoActivity.priceText.setText(auctionInfoActivity.currentPrice + "");
        auctionInfoActivity.ideaText.setText(auctionInfoActivity.getResources().getString(R.string.auction_idea2));
    }
}
