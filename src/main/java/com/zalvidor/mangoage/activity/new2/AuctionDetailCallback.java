/*
 * Handles the auction detail response for AuctionDetailActivity, and either outcome hides the
 * loading view first. On success the status picks the branch. Status 1 passes the detail bean to
 * applyAuctionDetail, and 10002 and 10003 clear the app's data manager and open the "single" or
 * "failure" dialog. Any other status shows the server message as a short toast.
 */
package com.zalvidor.mangoage.activity.new2;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.AuctionDetailInfo;
import com.zalvidor.mangoage.bean.AuctionDetailInfoBean;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * 拍卖详情异步请求响应
 */
class AuctionDetailCallback implements ResponseCallback {
    final AuctionDetailActivity auctionDetailActivity;

    AuctionDetailCallback(AuctionDetailActivity auctionDetailActivity) {
        this.auctionDetailActivity = auctionDetailActivity;
    }

    @Override
    public void onError(String errorCode, VolleyError error) {
        // An error only hides the loading view and shows no message.
        auctionDetailActivity.hideLoadingView();
    }

    @Override
    public void onSuccess(String url, Object response) {
        auctionDetailActivity.hideLoadingView();

        // A null response stops here, with only the loading view hidden.
        if (response == null) {
            return;
        }

        AuctionDetailInfoBean info = null;
        if (response instanceof AuctionDetailInfoBean) {
            info = (AuctionDetailInfoBean) response;
        }

        if (info.getStatus() == 1) {

            AuctionDetailInfo bean = info.getBeans();
            AuctionDetailActivity.applyAuctionDetail(auctionDetailActivity, bean);
        } else if (info.getStatus() == 10002) {
            // The data manager is cleared before the dialog opens, in this branch and in the next
            // one.
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionDetailActivity.singleDialog(auctionDetailActivity, "single");


        } else if (info.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionDetailActivity.singleDialog(auctionDetailActivity, "failure");


        } else {
            // 拍卖接口出错
            ToastUtils.showShortToast(auctionDetailActivity, info.getMessage());
        }
    }
}
