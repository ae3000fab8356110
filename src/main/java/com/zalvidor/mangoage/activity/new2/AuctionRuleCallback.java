/*
 * Checks the status of the auction rule request for AuctionRuleActivity. Status 1 does nothing
 * more, 10002 and 10003 clear the data manager and open the "single" or "failure" dialog, and
 * other statuses toast the server message.
 */
package com.zalvidor.mangoage.activity.new2;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * 拍卖规则请求响应
 */
class AuctionRuleCallback implements ResponseCallback {
    final AuctionRuleActivity auctionRuleActivity;

    AuctionRuleCallback(AuctionRuleActivity auctionRuleActivity) {
        this.auctionRuleActivity = auctionRuleActivity;
    }

    @Override
    public void onError(String errorCode, VolleyError error) {

    }

    @Override
    public void onSuccess(String url, Object response) {

        // The response is cast directly, so it must be a SameResponse, and any other type throws
        // ClassCastException.
        SameResponse result = (SameResponse) response;

        if (result.getStatus() == 1) {

        } else if (result.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionRuleActivity.singleDialog(auctionRuleActivity, "single");


        } else if (result.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionRuleActivity.singleDialog(auctionRuleActivity, "failure");
        } else {
            ToastUtils.showShortToast(auctionRuleActivity, result.getMessage());
        }
    }
}
