/*
 * Opens AuctionDetailActivity for the old screen's auction and passes only its gid and type, while
 * the bid listener also sends id, name and end time.
 */
package com.zalvidor.mangoage.activity.new2;

import android.content.Intent;
import android.view.View;

/**
 * 打开拍品详情页面事件侦听
 */
class AuctionDetailOpenClickListener implements View.OnClickListener {
    final AuctionInfoOldActivity auctionInfoOldActivity;

    AuctionDetailOpenClickListener(AuctionInfoOldActivity auctionInfoOldActivity) {
        this.auctionInfoOldActivity = auctionInfoOldActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(auctionInfoOldActivity, AuctionDetailActivity.class);
        intent.putExtra("tpGid", auctionInfoOldActivity.auctionGid);
        intent.putExtra("tpType", auctionInfoOldActivity.auctionType);
        auctionInfoOldActivity.startActivity(intent);
    }
}
