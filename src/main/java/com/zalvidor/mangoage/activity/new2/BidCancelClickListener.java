/*
 * Cancels a bid in progress: it resets bid state, hides the auction panel, shows the bid layout
 * again and sets the action button back to "确定".
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

/**
 * 出价取消事件侦听
 */
class BidCancelClickListener implements View.OnClickListener {
    final AuctionInfoActivity auctionInfoActivity;

    BidCancelClickListener(AuctionInfoActivity auctionInfoActivity) {
        this.auctionInfoActivity = auctionInfoActivity;
    }

    @Override
    public void onClick(View v) {
        auctionInfoActivity.resetBidState();
        auctionInfoActivity.auctionPanel.setVisibility(View.GONE);
        auctionInfoActivity.bidLayout.setVisibility(View.VISIBLE);
        // BidClickListener submits a bid only when the button reads "确定".
        auctionInfoActivity.actionButton.setText("确定");
    }
}
