/*
 * Handles the "auctionprice" answer for AuctionPriceActivity. The loading view is hidden on every
 * outcome. A status-1 answer replaces the adapter's rows and shows emptyText only when no rows
 * remain; 10002 and 10003 clear stored data and show a dialog. Any other status shows the server's
 * message as a toast.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.Auction;
import com.zalvidor.mangoage.bean.AuctionGoodsPrice;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

import java.util.List;

/**
 * 同款成交价请求响应
 */
class AuctionPriceCallback implements ResponseCallback {
    final AuctionPriceActivity auctionPriceActivity;

    AuctionPriceCallback(AuctionPriceActivity auctionPriceActivity) {
        this.auctionPriceActivity = auctionPriceActivity;
    }

    @Override
    public void onError(String errorCode, VolleyError error) {
        // Only the loading view changes; rows already shown stay.
        auctionPriceActivity.hideLoadingView();
    }

    @Override
    public void onSuccess(String url, Object response) {
        auctionPriceActivity.hideLoadingView();
        // An answer of another type is dropped without a message.
        if (!(response instanceof AuctionGoodsPrice)) {
            return;
        }
        AuctionGoodsPrice bean = (AuctionGoodsPrice) response;
        if (bean.getStatus() == 1) {
            List<Auction> auctions = null;
            // A missing record list or aucList leaves auctions null, which clears the list and
            // shows emptyText.
            if (bean.getAuctionRecordList() != null) {
                auctions = bean.getAuctionRecordList().getAucList();
            }
            // Clearing before adding replaces the rows instead of appending a second copy.
            auctionPriceActivity.adapter.clearItems();
            if (auctions != null) {
                auctionPriceActivity.adapter.addItems(auctions);
            }
            auctionPriceActivity.adapter.notifyDataSetChanged();
            auctionPriceActivity.emptyText.setVisibility(auctionPriceActivity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (bean.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionPriceActivity.singleDialog(auctionPriceActivity, "single");
        } else if (bean.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionPriceActivity.singleDialog(auctionPriceActivity, "failure");
        } else {
            ToastUtils.showShortToast(auctionPriceActivity, bean.getMessage());
        }
    }
}
