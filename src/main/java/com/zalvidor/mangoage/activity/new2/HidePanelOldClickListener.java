/*
 * Hides the old screen's detail panel at once, with no animation, and shows the summary layout in
 * its place, which is the same end state HidePanelAnimListener reaches.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

/**
 * 隐藏面板事件侦听
 */
class HidePanelOldClickListener implements View.OnClickListener {
    final AuctionInfoOldActivity auctionInfoOldActivity;

    HidePanelOldClickListener(AuctionInfoOldActivity auctionInfoOldActivity) {
        this.auctionInfoOldActivity = auctionInfoOldActivity;
    }

    @Override
    public void onClick(View v) {
        auctionInfoOldActivity.detailPanel.setVisibility(View.GONE);
        auctionInfoOldActivity.summaryLayout.setVisibility(View.VISIBLE);
    }
}
