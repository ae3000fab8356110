/*
 * Handles the reply to the header banner request that ShoppingOffFragment sends. A good reply
 * fills the fragment's banner, or hides it when the list is empty. Statuses 10002 and 10003 wipe
 * the application's stored data and show an error dialog, and any other status shows the server
 * message as a toast. It writes straight into the fragment's package-visible fields, so bannerAd
 * must exist before the reply arrives.
 */
package com.zalvidor.mangoage.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.NotableResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class NotableCallback implements ResponseCallback {
    final ShoppingOffFragment fragment;

    NotableCallback(ShoppingOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String url, VolleyError exception) {
    }

    @Override
    public void onSuccess(String url, Object resultElement) {
        // The cast holds because ShoppingOffFragment.initData sends this request with
        // NotableResponse as the response class.
        NotableResponse restResponse = (NotableResponse) resultElement;
        if (restResponse.getStatus() == 1) {
            // An empty list hides the banner view rather than leaving it blank.
            if (restResponse.getNotables().size() != 0) {
                fragment.bannerAd.setData(restResponse.getNotables());
            } else {
                fragment.bannerAd.setVisibility(View.GONE);
            }
        } else if (restResponse.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            fragment.showErrorDialog(fragment.context, "single");
        } else if (restResponse.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            fragment.showErrorDialog(fragment.context, "failure");
        } else {
            ToastUtils.showShortToast(fragment.context, restResponse.getMessage());
        }
    }
}
