/*
 * Connects the XListView pull-to-refresh on the auction info screen to the activity's refreshData.
 * Loading more does nothing, so only refresh has an effect.
 */
package com.zalvidor.mangoage.activity.new2;

import com.zalvidor.mangoage.libs.widget.xlistview.XListViewListener;

/**
 * 拍卖详情刷新侦听
 */
class AuctionInfoRefreshListener implements XListViewListener {
    final AuctionInfoActivity auctionInfoActivity;

    AuctionInfoRefreshListener(AuctionInfoActivity auctionInfoActivity) {
        this.auctionInfoActivity = auctionInfoActivity;
    }

    @Override
    public void onRefresh() {
        auctionInfoActivity.refreshData();
    }

    @Override
    public void onLoadMore() {

    }
}
