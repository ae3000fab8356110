/*
 * Starts AuctionBidActivity from the old auction info screen, passing the auction's gid, id, type,
 * name and end time as intent extras.
 */
package com.zalvidor.mangoage.activity.new2;

import android.content.Intent;
import android.view.View;

/**
 * 打开出价页面事件侦听
 */
class AuctionBidOpenClickListener implements View.OnClickListener {
    final AuctionInfoOldActivity auctionInfoOldActivity;

    AuctionBidOpenClickListener(AuctionInfoOldActivity auctionInfoOldActivity) {
        this.auctionInfoOldActivity = auctionInfoOldActivity;
    }

    @Override
    public void onClick(View v) {
        // The extras are read from the activity's fields at tap time, so they carry whatever the
        // activity last stored there.
        Intent intent = new Intent(auctionInfoOldActivity, AuctionBidActivity.class);
        intent.putExtra("tpGid", auctionInfoOldActivity.auctionGid);
        intent.putExtra("id", auctionInfoOldActivity.auctionId);
        intent.putExtra("tpType", auctionInfoOldActivity.auctionType);
        intent.putExtra("tpName", auctionInfoOldActivity.auctionName);
        intent.putExtra("endTime", auctionInfoOldActivity.endTime);
        auctionInfoOldActivity.startActivity(intent);
    }
}
