/*
 * Handles the server's answer to pushing one goods item, reaching the click listener's adapter for
 * both its context and its notice dialog. Status 1 shows the success dialog for the same goods on
 * the hosting DiscoverPushActivity. Other statuses either clear stored data and show a notice, or
 * toast the server message.
 */
package com.zalvidor.mangoage.adapter;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.discovery.DiscoverPushActivity;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.PushGoods;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class DiscoverPushCallback implements ResponseCallback {

    final PushGoodsClickListener owner;
    DiscoverPushCallback(PushGoodsClickListener owner, PushGoods goods) {
        this.owner = owner;
        this.goods = goods;
    }
    final PushGoods goods;

    @Override
    public void onSuccess(String requestTag, Object response) {
        // A null response is ignored.
        if (response != null) {
            BaseResponse res = ((BaseResponse) response);
            if (res.getStatus() == 1) {
                // The adapter's context must be a DiscoverPushActivity, or this cast throws.
                DiscoverPushActivity activity = (DiscoverPushActivity) owner.adapter.context;
                activity.showSuccessDialog(goods);
            } else if (res.getStatus() == 10002) {
                // Statuses 10002 and 10003 both call clearAll and differ only in the notice key
                // passed to showNotice.
                MangoApplication.getInstance().getDataManager().clearAll();
                owner.adapter.showNotice(owner.adapter.context, "single");
            } else if (res.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                owner.adapter.showNotice(owner.adapter.context, "failure");
            } else {
                ToastUtils.showShortToast(owner.adapter.context, res.getMessage());
            }
        }

    }

    @Override
    public void onError(String requestTag, VolleyError error) {

    }
}
