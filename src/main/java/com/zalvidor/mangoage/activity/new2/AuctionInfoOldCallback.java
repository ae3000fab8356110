/*
 * Handles the old auction info response for AuctionInfoOldActivity. Status 1 passes the whole bean
 * to applyOldAuctionInfo, and 10002 and 10003 clear the data manager and open the "single" or
 * "failure" dialog. Other statuses toast the message. Unlike AuctionInfoCallback, it touches no
 * loading view or refresh state.
 */
package com.zalvidor.mangoage.activity.new2;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.AuctionDetailBean;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * 老拍卖详情异步请求响应
 */
class AuctionInfoOldCallback implements ResponseCallback {
    final AuctionInfoOldActivity auctionInfoOldActivity;

    AuctionInfoOldCallback(AuctionInfoOldActivity auctionInfoOldActivity) {
        this.auctionInfoOldActivity = auctionInfoOldActivity;
    }

    @Override
    public void onError(String errorCode, VolleyError error) {

    }

    @Override
    public void onSuccess(String url, Object response) {

        // A null response is dropped without any message.
        if (response == null) {
            return;
        }

        AuctionDetailBean bean = null;
        if (response instanceof AuctionDetailBean) {
            bean = (AuctionDetailBean) response;

        }

        if (bean.getStatus() == 1) {

            AuctionInfoOldActivity.applyOldAuctionInfo(auctionInfoOldActivity,
                    bean);
        } else if (bean.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionInfoOldActivity.singleDialog(auctionInfoOldActivity, "single");


        } else if (bean.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionInfoOldActivity.singleDialog(auctionInfoOldActivity, "failure");


        } else {
            ToastUtils.showShortToast(auctionInfoOldActivity, bean.getMessage());
        }
    }
}
