/*
 * Handles the server's answer to a submitted bid and sets the next state of the auction info
 * screen. Status 1 closes the panel and toasts success, and 0 shows the server message and offers
 * "去看其他拍品". Status -1 shows the retry layout with "重新出价", 10002 and 10003 clear the data manager
 * and open a dialog, and other statuses toast the message. BidClickListener reads the new button
 * text on the next tap.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * 出价结果异步请求响应
 */
class BidResultCallback implements ResponseCallback {
    final AuctionInfoActivity auctionInfoActivity;

    BidResultCallback(AuctionInfoActivity auctionInfoActivity) {
        this.auctionInfoActivity = auctionInfoActivity;
    }

    @Override
    public void onError(String errorCode, VolleyError error) {
        // A network error toasts the shared error text and turns back on the button that
        // BidClickListener disabled before submitting.
        ToastUtils.showToast(auctionInfoActivity, R.string.neterror);
        auctionInfoActivity.actionButton.setClickable(true);
    }

    @Override
    public void onSuccess(String url, Object response) {
        auctionInfoActivity.dismissProgress();

        if (response == null) {
            return;
        }

        BaseResponse result = null;
        if (response instanceof BaseResponse) {
            result = (BaseResponse) response;
        }

        if (result.getStatus() == 1) {
            auctionInfoActivity.listView.stopRefresh();
            auctionInfoActivity.auctionPanel.setVisibility(View.GONE);
            auctionInfoActivity.bidLayout.setVisibility(View.VISIBLE);
            ToastUtils.showShortToast(auctionInfoActivity, "出价成功");
        } else if (result.getStatus() == 0) {
            // Both 0 and -1 reset the bid state before showing their own layout and button text.
            auctionInfoActivity.resetBidState();
            auctionInfoActivity.messageText.setVisibility(View.VISIBLE);
            auctionInfoActivity.messageText.setText(result.getMessage());
            auctionInfoActivity.actionButton.setText("去看其他拍品");
        } else if (result.getStatus() == -1) {
            auctionInfoActivity.resetBidState();
            auctionInfoActivity.retryLayout.setVisibility(View.VISIBLE);
            auctionInfoActivity.actionButton.setText("重新出价");
        } else if (result.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionInfoActivity.singleDialog(auctionInfoActivity, "single");


        } else if (result.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionInfoActivity.singleDialog(auctionInfoActivity, "failure");


        } else {
            ToastUtils.showShortToast(auctionInfoActivity, result.getMessage());
        }

        // Every status branch reaches this line, so the button is clickable again whatever the
        // server answered.
        auctionInfoActivity.actionButton.setClickable(true);
    }
}
