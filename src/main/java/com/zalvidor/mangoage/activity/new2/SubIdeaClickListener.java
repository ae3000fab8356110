/*
 * Lowers the pending bid on the auction info screen by 50 to undo raises from
 * AddIdeaClickListener, and keeps the hint text in step.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.zalvidor.mangoage.R;

/**
 * 减价事件侦听
 */
class SubIdeaClickListener implements View.OnClickListener {
    final AuctionInfoActivity auctionInfoActivity;

    SubIdeaClickListener(AuctionInfoActivity auctionInfoActivity) {
        this.auctionInfoActivity = auctionInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // With no winning bid yet, a price at or below coinMin is not lowered.
        if (auctionInfoActivity.currentRelease.getCoinWin() == 0 && auctionInfoActivity.currentPrice <= auctionInfoActivity.currentRelease.getCoinMin()) {
            return;
        }

        // For example, with coinWin 300, a price of 350 or less is not lowered and only the hint
        // is reset.
        if (auctionInfoActivity.currentPrice <= auctionInfoActivity.currentRelease.getCoinWin() + 50) {
            auctionInfoActivity.ideaText.setText(auctionInfoActivity.getResources().getString(R.string.auction_idea));
            return;
        }

        // Only a price raised through AddIdeaClickListener is lowered, so 450 becomes 400.
        if (auctionInfoActivity.ideaAdded)
            auctionInfoActivity.currentPrice -= 50;

        // Reaching exactly coinWin plus 50, such as 400 down to 350, clears ideaAdded, so further
        // taps stop lowering.
        if (auctionInfoActivity.currentPrice == auctionInfoActivity.currentRelease.getCoinWin() + 50) {
            auctionInfoActivity.ideaAdded = false;
            auctionInfoActivity.ideaText.setText(auctionInfoActivity.getResources().getString(R.string.auction_idea));
        }

        if (auctionInfoActivity.currentPrice <= auctionInfoActivity.minPrice) {
            auctionInfoActivity.ideaAdded = false;
            auctionInfoActivity.ideaText.setText(auctionInfoActivity.getResources().getString(R.string.auction_idea));
        }

        auctionInfoActivity.priceText.setText(auctionInfoActivity.currentPrice + "");
    }
}
